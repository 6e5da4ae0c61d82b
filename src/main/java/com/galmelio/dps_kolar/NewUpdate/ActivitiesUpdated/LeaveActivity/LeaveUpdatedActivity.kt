/*
 * Shows the logged-in user's leave history as a list and, for parents, offers a button to request
 * a new leave. When the screen is created, it checks connectivity and reads the user name, login
 * ID and user type from shared preferences. It then fetches leave records from the student_leave
 * endpoint. Each returned record becomes a LeaveCell added to a shared GroupAdapter. Only after a
 * successful reply is that adapter attached to the RecyclerView and its entry animation run. A
 * progress dialog is shown while the request is pending and is dismissed as soon as a response
 * arrives.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.LeaveModel.LeaveModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.net.URLEncoder

class LeaveUpdatedActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var fabButton: FloatingActionButton

    /**
     * fetchLeaveList fills this adapter before setUpRecyclerview attaches it. onRestart clears it
     * before fetching again.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    // Coming back, e.g. from RequestLeaveActivity, fetches the list again so a new leave shows.
    override fun onRestart() {
        super.onRestart()
        adapter.clear()
        callAPI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_updated)
        setScreenTitle("Leave")
        backButton.setOnClickListener {
            finish()
        }
        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.leave_recycler_view)
        fabButton = findViewById(R.id.request_leave_button)

        callAPI()


        // Students get no request button and parents do. For any other user type, the visibility
        // is left as the layout declares it.
        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        if (userType == Constant.STUDENT_USER) {
            fabButton.visibility = View.GONE
        } else if (userType == Constant.PARENT_USER) {
            fabButton.visibility = View.VISIBLE
        }

        fabButton.setOnClickListener {

            startActivity(Intent(applicationContext,RequestLeaveActivity::class.java))
        }

    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)) {
            val sharePrefs = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)
            val userid = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            // The APIState passed back decides the outcome. When result is true, cells have
            // already been added, so the list is attached and shown; otherwise showErrorMessage
            // runs.
            fetchLeaveList(sharePrefs, userid){
                if (it.result){
                    setUpRecyclerview()
                }
                else{
                    showErrorMessage()
                }
            }
        }
        else{
            // Without a connection no request is made, so the list is never attached and stays
            // empty.
            Helpers.showInternetSnackBar(this@LeaveUpdatedActivity)
        }
    }

    private fun setUpRecyclerview() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext,RecyclerView.VERTICAL,false)
        recyclerView.adapter = adapter

        Helpers.runAnimation(recyclerView)
    }

    private fun fetchLeaveList(
        username: String, id: String, completion: (APIState) -> Unit,
    ) {

        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        var parms = ""

        // Students are identified by username and user type alone, while parents also send their
        // login user ID as parentID. For any other user type, parms stays empty and the request is
        // sent with no parameters.
        if (userType == Constant.STUDENT_USER){
            parms = "username="+URLEncoder.encode(username, "UTF-8")+"&usertype="+userType

        }
        else if (userType == Constant.PARENT_USER){
            parms = "username="+URLEncoder.encode(username, "UTF-8")+"&usertype="+userType+"&parentID="+id
        }



        val service = ServiceVolley()
        val controller = APIController(service)

        // The dialog shown here is dismissed first thing in the response callback, before the
        // reply is parsed.
        showProgressDialog()
        controller.get("student_leave", parms) { response ->
            dismissProgressDialog()
            // The reply is parsed as a JSON array of LeaveModel, and only its first element is
            // read. That element carries both the result flag and the leave list.
            val model = Gson().fromJson(response, Array<LeaveModel>::class.java).asList()
            if (model[0].result == "success") {
                // An empty leave list is reported as FAILURE, so no adapter is attached and the
                // screen shows no list.
                if (model[0].leave.size != 0) {

                    for (leave in model[0].leave){
                        // The cell starts an activity from this context, so it must be the activity itself
                        adapter.add(LeaveCell(leave, this))
                    }
                    completion(APIState.SUCCESS)
                } else{
                    completion(APIState.FAILURE)
                }
            }else{
                completion(APIState.FAILURE)
            }

        }

    }

    /**
     * Every menu item, not only the home/up action, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun showErrorMessage(){

    }
}
