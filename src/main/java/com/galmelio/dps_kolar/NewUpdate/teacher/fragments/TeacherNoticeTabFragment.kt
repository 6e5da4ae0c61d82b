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
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.NoticeClickListeners
import com.galmelio.dps_kolar.NewUpdate.teacher.models.noticeModel.TeacherNoticeModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TeacherNoticeTabFragment : Fragment(), NoticeClickListeners {


    private lateinit var recyclerView: RecyclerView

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
            ctx = context ?: return

            act = activity ?: return

            recyclerView = view.findViewById(R.id.teacher_notice_recyclerView) as RecyclerView

            callAPI()

        }
    }


    private fun setUpReyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
    }

    override fun onItemClicked(position: Int) {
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

        model.add(TeacherNoticeModel("1", "Inter DPS Hindustani Vocal Music-Festival 28th July ,2018", "24th May, 2018", false))
        model.add(TeacherNoticeModel("2", "Inter DPS National Chess Championship Boys(Open) - 2018 On 20th & 21st July , 2019 ", "21st May,2018", true))
        model.add(TeacherNoticeModel("3", "Regarding Admission, Fees, TC or any other official school work parents can contact school office", "04th April , 2019", false))
        model.add(TeacherNoticeModel("4", "Students are requested to submit their creativity at e-Care office for kid's Corner", "31st May,2018", false))

        for (model in model) {
            adapter.add(TeacherNoticeCell(model, ctx, this))
        }

        completion(APIState.SUCCESS)

    }

    private fun showErrorMessage() {

    }


}
