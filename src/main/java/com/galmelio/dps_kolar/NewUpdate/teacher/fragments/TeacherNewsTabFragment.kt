/*
 * Shows the teacher news feed in a RecyclerView backed by a single Groupie adapter. onCreateView
 * inflates the layout, and init caches the context, activity and list view. callAPI then checks
 * connectivity before fetchNewsList sends a GET for news behind a progress dialog. On success the
 * adapter is refilled with one TeacherNewsCell per item and the list is shown. On failure the list
 * is hidden, and with no connection only a snackbar appears.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel.New
import com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel.TeacherNewsModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TeacherNewsTabFragment : Fragment() {


    private lateinit var recyclerView: RecyclerView
    private lateinit var ctx: Context
    private lateinit var act: Activity
    /**
     * The adapter is created once with the fragment and reused. Each successful fetch clears it
     * before adding rows, so repeated loads do not stack duplicate entries.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    companion object {
        fun newInstance(): TeacherNewsTabFragment {
            return TeacherNewsTabFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.teacher_news_tab_fragment, container, false)

        init(root)
        return root
    }


    private fun init(root: View?) {
        if (root != null) {
            // If the fragment has no context or activity yet, init returns here. The lateinit
            // fields stay unset and the request is skipped entirely.
            ctx = this.context ?: return
            act = this.activity ?: return
            recyclerView = root.findViewById(R.id.tech_news_recyclerView)
            callAPI()
        }

    }

    /**
     * The layout manager and adapter are attached only after a successful response, so until then
     * the list has no adapter.
     */
    private fun setUpRecyclerView() {
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(ctx)) {
            fetchNewsList {
                // The result flag of the returned APIState chooses between showing the list and
                // hiding it.
                if (it.result)
                    setUpRecyclerView()
                else
                    showErrorMessage()
            }
        } else {
            Helpers.showInternetSnackBar(act)
        }

    }


    private fun fetchNewsList(completion: (APIState) -> Unit) {
        val serviceVolley = ServiceVolley()
        val apIController = APIController(serviceVolley)
        // The dialog is shown before the request and dismissed first in the callback, so it closes
        // on both the success and the failure branch.
        val progreeWheel = Helpers.showDialog(act,ctx,"Getting News")
        val hud = progreeWheel.show()
        apIController.get("news", ""){
            hud.dismiss()
            val gson = Gson()
            // Gson yields null for an empty body, and orEmpty turns that into an empty list.
            // firstOrNull below then returns null, and the code falls to the failure branch
            // instead of throwing.
            val obj = gson.fromJson(it, Array<TeacherNewsModel>::class.java)?.toList().orEmpty()
                // Only the first array element is checked. Its result must equal success, and its
                // news list supplies every row.
                if (obj.firstOrNull()?.result == "success") {
                    completion(APIState.SUCCESS)
                    // Completion has already attached the adapter at this point, so clearing and
                    // adding items updates the visible list directly.
                    adapter.clear()
                    for (news: New in obj[0].news) {
                        adapter.add(TeacherNewsCell(news, ctx, act))
                    }
                } else
                    completion(APIState.FAILURE)

        }
    }


}
