/*
 * Shows one practice work card in the nested home list and opens its detail screen on tap. Each
 * bind reads the entry at its adapter position from the shared list, fills the date, subject,
 * title and instructions, and then sets the tap-to-view listener.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.content.Context
import android.view.View

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeworkDetail
import com.galmelio.dps_kolar.NewUpdate.launchActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.PraciceWorkModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.homework_main_dashboard_item.view.*

class PracticeListItem(val context: Context,val dataModel: ArrayList<PraciceWorkModel>): Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The position is the index inside the nested adapter, which PracticeListCell fills with
        // one item per entry, so it matches the list index.
        val model = dataModel.get(position)
        viewHolder.itemView.homework_date_main_dashboard.text = model.addedOn
        viewHolder.itemView.homework_subject_main_dashboard.text = model.subjectName
        viewHolder.itemView.homework_title_main_dashboard.text = model.title
        viewHolder.itemView.homework_instructions_main_dashboard.text = model.instructions

        viewHolder.itemView.homework_taptoview_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                context.launchActivity<PracticeworkDetail> {
                    // The detail screen gets this entry's homework_id under the key pw_id.
                    putExtra("pw_id",model.homework_id);

                }
            }

        })
    }

    override fun getLayout(): Int {
        return R.layout.homework_main_dashboard_item
    }
}
