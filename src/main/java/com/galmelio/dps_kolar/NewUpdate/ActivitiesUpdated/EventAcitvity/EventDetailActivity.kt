/*
 * Shows the details of one event, identified by the event ID taken from the list model passed in
 * the intent. onCreate reads the model, and init stores the ID and calls callAPI. callAPI checks
 * the connection, reads the stored user name and type, and asks fetchEventDetail for the
 * "single_events_data_forApp" record. fetchEventDetail parses the reply with Gson, adds one cell
 * per detail to the shared Groupie adapter in display order, and then reports SUCCESS. Only then
 * does setUpRecyclerView attach that adapter to the list; any failure shows a toast and the
 * adapter is never attached.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.galmelio.dps_kolar.NewUpdate.Adapters.EventAdapters.EventHeaderImageCell
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.ProfileDetailCell
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventDetailModel.EventDetailModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventListData
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.net.URLEncoder

class EventDetailActivity : AppCompatActivity() {

    //MARK:- Variables
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled by fetchEventDetail before it is attached, so the list shows every cell at once when
     * setUpRecyclerView runs.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Stays at its default when the intent carries no model.
     */
    private var eventID: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_detail)
        // Returns null when no extra is stored under this key, and init handles that case.
        val model = intent.getParcelableExtra<EventListData>("eventModelKey")
        init(model)
    }

    //MARK:- INIT
    private fun init(model: EventListData?) {
        if (model != null) {
            eventID = model.eventID
        }

        recyclerView = findViewById(R.id.event_detail_recycler_view)
        //Calling API
        callAPI()
        //Setting up toolBar...
        setSupportActionBar(findViewById(R.id.event_detail_toolbar_new))
    }

    //MARK:- API Call
    private fun callAPI() {
        // Without a connection no request is made and only the snackbar is shown.
        if (Helpers.isInternetConnection(this)) {
            // Both values are read from shared preferences and sent as query parameters together
            // with the event ID.
            val username = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            fetchEventDetail(username, userType, eventID) {
                if (it.result) {
                    setUpRecyclerView()
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    /**
     * Called only after the adapter holds all its cells; it attaches the adapter with a vertical
     * linear layout and runs the helper's animation.
     */
    private fun setUpRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }

    //MARK:- Getting Event Detail
    private fun fetchEventDetail(username: String, usertype: String, eventID: String, callBack: (result: APIState) -> Unit) {
        val hud = Helpers.showDialog(this, this, "Loading")
        hud.show()

        val type = "single_events_data_forApp"
        val query = "username=${URLEncoder.encode(username, "UTF-8")}&usertype=$usertype&eventID=$eventID"
        APIController(ServiceVolley()).
        get(type, query) {
            // Dismissed before parsing, so the dialog closes even if the reply cannot be parsed.
            hud.dismiss()
            // The reply is parsed as an array of EventDetailModel, and only its first element is
            // read.
            val jsonObject = try {
                Gson().fromJson(it, Array<EventDetailModel>::class.java)?.toList()
            } catch (e: JsonParseException) {
                null
            }
            if (jsonObject == null || jsonObject.isEmpty()) {
                callBack(APIState.FAILURE)
                return@get
            }
            if (jsonObject[0].result == "success") {

                val data = jsonObject[0].data

                // An empty data list reports FAILURE without adding any cell.
                if (data.size != 0) {

                    //Formatting dates
                    val formatterOne = "yyyy-MM-dd"
                    // Both dates go through the same helper with the pattern "yyyy-MM-dd" and are
                    // shown together as "start - end".
                    val startDate = Helpers.customDateFormat(data[0].fdate, formatterOne)
                    val endDate = Helpers.customDateFormat(data[0].tdate, formatterOne)

                    // Cells appear in the order they are added: image, title, dates, times,
                    // location, then details.
                    adapter.add(EventHeaderImageCell(data[0].photo, applicationContext))
                    adapter.add(EventTitleCell(data[0].title))
                    adapter.add(SimpleImageTextCell("$startDate - $endDate", R.drawable.ic_calendar, this))
                    // For ftime "10:00" and ttime "12:00" the row reads "10:00 to 12:00".
                    adapter.add(SimpleImageTextCell("${data[0].ftime} to ${data[0].ttime}", R.drawable.ic_clock_circular_outline, this))
                    adapter.add(SimpleImageTextCell(data[0].location, R.drawable.ic_address, this))
                    adapter.add(SimpleTextViewCell(data[0].details))

                    //Event Members....
                    adapter.add(EventTitleCell("Members"))
                    // The counts are turned into text for the label-value cells.
                    adapter.add(ProfileDetailCell("Total Students", data[0].totalStudents.toString(), R.drawable.ic_boy, this))
                    adapter.add(ProfileDetailCell("Student Volunteers", data[0].studentVolunteers.toString(), R.drawable.ic_boy, this))
                    adapter.add(ProfileDetailCell("Teacher Volunteers", data[0].teacherVolunteers.toString(), R.drawable.ic_teacher, this))
                    adapter.add(EventTitleCell("Invited Members"))
                    // The flag "0" adds a cross icon and "1" adds a tick; any other value adds no
                    // row for teachers.
                    when(data[0].teachers) {
                        "0" -> {
                            adapter.add(LeftDetailTextImage("Are Teachers Invited", R.drawable.ic_close, this))
                        }
                        "1" -> {
                            adapter.add(LeftDetailTextImage("Are Teachers Invited", R.drawable.ic_correct_signal, this))
                        }
                    }
                    // Parents follow the same rule: "0" gives a cross, "1" gives a tick, and any
                    // other value adds no row.
                    when(data[0].wheForParent) {
                        "0" -> {
                            adapter.add(LeftDetailTextImage("Are Parents Invited", R.drawable.ic_close, this))
                        }
                        "1" -> {
                            adapter.add(LeftDetailTextImage("Are Parents Invited", R.drawable.ic_correct_signal, this))
                        }
                    }

                    // Reported only after all cells are added, so callAPI attaches a complete
                    // adapter.
                    callBack(APIState.SUCCESS)
                } else {
                    callBack(APIState.FAILURE)
                }
            } else {
                callBack(APIState.FAILURE)
            }
        }

    }

    /**
     * Any menu item, including the toolbar's up button, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
