/*
 * Binds one medical room visit into the med_room_vst_adapter layout, filling the date, reason,
 * observation and management rows through formatted string resources. The cell holds the whole
 * visit list and picks its entry by the position passed to bind.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.RoomModel.MedicalVisit
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.med_room_vst_adapter.view.*

class RoomVisitCell(private val dataModel: ArrayList<MedicalVisit>, val context: Context) :
    Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The position must be a valid index into dataModel; otherwise this throws
        // IndexOutOfBoundsException.
        val clinicData = dataModel[position]
        // The raw visit date goes through Helpers.customDateFormat with the "yyyy-MM-dd" pattern
        // before it is placed in the vst_date string.
        val visitDate = Helpers.customDateFormat(clinicData.visitDate, "yyyy-MM-dd")
        viewHolder.itemView.med_visit_date.text =
            context.resources.getString(R.string.vst_date, visitDate)
        viewHolder.itemView.med_visit_reason.text =
            context.resources.getString(R.string.reason, clinicData.reason)
        viewHolder.itemView.med_visit_observ.text =
            context.resources.getString(R.string.obsrv, clinicData.observation)
        viewHolder.itemView.med_visit_mgmt.text =
            context.resources.getString(R.string.mgmt, clinicData.management)
    }

    override fun getLayout() = R.layout.med_room_vst_adapter
}
