/*
 * Shows a calendar and requests that day's events from the "calender_new" endpoint, first for
 * today and then for each tapped day. Dates are built as day-month-year with a one-based month and
 * no padding. A request goes out only when the device is online, and it carries the login user id
 * and user type from shared preferences.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.CalendarUpdate

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport.SimpleTitleWithDetailCell
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

import java.util.Calendar

class CalendarActivity : AppCompatActivity() {

    private lateinit var recyclerView : RecyclerView
    private lateinit var calendarView : CalendarView
    private var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.calendar_recycler_view)
        calendarView = findViewById(R.id.calendar_calendar)
        val currentDate : Calendar = Calendar.getInstance()
        // Day first, then the zero-based month plus one, then the year: day 5 of month index 2
        // gives "5-3-YYYY".
        val todayDate = currentDate.get(Calendar.DATE).toString() + "-" + (currentDate.get(Calendar.MONTH)+1).toString()  + "-" +  currentDate.get(Calendar.YEAR).toString()
        callAPI(todayDate)
        setUpCalendarView()
        setSupportActionBar(findViewById(R.id.calendar_toolbar))
    }

    private fun setUpCalendarView() {
        calendarView.setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) {
            val clickedDayCalendar: Calendar = eventDay.calendar
            val day = clickedDayCalendar.get(Calendar.DAY_OF_WEEK)
            // Kept in the field so the last tapped day stays available after the click.
            date = clickedDayCalendar.get(Calendar.DATE).toString() + "-" + (clickedDayCalendar.get(Calendar.MONTH)+1).toString()  + "-" +  clickedDayCalendar.get(Calendar.YEAR).toString()
            callAPI(date)
        } })
    }

    private fun callAPI(date: String) {
        if (Helpers.isInternetConnection(applicationContext)) {
            // The login id is sent for every user type, including parents.
            val userId = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            fetchEventsData(userId,userType,date){
                it.result
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun fetchEventsData(userID : String , userType: String , date: String, completionHandler: (APIState) -> Unit) {
        // Produces "username=<id>&usertype=<type>&date=<day-month-year>".
        val parameter = "username=$userID&usertype=$userType&date=$date"

        APIController(ServiceVolley()).get("calender_new", parameter) { response ->
            // Each reply replaces the list: the day's events, or none when the reply fails.
            val adapter = GroupAdapter<ViewHolder>()
            try {
                val reply = JSONArray(response).getJSONObject(0)
                val events = if (reply.getString("result") == "success") reply.getJSONArray("data") else JSONArray()
                for (i in 0 until events.length()) events.getJSONObject(i).run {
                    adapter.add(SimpleTitleWithDetailCell(getString("title"), "${getString("from_time")} - ${getString("to_time")}\n${getString("description")}"))
                }
            } catch (e: Exception) {
                adapter.clear()
                Helpers.showErrorSnackBar(this)
            }
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
            completionHandler(if (adapter.itemCount > 0) APIState.SUCCESS else APIState.FAILURE)
        }
    }

    /**
     * Every menu item, including the toolbar's home button, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
