/*
 * Lists a teacher's notices in a RecyclerView. Creating the view runs init, which checks
 * connectivity and sends a GET request with the stored user id. The notices in the reply replace
 * the contents of model and adapter, with one TeacherNoticeCell per notice. The adapter is
 * attached only when the reply reports success, and clicking a row marks that notice opened and
 * rebinds that row.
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
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.Interfaces.NoticeClickListeners
import com.galmelio.dps_kolar.NewUpdate.teacher.models.noticeModel.TeacherNoticeModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

class TeacherNoticeTabFragment : Fragment(), NoticeClickListeners {


    private lateinit var recyclerView: RecyclerView

    /**
     * Kept in the same order as the adapter's rows, because onItemClicked uses a row position as
     * an index into this list.
     */
    private val model = ArrayList<TeacherNoticeModel>()
    private val adapter = GroupAdapter<ViewHolder>()
    private lateinit var ctx: Context
    private lateinit var act: Activity

    companion object {
        fun newInstance(): TeacherNoticeTabFragment {
            return TeacherNoticeTabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val theView = inflater.inflate(R.layout.teacher_notice_tab_fragment, container, false)

        init(theView)

        return theView
    }

    private fun init(view: View?) {
        view?.let {
            // If the fragment is detached, init returns here before any request is sent, and ctx
            // and act stay uninitialized.
            ctx = context ?: return

            act = activity ?: return

            recyclerView = view.findViewById(R.id.teacher_notice_recyclerView) as RecyclerView

            callAPI()

        }
    }


    /**
     * Called only on success, so after a failed or skipped fetch the RecyclerView has no adapter
     * or layout manager.
     */
    private fun setUpReyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
    }

    override fun onItemClicked(position: Int) {
        // Only the first click on a notice changes state, and clicks on an opened notice do
        // nothing.
        if (!model[position].isOpened) {
            model[position].isOpened = true
            adapter.notifyItemChanged(position)
        }


    }

    private fun callAPI() {

        if (Helpers.isInternetConnection(ctx)) {

            fetchNoticeList { it: APIState ->
                if (it.result) {
                    setUpReyclerView()
                } else {
                    showErrorMessage()
                }
            }

        } else {
            Helpers.showInternetSnackBar(act)
        }
    }

    private fun fetchNoticeList(completion: (APIState) -> Unit) {

        // The query has the form userid=…&usertype=…&limit=, and the user id is read from shared
        // preferences.
        val params = "userid=" + Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID) + "&usertype=" + Constant.TEACHER_USER + "&limit="
        APIController(ServiceVolley()).get(Constant.NOTICE_LIST_API, params) { response ->
            val mainJSONObject = JSONArray(response).getJSONObject(0)
            if (mainJSONObject.getString("result") == "success") {
                val dataJSONArray = mainJSONObject.getJSONArray("data")
                // Both lists are emptied before refilling, so a repeated fetch replaces the rows
                // instead of duplicating them.
                model.clear()
                adapter.clear()
                for (i in 0 until dataJSONArray.length()) {
                    val notice = dataJSONArray.getJSONObject(i)
                    // Each notice starts closed, and a missing noticeID, title or date key throws
                    // rather than skipping the notice.
                    model.add(TeacherNoticeModel(notice.getString("noticeID"), notice.getString("title"), notice.getString("date"), false))
                }

                for (model in model) {
                    // Each cell gets this fragment as its click listener.
                    adapter.add(TeacherNoticeCell(model, ctx, this))
                }

                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }

    }

    private fun showErrorMessage() {

    }


}
