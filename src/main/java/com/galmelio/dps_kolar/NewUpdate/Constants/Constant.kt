/*
 * Gathers string keys and server names used across the app in one companion object, read as
 * Constant.NAME with no instance. It holds a SharedPreferences name with entry keys, user type
 * labels, two base URLs, many short endpoint names with no host, intent and bundle keys, a date
 * pattern and month labels. Entries declared with var are ordinary mutable properties, not
 * compile-time constants. Assigning one changes it for every reader in the process.
 */
package com.galmelio.dps_kolar.NewUpdate.Constants

class Constant {
    companion object {
        /**
         * The file name for the preferences store. The keys below only find their stored values
         * when they are read from the same named store they were written to.
         */
        var prefsName                        = "newUpdatePrefs"
        /**
         * Has the same value as USER_NAME, so used in one store both keys address the same entry.
         */
        var USERNAME_KEY                     = "username"
        var PASSWORD_KEY                     = "password"
        var STUDENT_USER                     = "Student"
        var PARENT_USER                      = "Parent"
        var TEACHER_USER                     = "Teacher"
        var STUDENT_ID                       = "studentID"
        var LOGIN_USER_ID                    = "loginuserID"
        var NAME                             = "name"
        var EMAIL                            = "email"
        var CLASSES                          = "classes"
        var SECTION                          = "section"
        var PARENT_ID                        = "parent_id"
        var CLASSES_AND_SECTION              = "classesAndSection"
        var USER_TYPE                        = "usertype"
        var USER_NAME                        = "username"
        var PHOTO                            = "photo"
        /**
         * Unlike the var entries above, const val values are fixed at compile time and cannot be
         * reassigned.
         */
        const val ADVISORY_DATE              = "advice_date"

        /**
         * Both base URLs end in a slash, so an endpoint name or file name can be appended directly
         * without adding a separator.
         */
        const val BASEURL                    = "https://api.school-portal.example/campus/webservice/"
        const val AVATAR_URL                 = "https://media.school-portal.example/panel/uploads/user_photo/"

        const val LOGIN_API                  = "login"
        const val CHANGE_PHONE_API           = "change_sms_number"
        const val CHANGE_PASSWORD_API        = "change_password"
        const val GENERATE_OTP               = "genrate_otp"
        const val CONTACT_US_API             = "contact"
        const val REQUEST_PTI                = "parent_add_comm"


        const val UPLOAD_ASSIGNMENT_URL      = "add_student_homework_assign"

        const val GET_PARENT_STUDENTS        = "get_student_parent"

        /**
         * A pattern with a two-digit day, a two-digit month and a four-digit year, separated by
         * hyphens. Capital MM means month in the Java date formatters, while lowercase mm would
         * mean minutes.
         */
        const val date_formatter             = "dd-MM-yyyy"
        const val BANNER_API                 = "fetch_banner"
        const val TRANSPORT_DETAIL_API       = "route_detail"

        const val EXAM_TERM                  = "exam_terms"
        const val EVENTS_API                 = "events_data_forApp"
        const val EVENT_DETAIL_API           = "single_events_data_forApp"
        const val NOTICE_DETAIL_API          = "single_notice_view_new"
        const val REQUEST_BOOK_LIST_API      = "book_request_list"
        const val REQUEST_BOOK_API           = "request"
        const val ISSUED_BOOK_API            = "issued_books"
        const val SEARCH_BOOK_LIST_API       = "search_books"
        const val LOST_BOOK_API              = "lost_books"
        const val ATTENDANCE_API             = "student_attendanceForIOS"
        const val DASHBOARD_ATTENDANCE_API   = "nstudent_attendanceForIOS"
        const val MEDICAL_ROOM_VISIT_API     = "medical_visit"
        const val MEDICAL_CHARTS_API         = "medical_chart"
        const val CANTEEN_API                = "canteen"
        const val FEES_API                   = "invoice_slips_list"
        const val GET_INVOICE_DETAIL         = "get_detail_by_invoice_id"
        const val HM_API                     = "hm_only"
        const val DEVICETOKEN                = "deviceToken"
        const val REQCODE                    = 100
        const val NEWS_API                   = "news"
        const val NOTIFICATIONS_API          = "show_notification"
        const val ANECDOTE_WEB_VIEW          = "parview_result"
        const val CALENDAR_API               = "calender_new"
        const val STUDENT_TIMETABLE_API      = "stu_timetable_ios"
        const val GALLERY_API                = "gallery_app_ios"
        const val PROFILE_API                = "student_profile"
        const val ABOUT_US_API               = "about_us_app"
        const val TRANSPORT_WEB_URL          = "ios_student_bus"
        const val GALLERY_FILE_API           = "get_galleryfolders_files"
        const val MEDICAL_REPORT_API         = "previous_health_visit_new"
        const val ANECDOTE_DATES_API         = "get_class_date_by_id"
        const val NOTICE_LIST_API            = "get_notices_list"
        const val LEAVE_LIST_API             = "student_leave"
        const val APPLY_LEAVE                = "apply_student_leave"
        const val ASSIGNMENT_LIST_API        = "get_student_assignments"
        const val HOMEWORK_LIST_API          = "student_homework_show"
        const val PRACTICE_WORK_API          = "stu_hw_forweek"
        const val ASSIGNMENT_SUBJECTS_API    = "subjects_for_students"
        const val PTI_LIST_API               = "parent_show_comm"
        const val POLL_LIST_API              = "poll_list"
        const val SUBMIT_POLL                = "poll_answer"
        const val CHECK_ASSIGNMENT_ELIGBLITY = "get_student_assignments_submitted_list"
        const val GALAXY_API                 = "get_student_galaxy"
        const val ANNUAL_WISE_REPORT         = "annual_report_card"
        const val TERM_WISE_REPORT           = "term_report_card"
        const val HOUSES_API                 = "get_student_houses"

        const val MEDICAL_VACCINE_API        = "health_information"

        const val PWADDED                    = "Practicework Added"
        const val NOTICEADDDED               = "Notice Added"
        const val NEWS_MODEL_KEY             = "news_model_key"
        const val MEDICAL_REPORT_MODEL_BUNDLE_KEY = "medical_report_model_key"
        const val ADVISORY_BUNDLE_KEY        = "adivice"
        const val TERM_KEY                   = "term_key"
        const val ATTACHMENTS_KEY            = "attachments_key"
        const val imageList                  = "imageList"
        /**
         * Has the same value as NAME, so putting both into one Intent or Bundle makes the later
         * value overwrite the earlier.
         */
        const val imageName                  = "name"

        /**
         * The array is zero-based, so a 1-based month number m maps to months[m - 1]. For example,
         * 3 gives months[2], which is "Mar". Index 12 or higher throws. The reference is fixed,
         * but individual elements can still be replaced.
         */
        val months = arrayOf("Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec")
        /**
         * Mutable and shared, so any change here affects every later reader.
         */
        var defaultWidth = 600

    }


}
