/*
 * Shows one student's attendance for a single day, starting with today and switching to whichever
 * day is tapped on the calendar. Each request sends the date as year-month-day and also stores the
 * bare day of month in cacheDate. When the response arrives, the handler reads cacheDate to find
 * that day's entry, so cacheDate must be set before each callAPI call. The first-half status
 * decides the card's text and colour.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Attendance

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R

import java.util.Calendar

import org.jetbrains.anko.backgroundColor
import org.json.JSONArray
import org.json.JSONObject

class AttendanceActivity : AppCompatActivity(){

    /**
     * Day of month without padding, for example "5" for the fifth; fetchAttendanceData reads it
     * when the response arrives and builds the key "a5" from it.
     */
    var cacheDate = ""
    private lateinit var calendarView: CalendarView
    private lateinit var calendar  : Calendar
    /**
     * Values that the response's "1st_half" field is matched against; any other value matches no
     * branch, and the card keeps its earlier text and colour.
     */
    companion object {
        const val NOT_MARKED = ""
        const val PRESENT = "Present"
        const val ABSENT = "Absent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance)
       init()
    }

    /**
     * Sets up the views and loads today's attendance.
     */
    private fun init() {
        calendarView = findViewById(R.id.calendar_Attendance)
        setSupportActionBar(findViewById(R.id.attendance_toolbar))
        calendar = Calendar.getInstance()
        /**
         * day of month, used to pick the entry out of the response
         */
        cacheDate = calendar.get(Calendar.DATE).toString()
        // Calendar months are zero-based, hence the +1, and nothing is padded: day 5 of month
        // index 2 gives "YYYY-3-5".
        callAPI((calendar.get(Calendar.YEAR).toString() + "-" + (calendar.get(Calendar.MONTH) + 1).toString() + "-" + (calendar.get(Calendar.DATE).toString())))
        setUpCalendarView()
    }

    /**
     * Loads the attendance of the day clicked in the calendar.
     */
    private fun setUpCalendarView() {
        calendarView.setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) {
            val clickedDayCalendar: Calendar = eventDay.calendar
            val day = clickedDayCalendar.get(Calendar.DAY_OF_WEEK)

            val date = (clickedDayCalendar.get(Calendar.YEAR).toString() + "-" + (clickedDayCalendar.get(Calendar.MONTH) + 1).toString() + "-" + clickedDayCalendar.get(Calendar.DATE).toString())
            // Set before callAPI so that the response handler looks up the tapped day rather than
            // the one shown before.
            cacheDate = clickedDayCalendar.get(Calendar.DATE).toString()
            callAPI(date)
        } })
    }


    /**
     * Fetches the attendance of the given date for the logged in student
     * or for the parent's student.
     * @param date --> {String}
     */
    private fun callAPI(date: String) {
        // When offline, no dialog opens and no request is sent; only the snackbar appears.
        if (Helpers.isInternetConnection(applicationContext)) {
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            // Students send their own login id and parents send the stored student id; any other
            // user type sends an empty id.
            val userID = if (userType == Constant.STUDENT_USER) Helpers.getSharePrefs(
                applicationContext, Constant.LOGIN_USER_ID) else if (userType == Constant.PARENT_USER) Helpers.getSharePrefs(
                applicationContext, Constant.STUDENT_ID) else ""
            fetchAttendanceData(userID , date)
        } else {
            Helpers.showInternetSnackBar(this@AttendanceActivity)
        }
    }

    /**
     * fetchAttendanceData
     * @param  --> { studentID : String , date : String }
     */
    private fun fetchAttendanceData(studentID : String , date : String ) {

        // Produces "studentID=<id>&at_date=<date>", where the date is the unpadded year-month-day
        // string from the caller.
        val parameters = "studentID=${studentID}&" + "at_date=" + date

        // The dialog is dismissed in finally, so it closes after success, after a non-success
        // result, or after a parsing exception.
        val dialog = Helpers.showDialog(this , applicationContext, "Getting Attendance")
        dialog.show()

        APIController(ServiceVolley()).get("student_attendanceForIOS", parameters) {
            try {
                // Only the first element of the top-level array is read; a missing "result" key
                // throws and lands in the catch below.
                val response = JSONArray(it).getJSONObject(0).getString("result")
                if (response == "success") {
                        // entries are keyed by "a" followed by the day of month
                        val obj  : JSONObject = JSONArray(it).getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONObject("a$cacheDate").getJSONObject("class")
                        val oneHalf = obj.getString("1st_half")
                        findViewById<TextView>(R.id.attend_date).text = date
                        // Only the first-half status drives the display; the date label is already
                        // updated before this.
                        when (oneHalf) {
                                NOT_MARKED -> {
                                    findViewById<TextView>(R.id.attend_text).text = "Not Marked"
                                    findViewById<CardView>(R.id.attendace_card).backgroundColor = resources.getColor(R.color.materiallightred)
                                }
                                PRESENT -> {
                                    findViewById<TextView>(R.id.attend_text).text = oneHalf
                                    findViewById<CardView>(R.id.attendace_card).backgroundColor = resources.getColor(R.color.cyan_green)
                                }
                                ABSENT -> {
                                    findViewById<TextView>(R.id.attend_text).text = oneHalf
                                    findViewById<CardView>(R.id.attendace_card).backgroundColor = resources.getColor(R.color.materiallightred)}

                                }
                }else {
                    Helpers.showErrorSnackBar(this)
                }
            }catch (e: Exception) {
                e.printStackTrace()
                Helpers.showErrorSnackBar(this) }
            finally { dialog.dismiss()
            }
        }
    }


    /**
     * Closes the activity from the toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item, including the toolbar's home button, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
