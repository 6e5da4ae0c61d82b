/*
 * Shows the signed-in user's events as a scrolling list, or a no-events placeholder when there are
 * none. onCreate inflates the layout, and init finds the RecyclerView and toolbar, then starts the
 * request. fetchEventsData sends a GET, parses the JSON array and fills the shared adapter with
 * one EventListCell per event. It then reports an APIState that decides whether setupRecyclerView
 * attaches the filled adapter or showErrorMessage shows the placeholder. The cells are added
 * before the adapter is attached, so the list is drawn complete.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventListModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class EventListActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Created with the activity and filled only by fetchEventsData; the RecyclerView gets it only
     * after a successful fetch.
     */
    private var adapter : GroupAdapter<ViewHolder> = GroupAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)
        init()
    }

    private fun init(){
        recyclerView = findViewById(R.id.event_list_recylerView)
        val toolBar = findViewById<Toolbar>(R.id.event_list_toolbar)
        setSupportActionBar(toolBar)
        // Runs last because both completion branches touch recyclerView, which must already be
        // assigned here.
        callAPI()
    }

    private fun callAPI(){
        val context = this
        // When offline only a snackbar appears, and no visibility is changed, so the layout's
        // default state stays on screen.
        if (Helpers.isInternetConnection(this)) {
            val loginID = Helpers.getSharePrefs(context, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(context,Constant.USER_TYPE)
            // A result of true shows the list; a "success" reply with an empty data list still
            // comes back as failure and shows the placeholder.
            this.fetchEventsData(loginID,userType) {
                if (it.result){
                    setupRecyclerView()
                }else{
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setupRecyclerView(){
        recyclerView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.no_event_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_event_text).visibility = View.GONE
        // The layout manager and adapter are set only here, so a failed fetch never attaches the
        // adapter.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }

    private fun showErrorMessage(){
        recyclerView.visibility = View.GONE
        findViewById<ImageView>(R.id.no_event_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_event_text).visibility = View.VISIBLE

    }

    private fun fetchEventsData(loginID : String,userType: String , completionHandler: (APIState) -> Unit){
        val volley = ServiceVolley()
        val api = APIController(volley)
        // The dialog stays up until the response callback dismisses it as its first step.
        val progressHUD = Helpers.showDialog(this, applicationContext, "Getting Events")
        progressHUD.show()
        // The query is built by plain concatenation, e.g. loginID "42" and userType "student" give
        // "username=42&usertype=student".
        api.get("events_data_forApp","username=" + loginID + "&usertype=" + userType, fun(response:String?) {
            progressHUD.dismiss()
            val gson = Gson()
            // The reply is read as a JSON array, and only its first element's result and data are
            // used below.
            val model = gson.fromJson(response,Array<EventListModel>::class.java)?.toList().orEmpty()
            if (model.firstOrNull()?.result=="success") {
                val dataModel = model[0].data
                if(dataModel.size ==0 ){
                    completionHandler(APIState.FAILURE)
                    return
                }
                // One cell per event; each cell binds the entry at its adapter position
                for (item in dataModel){
                    adapter.add(EventListCell(dataModel,this))
                }
                completionHandler(APIState.SUCCESS)
            }else{
                completionHandler(APIState.FAILURE)
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected menu item, including the toolbar's up button, closes this screen.
        finish()
        return super.onOptionsItemSelected(item)
    }

    companion object{
        /**
         * Intent extra key under which EventListCell passes the tapped event to
         * EventDetailActivity.
         */
        const val EVENT_MODEL_KEY = "eventModelKey"
        /**
         * Date pattern that EventListCell hands to Helpers.customDateFormat for both ends of an
         * event's time range.
         */
        const val EVENT_DATE_FORMAT = "yyyy-MM-dd"
    }

}
