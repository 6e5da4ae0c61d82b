/*
 * Loads the signed-in user's PTI history from the parent_show_comm endpoint and shows it as a
 * list, or shows an empty-state image and text when the request does not succeed or returns no
 * entries. init wires the views, sets the request button's visibility by user type and triggers
 * callAPI. fetchPTIList parses the response, refills ptiModel and the adapter with PTIListCell
 * items, then reports a state that decides between setUpRecyclerView and showErrorMessage. Tapping
 * a row opens PTIDetailActivity with the chosen entry as a Parcelable extra.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels.PTIList
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels.PTIListModel
import com.galmelio.dps_kolar.NewUpdate.launchActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class PTIListActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var requestFABButton: FloatingActionButton

    /**
     * Kept for the activity's lifetime and bound to the RecyclerView in setUpRecyclerView; its
     * items are rebuilt from ptiModel after every successful fetch.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    /**
     * Mirrors the adapter's rows one to one, so the adapter is refilled from this list each time.
     */
    private var ptiModel = ArrayList<PTIList>()
    private var userType = ""

    companion object {
        /**
         * Extra key under which the selected PTIList is passed to PTIDetailActivity, used both
         * here and in PTIListCell.
         */
        const val PTI_MODEL_KEY = "pti_model_key_new"
        const val REPLIED = "rep"
        const val NOT_REPLIED = "unrep"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ptilist)
        init()
    }

    override fun onResume() {
        super.onResume()
        // init runs on every resume as well as in onCreate, so the list is fetched again each time
        // the screen comes back into view.
        init()
    }

    @SuppressLint("RestrictedApi")
    private fun init(){
        recyclerView = findViewById(R.id.pti_recyclerview)
        requestFABButton = findViewById(R.id.request_PTI_fab_button)

        userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)

        // A user type that is neither student nor parent leaves the button at the visibility set
        // in the layout.
        if (userType == Constant.STUDENT_USER){
            requestFABButton.visibility = View.GONE
        } else if (userType == Constant.PARENT_USER){
            requestFABButton.visibility = View.VISIBLE
        }

        requestFABButton.setOnClickListener {
            launchActivity<PTIRequestActivity>()
        }
        setSupportActionBar(findViewById(R.id.pti_list_toolbar))
        callAPI()
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)){

            // Students are identified by their own login ID and parents by the stored child ID;
            // any other user type sends an empty studentID.
            var studentID = ""

            if (userType == Constant.STUDENT_USER){
                studentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            } else if (userType == Constant.PARENT_USER){
                studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
            }

            // The parentID parameter is always the logged-in user's ID, whatever the user type.
            fetchPTIList(Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID), studentID){
                if (it.result){
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpRecyclerView() {

        recyclerView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.no_pti_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_pti_text).visibility = View.GONE

        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
        // Every cell is a PTIListCell, so the cast holds for all rows this adapter receives.
        adapter.setOnItemClickListener { item, view ->
            val ptiListItem = item as PTIListCell
            val intent = Intent(applicationContext, PTIDetailActivity::class.java)
            intent.putExtra(PTI_MODEL_KEY, ptiListItem.model as Parcelable)
            startActivity(intent)
        }
    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE
        findViewById<ImageView>(R.id.no_pti_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_pti_text).visibility = View.VISIBLE
    }

    private fun fetchPTIList(parId: String, studId: String, completionHandler: (APIState) -> Unit) {

        val progressDialog = Helpers.showDialog(this, applicationContext, "Getting PTI History...")
        progressDialog.show()
        // Builds the query part of the GET request, for example parentID=12&studentID=34.
        val subTitle = "parentID=$parId&studentID=$studId"
        APIController(ServiceVolley()).get("parent_show_comm", subTitle){
            progressDialog.dismiss()
            val gson = Gson()
            val pti: Array<PTIListModel>? = gson.fromJson(it, Array<PTIListModel>::class.java)
            val pTIList = pti?.toList().orEmpty()
            // Only the first element of the parsed JSON array carries the result flag and data.
            if (pTIList.firstOrNull()?.result == "success"){
                val pTIDataList = pTIList[0].data
                if (pTIDataList.size != 0){
                    // When rows are already loaded from an earlier fetch, both lists are cleared
                    // first, so a refetch replaces the rows instead of appending duplicates.
                    if (ptiModel.size == 0){
                        for (item in pTIDataList){
                            this@PTIListActivity.ptiModel.add(item)
                        }

                        for (ptiModel in this@PTIListActivity.ptiModel){
                            this@PTIListActivity.adapter.add(PTIListCell(this, ptiModel))
                        }
                    } else {
                        this@PTIListActivity.ptiModel.clear()
                        this@PTIListActivity.adapter.clear()
                        for (item in pTIDataList){
                            this@PTIListActivity.ptiModel.add(item)
                        }

                        for (ptiModel in this@PTIListActivity.ptiModel){
                            this@PTIListActivity.adapter.add(PTIListCell(this, ptiModel))
                        }
                    }
                    completionHandler(APIState.SUCCESS)
                } else {
                    // An empty data list is reported as failure, which brings up the empty-state
                    // views rather than an empty list.
                    completionHandler(APIState.FAILURE)
                }
            } else {
                completionHandler(APIState.FAILURE)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any menu selection, including the toolbar's up arrow, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
