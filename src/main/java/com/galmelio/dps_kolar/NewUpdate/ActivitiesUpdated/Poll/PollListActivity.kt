/*
 * Shows the signed-in user's polls in a list, loading them from the server when the screen is
 * created and again each time it is restarted. The stored login id and user type go to the
 * poll_list endpoint. The reply fills the shared poll list and the Groupie adapter. The completion
 * callback then either shows the list or swaps it for the empty-state image and text. Without an
 * internet connection no request is made and only a connectivity snackbar appears.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.Poll
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.PollModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import org.jetbrains.anko.AnkoLogger

class PollListActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private val logger: AnkoLogger = AnkoLogger(PollListActivity::class.java.simpleName)
    private var adapter = GroupAdapter<ViewHolder>()
    private var pollModels = arrayListOf<Poll>()

    /**
     * These keys and values are shared with the poll screens: the extra key for passing a poll,
     * the answer value that means not voted, and the question types that pick which screen opens.
     */
    companion object {
        const val POLL_KEY = "poll_model_key"
        const val NOT_ANSWERED = "NULL"

        const val OPTION_TYPE = "option"
        const val OPEN_TYPE = "open"
        const val VOTING_TYPE = "voting"
        const val SCALE_TYPE = "scale"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_list)
        init()
    }

    /**
     * Returning to this screen runs the whole setup again, which refetches the polls and rebuilds
     * the list.
     */
    override fun onRestart() {
        super.onRestart()
        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.poll_list_recycler_view)

//        initialize setup for supportActionBar
        setSupportActionBar(findViewById(R.id.poll_list_toolbar))

        callAPI()
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(this)) {
            fetchPollList(Helpers.getSharePrefs(this, Constant.LOGIN_USER_ID), Helpers.getSharePrefs(this, Constant.USER_TYPE)) {
                if (it.result) {
                    setUpRecyclerView()
                }else {
                    showErrorMessage()
                }
            }
        }else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpRecyclerView() {
        recyclerView.visibility = View.VISIBLE

        findViewById<ImageView>(R.id.no_poll_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_poll_text).visibility = View.GONE
        val layoutManager = LinearLayoutManager(this)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE

        findViewById<ImageView>(R.id.no_poll_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_poll_text).visibility = View.VISIBLE
    }

    private fun fetchPollList(loginID: String, userType: String, completionHandler: (APIState) -> Unit) {
        val service = ServiceVolley()
        // The loading dialog stays up until the response callback dismisses it.
        val spinner = Helpers.showDialog(this, this, "Loading Poll...")
        spinner.show()

        val params = "loginid=$loginID&usertype=$userType"

        APIController(service).get("poll_list", params) { response ->
            spinner.dismiss()
            // The reply is parsed as a JSON array of PollModel, and only its first element is read
            // for the result and the polls.
            val model = Gson().fromJson(response, Array<PollModel>::class.java)?.toList().orEmpty()

            if (model.firstOrNull()?.result == "success") {
                // On the first load the adapter is empty. On a reload the old list and the adapter
                // are both cleared first so rows are not added twice. One PollCell is added per
                // poll, each sharing the list, so 3 polls give 3 rows at positions 0 to 2.
                if (pollModels.size == 0) {
                    pollModels = model[0].polls
                    for (poll in pollModels) {
                        adapter.add(PollCell(pollModels, this))
                    }
                }else {
                    pollModels.clear()
                    adapter.clear()
                    pollModels = model[0].polls
                    for (poll in pollModels) {
                        adapter.add(PollCell(pollModels, this))
                    }
                }
                completionHandler(APIState.SUCCESS)
            }
            else {
                completionHandler(APIState.FAILURE)
            }
        }
    }

//    override to give functionality to backButton
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }


}
