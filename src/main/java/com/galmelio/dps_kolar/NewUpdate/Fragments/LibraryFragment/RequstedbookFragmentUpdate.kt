/*
 * Shows the logged-in user's requested books as a list and offers a button that opens the book
 * search screen. onCreateView inflates the layout, and init caches the activity, context and
 * views. Each onStart clears the shared adapter and calls callAPI, which checks connectivity and
 * then has fetchRequestedBookData request "book_request_list" with the stored user id. A "success"
 * response fills the adapter with RequestedBookItem rows and shows the list. Any other response
 * hides the list and shows the empty-state text and image.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity.LibrarySearchBookActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.RequestedBookModel.RequesteBookModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class RequstedbookFragmentUpdate : Fragment() {

    companion object {
        fun newInstance(): RequstedbookFragmentUpdate = RequstedbookFragmentUpdate()
    }

    private lateinit var act: Activity
    private lateinit var ctx: Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchBookButton: Button
    /**
     * A single adapter lives as long as the fragment, across view recreation; onStart clears it
     * before every reload so rows are not added twice.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.requested_book_layout, container, false)
        init(view)
        return view
    }

    private fun init(view: View?) {

        view?.let {
            // This return leaves init itself, not just the let block, so the click listener below
            // is not set either.
            if (activity == null) return

            act = activity!!

            if (context == null) return

            ctx = context!!

            searchBookButton = it.findViewById(R.id.lib_search_book_button)

            recyclerView = it.findViewById(R.id.requested_book_recyclerView)
        }

        // Runs only after the let block has assigned ctx and searchBookButton.
        searchBookButton.setOnClickListener {

            startActivity(Intent(ctx, LibrarySearchBookActivity::class.java))
        }
    }

    // Loads the list each time the tab shows, so a book just requested from the search screen appears on return.
    override fun onStart() {
        super.onStart()
        adapter.clear()
        callAPI()
    }

    private fun setUpRecyclerView() {

        view!!.findViewById<TextView>(R.id.no_book_requested_text).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.no_book_requested_image).visibility = View.GONE

        recyclerView.visibility = View.VISIBLE
        // Runs on every successful load, so the adapter and layout manager are assigned again each
        // time onStart refreshes.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
    }

    private fun showErrorMessage() {
        view!!.findViewById<TextView>(R.id.no_book_requested_text).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.no_book_requested_image).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun callAPI() {

        // When offline, no request is made and the list stays as onStart cleared it; the only
        // feedback is the snackbar.
        if (Helpers.isInternetConnection(ctx)) {

            // The user id is read from shared preferences under LOGIN_USER_ID.
            fetchRequestedBookData(Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)) {

                if (it.result) {
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(act)
        }
    }

    private fun fetchRequestedBookData(userid: String, completionHandler: (APIState) -> Unit) {

        val apiController: APIController
        // Sent as the only query parameter; for example, id 42 gives "userid=42".
        val parmas = "userid=$userid"

        apiController = APIController(ServiceVolley())

        apiController.get("book_request_list", parmas) {

            val gson: Gson = Gson()

            // A null parse result becomes an empty list through orEmpty. firstOrNull is then null,
            // so the failure branch runs.
            val result: Array<RequesteBookModel>? = gson.fromJson(it, Array<RequesteBookModel>::class.java)
            val requestedBookModel: List<RequesteBookModel> = result?.toList().orEmpty()

            // Only the first array element is checked, and its result must equal "success"
            // exactly.
            if (requestedBookModel.firstOrNull()?.result == "success") {

                // The handler attaches the adapter before any rows are added; Groupie's add
                // notifies the attached RecyclerView, so the rows still appear.
                completionHandler(APIState.SUCCESS)

                requestedBookModel[0].list.forEach { book ->

                    adapter.add(RequestedBookItem(book, ctx))
                }
            } else {
                // Also reached when the parsed array is empty.
                completionHandler(APIState.FAILURE)
            }
        }
    }


}
