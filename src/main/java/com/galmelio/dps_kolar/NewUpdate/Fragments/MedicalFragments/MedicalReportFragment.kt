/*
 * Shows one student's medical report as a three-column grid of icon-and-text tiles. onCreateView
 * inflates the layout and hands the root view to init. init caches the context, finds the
 * RecyclerView, reads the report list from the fragment arguments and fills the shared Groupie
 * adapter with MedicalReportCell tiles. Only after that does setUpRecyclerView attach the adapter
 * and a GridLayoutManager and start the animation, so the grid is bound to cells that already
 * exist.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.ReportModel.Data
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class MedicalReportFragment : Fragment() {
    /**
     * Created with the fragment and filled by init before setUpRecyclerView binds it; nothing here
     * clears it, so cells are only appended.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var ctx : Context
    private lateinit var act : Activity
    private lateinit var dataModel : ArrayList<Data>
    companion object {
        fun newInstance() = MedicalReportFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_medical_reports, container, false).also {
            init(it)
        }
    }

    private fun init(view: View?) {
        view?.let {
            // Because let is inline, each return in these blocks leaves init itself; a missing
            // context, activity or report list also skips setUpRecyclerView, so the grid is never
            // bound.
            this.context?:return
            ctx = this.context!!
            this.activity?:return
            act = this.activity!!
            recyclerView = view.findViewById(R.id.medical_body_recyclerView)
            // With no arguments this block is skipped and the grid is still set up, just with no
            // cells.
            arguments?.let {

                // The caller must store a Parcelable ArrayList of Data under this exact key, and
                // it must hold at least one entry because index 0 is read next.
                dataModel =  arguments!!.getParcelableArrayList<Data>("medical_report_model_key")?: return
                // Only the first report in the list is shown
                dataModel[0].let {
                    // Twenty-one tiles are added in this fixed order, each formatting one field
                    // into its string resource; with three columns they fill seven rows, so
                    // reordering these calls reorders the grid. The blood pressure tile shows only
                    // bpDiastolic.
                    adapter.add(MedicalReportCell(resources.getString(R.string.height,it.height),R.drawable.ic_height))
                    adapter.add(MedicalReportCell(resources.getString(R.string.throat,it.throat),R.drawable.throat))
                    adapter.add(MedicalReportCell(resources.getString(R.string.bloodGrp,it.bloogGrp),R.drawable.blood))
                    adapter.add(MedicalReportCell(resources.getString(R.string.bp,it.bpDiastolic),R.drawable.bp1))
                    adapter.add(MedicalReportCell(resources.getString(R.string.ear_left,it.leftEar),R.drawable.ear_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.ear_right,it.rightEar),R.drawable.ear_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.leftEye,it.eyeSightL),R.drawable.eye_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.rightEye,it.eyeSightR),R.drawable.eye_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.hair,it.hair),R.drawable.ic_hospital_medical__white_cross_in_a_circle))
                    adapter.add(MedicalReportCell(resources.getString(R.string.nails,it.nails),R.drawable.ic_hospital_medical__white_cross_in_a_circle))
                    adapter.add(MedicalReportCell(resources.getString(R.string.hirsutism,it.hirsutism),R.drawable.ic_hospital_medical__white_cross_in_a_circle))
                    adapter.add(MedicalReportCell(resources.getString(R.string.skinHealth,it.skinHealthy),R.drawable.skins))
                    adapter.add(MedicalReportCell(resources.getString(R.string.skinacne,it.skinAcne),R.drawable.skins))
                    adapter.add(MedicalReportCell(resources.getString(R.string.skinRash,it.skinRash),R.drawable.skins))
                    adapter.add(MedicalReportCell(resources.getString(R.string.lungs,it.respiration),R.drawable.lungs))
                    adapter.add(MedicalReportCell(resources.getString(R.string.nutrition,it.nutrition),R.drawable.nutrition))
                    adapter.add(MedicalReportCell(resources.getString(R.string.built,it.built),R.drawable.build))
                    adapter.add(MedicalReportCell(resources.getString(R.string.weight,it.weight),R.drawable.meter1))
                    adapter.add(MedicalReportCell(resources.getString(R.string.nose,it.nose),R.drawable.nose_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.pulse,it.pulseRate),R.drawable.pulse_white))
                    adapter.add(MedicalReportCell(resources.getString(R.string.chest,it.chest),R.drawable.chest))

                }

            }

        }


        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // Three tiles per row; ctx is already set here because init returns before this call
        // whenever the context is missing.
        val layoutManager = GridLayoutManager(ctx,3)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        Helpers.runAnimation(recyclerView)
    }
}
