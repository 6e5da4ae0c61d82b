/*
 * Gathers the app's shared string values: web service address parts and the full base address,
 * preference file names and keys, user-role labels, action and field key strings, and month
 * abbreviations. Apart from months, none are final, so any code may reassign one at run time and
 * every later reader sees the new value. Several names share a value; for example, SAVED_USERNAME
 * and STUDENT_NAME are both "name", so those keys cannot be told apart by value.
 */
package com.galmelio.dps_kolar.Constant;

public class constant {




    /**
     * WS_URL is written out as a literal rather than built from WS_HTTP, WS_DOMAIN_NAME and
     * WS_PATH. Changing one of those parts therefore leaves WS_URL as it was, so they must be kept
     * in step by hand.
     */
    public static String WS_HTTP = "Https";

    public static String WS_SUCCESS = "success";

    public static String WS_DOMAIN_NAME = "campus-service.example";

    public static String WS_FAILED = "failed";

    /**
     * WS_PATH begins with WS_SITE and adds the webservice segment, both with leading and trailing
     * slashes.
     */
    public static String WS_SITE = "/development/";

    public static String WS_PATH = "/development/webservice/";

    /**
     * This ends with a slash, so a name such as LOGIN can be appended directly; for example,
     * WS_URL + LOGIN ends in "/webservice/login".
     */
    public static String WS_URL = "https://www.campus-service.example/development/webservice/";




    /**
     * The two file names differ, so a value stored under one is not visible under the other.
     */
    public static String PREFS_NAME = "MyPrefsFile";
    public static String SESSION_PREFS_NAME = "MyLoginPrefsFile";

    public static String Token = "deviceToken";

    public static String SESSION_USERNAME = "usernamedata";
    public static String SESSION_ANNOUNCE = "AnnounceURL";
    public static String SESSION_UPDATE = "update_stat";
    public static String SESSION_NOTIF_COUNT = "NotificationCount";
    public static String STUDENT_IMAGE = "image";
    /**
     * The array is final but its elements are not, so an entry can still be replaced. Index 0 is
     * "Jan", so a month number m from 1 to 12 maps to months[m - 1]; for example, 3 gives "Mar".
     */
    public final static String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * These labels differ in case, with HM lower-case "hm" and the others capitalised, so any
     * exact string match against them is case-sensitive.
     */
    public static String TEACHER = "Teacher";
    public static String PARENT = "Parent";
    public static String ADMIN = "Admin";
    public static String HM = "hm";
    public static String STUDENT = "Student";
    public static String TERM = "Term";

public static String GET_STUDENT_HOUSE = "get_student_houses";
public static String GET_STUDENT_GALAXY = "get_student_galaxy";

    public static String LOGIN = "login";
    public static String LOGOUT = "logout";
    public static String SAVED_USERNAME = "name";
    public static String SAVED_PASSWORD = "passwoprd";
    public static String CONSTANT_PASSWORD = "Password";
    public static String ABOUT_US = "about_us_app";
    public static String CHANGE_PASSWORD = "change_password";




    public static String GETTING_GALLERY = "gallery_app_ios";
    public static String GETTING_POLL = "poll_list";
    public static String SUBMIT_POLL = "poll_answer";
    public static String NOTIFICATION_LIST = "show_notification";
    public static String CONTACT_US_DETAIL = "contact";

    public static String PTI_HISTORY = "parent_show_comm";
    public static String REQUEST_PTI = "parent_add_comm";
    public static String GET_PARENT_STUDENT = "get_student_parent";
    public static String NEWS = "news";

    public static String STUDENT_ATTENDANCE = "student_attendanceForIOS";
    public static String STUDENT_CALENDAR = "calender_new";
    public static String STUDENT_SUBJECTS = "subjects_for_students";
    public static String STUDENT_ISSUE_BOOK = "issued_books";
    public static String STUDENT_LOST_BOOK = "lost_books";
    public static String STUDENT_CLASS_TEACHER = "class_teacher";
    public static String STUDENT_REQUEST_BOOK_SEARCH = "search_books";
    public static String STUDENT_REQUEST_BOOK_Request = "request";
    public static String STUDENT_REQUEST_LIST = "book_request_list";
    public static String STUDENT_APPLY_LEAVE = "apply_student_leave";
    public static String LEAVE_HISTORY_API = "student_leave";
    public static String MEDICAL_CHARTS = "medical_chart";
    public static String MEDICAL_ROOM_VISIT = "medical_visit";
    public static String STUD_MEDICAL_REPORT = "previous_health_visit_new";
    public static String DASH_HOMEWORK_LIST = "stu_hw_forweek";

    public static String HOMEWORK_LIST = "student_homework_show";
    public static String NOTICE_LIST = "get_notices_list";
    public static String NOTICE_DETAIL = "single_notice_view_new";

    public static String EVENT_LIST = "events_data_forApp";
    public static String EVENT_DETAIL = "single_events_data_forApp";
    public static String acad_year = "a_year";

    public static String STUDENT_PROFILE = "student_profile";
    public static String GET_STUDENT_ASSIGNMENT = "get_student_assignments";
    public static String GET_ASSIGNMENT_SUBMIT_DETAIL = "get_student_assignments_submitted_list";
    public static String ADD_STUDENT_HOMEWORK_ASSIGNMENT = "add_student_homework_assign";

    public static String STUDENT_NAME = "name";
    public static String STUDENT_CLASS = "class";
    public static String STUDENT_SECTION = "section";
    public static String STUDENT_ADDMISSION_NO = "admission_no";

    public static String STUDENT_CONT = "contact";
    public static String STUDENT_EMAIL = "email";
    public static String STUDENT_DOB = "dob";
    public static String STUDENT_BLOOD_GROUP = "blood_group";

    public static String STUDENT_NATIONALITY = "nationality";
    public static String STUDENT_ADDRESS = "address";
    public static String STUDENT_CITY = "city";
    public static String STUDENT_PIN = "pin";

    public static String STUDENT_FATHER_NAME = "father_name";
    public static String STUDENT_FATHER_EMAIL = "father_email";
    public static String STUDENT_FATHER_CONTACT = "father_contact";
    public static String STUDENT_FATHER_ID = "father_id";

    /**
     * Unlike the other keys, these three use a space instead of an underscore, so any lookup with
     * them must match that spacing exactly.
     */
    public static String STUDENT_FATHER_CITY = "father city";
    public static String STUDENT_FATHER_PIN = "father pin";
    public static String STUDENT_FATHER_ADDRESS = "father address";

    public static String STUDENT_MOTHER_NAME = "mother_name";
    public static String STUDENT_MOTHER_EMAIL = "mother_email";
    public static String STUDENT_MOTHER_CONTACT = "mother_contact";




    /**
     * These repeat the values of STUDENT_REQUEST_BOOK_SEARCH and STUDENT_REQUEST_BOOK_Request, so
     * either name yields the same string.
     */
    public static String BOOK_SEARCH = "search_books";
    public static String REQUEST_BOOK = "request";

    public static String TEACHER_LOST_BOOK = "lost_books_teacher";

    public static String EXAM_TERM = "exam_terms";

    public static String TERM_WISE_REPORT = "term_report_card";

    public static String ANNUAL_WISE_REPORT = "annual_report_card";

    public static String FEE_LIST_HISTORY = "invoice_slips_list";

    public static String GETTING_TEACHER_NAME_BY_STUD = "get_teachers_by_stud";
    public static String TRANSPORT_BUS_DETAIL = "bus_detail";
    public static String TRANSPORT_WEB_URL = "ios_student_bus";
    /**
     * Despite their similar names, user_id_lat ("userID") and user_id ("loginuserID") hold
     * different keys and are not interchangeable.
     */
    public static String user_id_lat = "userID";
    public static String user_id = "loginuserID";
    public static String student_id = "studentID";
    public static String email = "email";

    /**
     * This is held as a String, not a number, so numeric use needs parsing; Integer.parseInt on it
     * gives 10.
     */
    public static String notice_limit = "10";
    public static String image = "image";
    public static String blog = "blog";
    public static String unique_name = "unique_name";
    public static String user_type = "usertype";
    public static String student_name = "student_Name";
    public static String user_name = "user_name";
}
