/*
 * Shows the homework for a chosen day: it loads today's list on creation and reloads whenever a
 * calendar day is tapped. callAPI works out the student id from the user type, fetchCalendarData
 * fills the shared adapter and homeworkModel list from the server reply, and its completion
 * callback shows either the list or the empty-state text. The adapter is created once and reused,
 * so each successful fetch replaces its rows and each failed one empties it.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.Homework
import com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.HomeworkModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import kotlinx.android.synthetic.main.activity_practice_work.*

import java.util.Calendar

class PracticeWorkActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var calendarView: CalendarView
    private lateinit var calendar: Calendar
    private var date = ""
    /**
     * Holds the rows from the latest successful reply and is cleared whenever a fetch fails, so it
     * stays in step with the adapter.
     */
    private var homeworkModel = ArrayList<Homework>()
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_work)

        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.pw_recycler_view)
        calendarView = findViewById(R.id.pw_calendar)
        calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence the + 1, and month and day are not zero-padded, so
        // single digits appear as one digit; the calendar listener builds its date string the same
        // way.
        callAPI("${calendar.get(Calendar.YEAR)}" + "-" + "${calendar.get(Calendar.MONTH) + 1}" + "-" + "${calendar.get(Calendar.DAY_OF_MONTH)}")
        setUpCalendarView()
        setSupportActionBar(findViewById<Toolbar>(R.id.pw_toolbar))
    }


    /**
     * Runs after every successful fetch, so it re-attaches a new LinearLayoutManager and the same
     * adapter each time and replays the animation.
     */
    private fun setUpRecyclerView(){
            recyclerView.visibility= View.VISIBLE
            no_pw_text.visibility= View.GONE
            val layoutManager = LinearLayoutManager(applicationContext)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            Helpers.runAnimation(recyclerView)
    }

    /**
     * The date is echoed back in the empty-state text so the user can see which day had no
     * entries.
     */
    private fun showErrorMessage(date : String){
            recyclerView.visibility= View.GONE
            no_pw_text.visibility= View.VISIBLE
            no_pw_text.text= "No Assignment was found for : $date , date"
    }

    private fun setUpCalendarView(){
        calendarView.setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) {
            val clickedDayCalendar = eventDay.calendar
             clickedDayCalendar.get(Calendar.DAY_OF_WEEK)
             date = clickedDayCalendar.get(Calendar.YEAR).toString() + "-" + (clickedDayCalendar.get(Calendar.MONTH)+ 1) + "-" + clickedDayCalendar.get(Calendar.DAY_OF_MONTH).toString()
             callAPI(date)
        } })
    }

    private fun callAPI(date: String){
        if (Helpers.isInternetConnection(applicationContext)) {
            // A student's own login id is sent, while a parent's stored STUDENT_ID is sent
            // instead; any other user type leaves userId empty but the request is still made.
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            var userId = ""
            if (userType == Constant.STUDENT_USER) {
                //this is for login as student
                userId = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            } else if (userType == Constant.PARENT_USER) {
                //this is for login as parent
                userId = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
            }
            // Success shows the list and failure shows the message; when offline no request is
            // made and the current list stays as it was.
            fetchCalendarData(userId,date) {
                if (it.result) {
                   setUpRecyclerView()
                } else {
                    showErrorMessage(date)
                }
            }
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun fetchCalendarData(StudentId: String ,date:String, completionHandler: (APIState) -> Unit ){
        val progressDialog= Helpers.showDialog(this,applicationContext,"Getting Homeworks")
        progressDialog.show()
        // Sent as a query string to student_homework_show with the date in the year-month-day form
        // built by the caller.
        val parameter= "student_id=$StudentId&date=$date"
        APIController(ServiceVolley()).get("student_homework_show",parameter) { response ->
            progressDialog.dismiss()
            // The reply is parsed as a JSON array of HomeworkModel, and only its first element is
            // read for the result flag and data.
            val finalResponse  = Gson().fromJson(response, Array<HomeworkModel>::class.java)?.toList().orEmpty()
            if (finalResponse.firstOrNull()?.result == "success"  ){
                    if (finalResponse[0].data.size != 0) {
                       // Both branches end with the adapter holding one HomeworkCell per item of
                       // the new data; the else branch first clears the previous rows so a new day
                       // does not append to the old one.
                       if (homeworkModel.size == 0){
                           homeworkModel = finalResponse[0].data
                           homeworkModel.forEach { homeworks ->
                               adapter.add(HomeworkCell(homeworks,this))
                           }
                       }else{
                            homeworkModel.clear()
                            adapter.clear()
                            homeworkModel = finalResponse[0].data
                            homeworkModel.forEach { homeworks ->
                            adapter.add(HomeworkCell(homeworks,this))
                            }
                        }
                    // SUCCESS is reported only when the result is success and the data list is not
                    // empty; an empty list counts as FAILURE.
                    completionHandler(APIState.SUCCESS)
                    }else{
                        adapter.clear()
                        homeworkModel.clear()
                        completionHandler(APIState.FAILURE)
                    }
             }else{
                    adapter.clear()
                    homeworkModel.clear()
                    completionHandler(APIState.FAILURE)
                 }
            }
    }

    /**
     * Every menu item, including the toolbar's up button, closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
            finish()
        return super.onOptionsItemSelected(item)
    }
}
