/*
 * Shows a calendar and loads the canteen menu for a chosen day from the server. On creation it
 * requests today's menu, and tapping a day formats that day's date and sends the same request
 * through callAPI. callAPI first checks for a connection, then fetchCanteenData sends the
 * "canteen" query with the date. The reply is a JSON array whose first object holds a result flag,
 * a list of category names and a data object keyed by those names; each category becomes a row of
 * the list with its items. The completion handler gets a state that callAPI turns into a toast, and
 * a progress dialog covers each request.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Canteen

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport.SimpleTitleWithDetailCell
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.util.Calendar
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error
import org.json.JSONArray

class CanteenUpdateActivity : AppCompatActivity() {

    //MARK:- Variables
    private lateinit var calendarView: CalendarView
    private lateinit var recyclerView: RecyclerView
    private val adapter = GroupAdapter<ViewHolder>()
    /**
     * Last day picked on the calendar, in the same year-month-day text form that is sent to the
     * server.
     */
    private var date: String = ""
    private val looger = AnkoLogger(CanteenUpdateActivity::class.java.simpleName)

    /**
     * Set while walking the categories in the response; it is lateinit, so reading it before any
     * category has been processed throws.
     */
    lateinit var data: JSONArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_canteen_update)
        init()
    }

    //MARK:- INIT
    private fun init() {
        calendarView = findViewById(R.id.canteen_calendar)
        recyclerView = findViewById(R.id.canteen_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Calendar.MONTH counts from zero, hence the +1; the parts are not zero-padded, so MONTH 2
        // and DAY_OF_MONTH 5 end the string with "-3-5".
        val calendar = Calendar.getInstance()
        //Calling API
        callAPI("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
            Calendar.DAY_OF_MONTH)}")

        //Setup Calendar
        setUpCalendarView()
        //Setup ToolBar
        setSupportActionBar(findViewById(R.id.canteen_toolbar_new))
    }

    //MARK:- Calendar Set Up
    private fun setUpCalendarView() {
        // Each tap starts a new request for the tapped day, using the same year-month-day format
        // as the first load.
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                val calendar = eventDay.calendar
                // The !! throws if the tapped event day carries no calendar.
                val dayOfWeek = calendar!!.get(Calendar.DAY_OF_WEEK)
                date =
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                        Calendar.DAY_OF_MONTH)}"
                callAPI(date)
            }
        })
    }

    //MARK:- API call
    private fun callAPI(selectedDate: String) {
        // Without a connection no request is made and only the snackbar is shown.
        if (Helpers.isInternetConnection(applicationContext)) {
            fetchCanteenData(selectedDate) {
                if (it.result) {
                    Toast.makeText(this, "success", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "error", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    //MARK:- Fetching Canteen Data
    private fun fetchCanteenData(selectedDate: String, completionHandler: (state: APIState) -> Unit) {
        val type = "canteen"
        val query = "current_date="+ selectedDate
        // Dismissed in the finally block below, so the dialog closes whether parsing succeeds,
        // reports failure or throws.
        val hud = Helpers.showDialog(this, applicationContext, "Getting Menu")
        hud.show()
        APIController(ServiceVolley()).
            get(type, query) { response ->
                // A new day's answer replaces the menu shown before, even when that day has none.
                adapter.clear()
                try {
                    val jsonResponseArray = JSONArray(response)
                    val jsonResponse = jsonResponseArray.getJSONObject(0)
                    // The match is exact and case-sensitive, so any other value reports FAILURE.
                    if (jsonResponse.getString("result").equals("success")) {

                        // Copies the JSON array of category names into a Kotlin list of strings.
                        val categoryArray = jsonResponse.getJSONArray("category").let {
                            (0 until it.length()).map {
                                i -> it.getString(i)
                            }
                        }
                        // Each category name is used as a key into this object to get that
                        // category's array.
                        val dataObject = jsonResponse.getJSONObject("data")
                        categoryArray.forEach {
                            data = dataObject.getJSONArray(it)
                            looger.error(data)

                        for (i in 0 until data.length()) {
                            val objectForCategory = data.getJSONObject(i)
                            val categoryName = objectForCategory.getString("category_name")
                            val item_nameArray = objectForCategory.getJSONArray("item_name").let {
                                (0 until it.length()).map {
                                        i -> it.getString(i)
                                }
                            }
                            adapter.add(SimpleTitleWithDetailCell(categoryName, item_nameArray.joinToString(", ")))
                        }
                        }

                        completionHandler(APIState.SUCCESS)

                    } else {
                        //Error Getting Data
                        completionHandler(APIState.FAILURE)
                    }
                } catch (e: Exception) {
                    // A parse error is printed here and reported to the completion handler as a
                    // failure.
                    e.printStackTrace()
                    completionHandler(APIState.FAILURE)
                } finally {
                    hud.dismiss()
                }
            }
    }

    /**
     * Any menu item, including the toolbar's up button, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
