/*
 * Fetches the current user's notices from the school web service and displays them in a list, or
 * shows a placeholder when there are none. onCreate binds the views and, if a connection is
 * available, starts a Volley request built from the stored user id and user type. The response
 * handler parses each entry into a NoticeListModel, adds a NoticeCell to the shared Groupie
 * adapter, and reports an APIState through a callback. That callback either attaches the filled
 * adapter to the recycler view or shows the placeholder image and title.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeListModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

class NoticeListUpdatedActivity : AppCompatActivity() {

    /**
     * Every NoticeCell is handed this same list object, which grows as entries are parsed, rather
     * than its own single model.
     */
    private var model = ArrayList<NoticeListModel>()
    /**
     * Filled during parsing and only attached to the recycler view afterwards in
     * setupRecyclerView.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    lateinit var recyclerView: RecyclerView

    //MARK:- Activity Life Cycle Start
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_list_updated)
    // Must run after setContentView, because init looks up views in that layout.
    init()
    }
    //MARK:- Activity Life Cycle End

    /**
     * Bind the recycler view, set the toolbar and load the notices
     */
    private fun init() {
        recyclerView = findViewById(R.id.notice_list_recyclerView)
        setSupportActionBar(findViewById(R.id.notice_list_toolbar_updated))
        callAPI()
    }

    private fun callAPI() {
        // Without a connection only a snackbar appears, and neither the list nor the placeholder
        // views are changed.
        if (Helpers.isInternetConnection(applicationContext)) {
            fetchNoticeListData {
                // The callback runs on the response listener, so the views switch only after
                // parsing has finished.
                if (it.result) {
                    setupRecyclerView()
                }else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setupRecyclerView() {
        // Hides the placeholders that showErrorMessage reveals, so the two methods toggle the same
        // three views.
        findViewById<ImageView>(R.id.no_notice_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_notice_title).visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // A default LinearLayoutManager lays the items out as a single vertical list.
        val gridLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }

    private fun showErrorMessage() {
        findViewById<ImageView>(R.id.no_notice_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_notice_title).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    /**
     * Fetch the notice list from the server and fill the adapter
     */
    private fun fetchNoticeListData(completionHandler: (APIState) -> Unit) {

        // The query string carries the user id and user type read from shared preferences.
        val url =
            "https://www.school-portal.example/school/webservice/get_notices_list" + "?userid=" + Helpers.getSharePrefs(
                applicationContext, Constant.LOGIN_USER_ID
            ) + "&usertype=" + Helpers.getSharePrefs(
                applicationContext,
                Constant.USER_TYPE
            ) + "&limit="

        Log.e("URL", "Notice --- > " + url)
        val loadingIndicator = Helpers.showDialog(this, applicationContext, "Loading Noticeboard")
        loadingIndicator.show()
        // A new queue is created for each fetch, and both listeners stop it once the response has
        // been handled.
        val requestQueue = Volley.newRequestQueue(applicationContext)
        requestQueue.add(
            StringRequest(
                Request.Method.GET, url,
                Response.Listener { response ->

                    //on success
                    try {
                        Log.e("Response", "Notice --- > " + response)

                        val jsonArray = JSONArray(response)
                        // Only the first object of the top-level array is read; its result field
                        // must equal success.
                        val mainJSONObject = jsonArray.getJSONObject(0)
                        if (mainJSONObject.getString("result") == "success") {
                            val dataJSONArray = mainJSONObject.getJSONArray("data")

                            // An empty data array counts as failure, so the user sees the
                            // placeholder instead of an empty list.
                            if (dataJSONArray.length() == 0) {
                                completionHandler(APIState.FAILURE)
                            } else {
                                for (i in 0 until dataJSONArray.length()) {
                                    val subObjData = dataJSONArray.getJSONObject(i)

                                    val noticeID = subObjData.getString("noticeID")
                                    val title = subObjData.getString("title")
                                    val rawDate = subObjData.getString("date")

                                    // The date is split on hyphens, and dropLastWhile removes
                                    // empty pieces left by a trailing hyphen; the first piece is
                                    // passed to the model as it is.
                                    val splittedDate = rawDate.split("-").dropLastWhile {
                                        it.isEmpty()
                                    }.toTypedArray()

                                    // The second piece is used as a one-based month, so "03"
                                    // selects index 2 of Constant.months. A non-numeric or
                                    // out-of-range value throws here and is reported as failure
                                    // below.
                                    val monthName = Constant.months[splittedDate[1].toInt() - 1]

                                    model.add(
                                        NoticeListModel(
                                            noticeID,
                                            title,
                                            monthName,
                                            splittedDate[0]
                                        )
                                    )

                                    // One cell is added per parsed entry, in the order the server
                                    // sends them.
                                    adapter.add(NoticeCell(model, applicationContext))
                                }
                                completionHandler(APIState.SUCCESS)
                            }
                        }else {
                            completionHandler(APIState.FAILURE)
                        }

                    } catch (e: Exception) {
                        // A missing key or a bad date ends parsing here, but cells added before
                        // the exception stay in the adapter.
                        e.printStackTrace()
                        completionHandler(APIState.FAILURE)
                    } finally {
                        // Runs on every branch, so the dialog is dismissed and the queue is
                        // stopped whether parsing succeeded or not.
                        loadingIndicator.dismiss()
                        requestQueue.stop()
                    }
                },
                Response.ErrorListener { error ->
                    //on error
                    Log.e("Error", "Notice --- > " + error.printStackTrace())
                    loadingIndicator.dismiss()
                    requestQueue.stop()
                    completionHandler(APIState.FAILURE)
                })
        )
    }

    //MARK:- Action Events Start
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item, including the toolbar's home button, closes the screen before
        // delegating to the superclass.
        finish()
        return super.onOptionsItemSelected(item)
    }
    //MARK:- Action Events End
}
