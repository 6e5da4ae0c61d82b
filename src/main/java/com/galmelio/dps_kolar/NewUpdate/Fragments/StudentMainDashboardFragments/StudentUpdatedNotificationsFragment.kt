/*
 * Loads the logged-in user's notifications from a web service and shows them in a list, or shows
 * an empty-state image and text when the service does not report success. onCreateView inflates
 * the layout and calls init. init binds the views, reads the stored user ID and type, and starts
 * the request only when Helpers reports a connection. The response listener fills the shared model
 * list and the Groupie adapter, then attaches the adapter to the RecyclerView. The progress dialog
 * and the per-call request queue are shut down on both the success and the error path.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NotificationModel.NotificationUpdatedModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

class StudentUpdatedNotificationsFragment : Fragment() {

    /**
     * Assigned in init, which returns before any request when the context or activity is null, so
     * the fetch code can rely on both being set.
     */
    private lateinit var ctx: Context
    private lateinit var act: Activity

    companion object {
        /**
         * The pattern handed to Helpers.customDateFormat along with each raw added_on value.
         */
        const val NOTIFICATION_DATE_FORMAT = "yyyy-M-dd hh:mm:ss"
        fun newInstance() = StudentUpdatedNotificationsFragment()
    }

    lateinit var noNotificationImage: ImageView
    lateinit var noNotificationText: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Kept across responses, so a non-empty list makes later successful responses skip parsing.
     */
    val model = arrayListOf<NotificationUpdatedModel>()
    private val adapter = GroupAdapter<ViewHolder>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            inflater.inflate(R.layout.student_updated_notifications_fragment, container, false)

        init(rootView)

        return rootView
    }

    /**
     * The return inside let leaves init itself, not just the lambda, so no network call starts
     * without a context and an activity.
     */
    private fun init(view: View?) {
        view?.let {
            // Binding views and context
            recyclerView = it.findViewById(R.id.notifications_updated_recyclerView)
            noNotificationImage = view.findViewById(R.id.no_notification_image)
            noNotificationText = view.findViewById(R.id.no_notification_text)
            ctx = this.context ?: return
            act = this.activity ?: return
        }

        if (Helpers.isInternetConnection(ctx)) {
            // API CALL
            val userID = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)

            fetchingNotificationList(userID, userType)
        } else {
            Helpers.showInternetSnackBar(act)
        }
    }

    /**
     * Runs after every successful response, re-attaching the same adapter with a new
     * LinearLayoutManager before Helpers animates the list.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        Helpers.runAnimation(recyclerView)
    }

    private fun fetchingNotificationList(userID: String, userType: String) {

        val mProgressHUD = Helpers.showDialog(act, ctx, "Fetching Notifications")
        mProgressHUD.show()

        //Instantiate the RequestQueue.
        val queue = Volley.newRequestQueue(ctx)
        // Both IDs are URI-encoded so characters such as & or spaces cannot break the query
        // string.
        val url = "https://www.school-portal.example/app/webservice/show_notification?userID=" +
                Uri.encode(userID) + "&userType=" + Uri.encode(userType)

        Log.e("Notifications", "API - > $url")

        val stringReq = StringRequest(
            Request.Method.GET, url,
            { response ->
                Log.e("Response", "Notification -> $response")
                try {
                    // The body must be a JSON array whose first object carries result and data. A
                    // malformed body or a missing key throws, and the catch turns that into an
                    // error snackbar.
                    val apiResponse = JSONArray(response)
                    val apiResponseObject = apiResponse.getJSONObject(0)

                    val result = apiResponseObject.getString("result")
                    if (result == "success") {
                        recyclerView.visibility = View.VISIBLE
                        noNotificationImage.visibility = View.GONE
                        noNotificationText.visibility = View.GONE
                        val data = apiResponseObject.getJSONArray("data")

                        // Parse only when nothing has been loaded yet
                        if (model.size == 0) {
                            // For example, if the first response holds three items, model gets
                            // three entries and the adapter gets three cells, while a second
                            // success adds nothing.
                            for (i in 0 until data.length()) {
                                val eachNotificationData = data.getJSONObject(i)

                                val id = eachNotificationData.getString("id")
                                val category = eachNotificationData.getString("category")
                                val addedOn = eachNotificationData.getString("added_on")
                                val userId = eachNotificationData.getString("user_id")
                                val title = eachNotificationData.getString("title")
                                val extraParameters = eachNotificationData.getString("extra_perameters")

                                val currentDate = Helpers.customDateFormat(addedOn, NOTIFICATION_DATE_FORMAT)

                                model.add(
                                    NotificationUpdatedModel(
                                        id,
                                        category,
                                        currentDate,
                                        userId,
                                        title,
                                        extraParameters
                                    )
                                )
                                // Adds one cell per parsed notification, and each cell receives
                                // the whole shared model list and the context.
                                adapter.add(NotificationUpdatedCell(model, ctx))
                            }

                        }
                        setupRecyclerView()
                    } else {
                        // Any result other than "success" hides the list and shows the empty-state
                        // image and text instead.
                        recyclerView.visibility = View.GONE
                        noNotificationImage.visibility = View.VISIBLE
                        noNotificationText.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Helpers.showErrorSnackBar(act)
                } finally {
                    // Runs whether parsing succeeded or threw, so the dialog is closed and the
                    // queue stopped after every response.
                    mProgressHUD.dismiss()
                    queue.stop()
                }
            },
            {
                it.printStackTrace()
                Log.e("Error", "Notification -> $Unit")
                // A network error only logs and closes the dialog, with no snackbar, unlike a
                // parse failure.
                mProgressHUD.dismiss()
                queue.stop()
            }
        )
        // Each fetch builds its own queue, and both listeners stop it once this single request
        // completes, so repeated fetches share no queue.
        queue.add(stringReq)
    }
}
