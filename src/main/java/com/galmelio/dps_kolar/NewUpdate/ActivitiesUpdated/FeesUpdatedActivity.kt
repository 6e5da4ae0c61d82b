/*
 * Shows a student's fee slips in a list, or an empty-state image and text when none come back.
 * onCreate inflates the layout and calls init, which picks the student id from shared preferences,
 * checks connectivity and then calls fetchFeesData. fetchFeesData shows a progress dialog,
 * requests "invoice_slips_list" through APIController, fills the shared adapter with FeesListCell
 * items and reports an APIState to its callback. That callback chooses between setupRecyclerView
 * and showErrorMessage, so the adapter is filled before the list is attached.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.os.Bundle
import android.util.Log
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
import com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.FeeModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class FeesUpdatedActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    /**
     * Created with the activity and filled inside the request callback; setupRecyclerView attaches
     * it only after that, so the list is drawn with its items already present.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fees_updated)
        init()
    }

    private fun init() {
        toolbar = findViewById(R.id.fees_detail_toolbar)
        recyclerView = findViewById(R.id.fees_detail_recyclerview)

        // Students use their own login id, parents the id of the selected student
        var studentID = ""
        // If the stored type matches neither constant, studentID stays empty and the request is
        // still sent as "studentID=".
        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        if (userType == Constant.STUDENT_USER) {
            studentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
        } else if (userType == Constant.PARENT_USER) {
            studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
        }

        Log.e("Internet", "Service -- ${Helpers.isInternetConnection(this)}")
        // Without a connection no request is made, so the list and empty-state views keep their
        // layout defaults and only a snackbar appears.
        if (Helpers.isInternetConnection(this)) {
            fetchFeesData(studentID) {
                if (it.result) {
                    setupRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }

        // The toolbar becomes the action bar whatever the connection state, which lets
        // onOptionsItemSelected receive its item clicks.
        setSupportActionBar(toolbar)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        Helpers.runAnimation(recyclerView)
        recyclerView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.no_fee_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_fee_text).visibility = View.GONE
    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE
        findViewById<ImageView>(R.id.no_fee_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_fee_text).visibility = View.VISIBLE
    }

    private fun fetchFeesData(studentID: String, completionHandler: (APIState) -> Unit)
    {
        val hud = Helpers.showDialog(this, applicationContext, "Generating Fees Slips")
        hud.show()
        val apiInterface = ServiceVolley()
        val apiController = APIController(apiInterface)
        apiController.get("invoice_slips_list", "studentID=${studentID}")
        {
            // The dialog is dismissed first in the response callback, before parsing, so it closes
            // on both success and failure responses.
            hud.dismiss()
            // The response is parsed as a JSON array of FeeModel, and only the first element's
            // result and slipsList are read.
            val feeModels = Gson().fromJson(it, Array<FeeModel>::class.java)?.toList().orEmpty()
            if (feeModels.firstOrNull()?.result == "success")
            {
                var slipsList = feeModels[0].slipsList
                // Adds one FeesListCell per slip, each built from this activity and the full
                // slipsList.
                for (slips in slipsList)
                {
                    adapter.add(FeesListCell(this, slipsList))
                }
                completionHandler(APIState.SUCCESS)
            } else {
                completionHandler(APIState.FAILURE)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected menu item, including the toolbar's home button, closes the activity before
        // the superclass handles it.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
