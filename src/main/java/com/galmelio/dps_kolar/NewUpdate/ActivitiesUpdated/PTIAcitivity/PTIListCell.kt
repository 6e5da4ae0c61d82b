/*
 * Renders one PTI entry as a list row: the teacher line, a coloured status badge, the formatted
 * time it was asked, and the message text. A status equal to PTIListActivity.REPLIED gets the
 * green REPLIED style and any other value gets the red REPLY AWAITED style. Tapping the row opens
 * PTIDetailActivity with this entry under PTI_MODEL_KEY.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels.PTIList
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import kotlinx.android.synthetic.main.pti_list_adapter.view.*
import org.jetbrains.anko.textColor

class PTIListCell(val context: Context, val model: PTIList): Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.pti_to_txt.text = context.resources.getString(R.string.pti_to, model.teacherName)

        // Both branches set the text, background, colour and icon, because recycled row views
        // would otherwise keep the styling of a row bound earlier.
        if (model.status == PTIListActivity.REPLIED){
            viewHolder.itemView.pti_stat.text = "REPLIED"
            viewHolder.itemView.pti_stat.background = context.resources.getDrawable(R.drawable.green_border_rectangle)
            viewHolder.itemView.pti_stat_txt.text = ""
            viewHolder.itemView.pti_stat.textColor = context.resources.getColor(R.color.cyan_green)
            viewHolder.itemView.pti_stat_img.setImageDrawable(context.resources.getDrawable(R.drawable.ic_chevron_right_black_24dp))
        } else {
            viewHolder.itemView.pti_stat.text = "REPLY AWAITED"
            viewHolder.itemView.pti_stat_txt.text = ""
            viewHolder.itemView.pti_stat.background = context.resources.getDrawable(R.drawable.red_border_rectangle)
            viewHolder.itemView.pti_stat.textColor = context.resources.getColor(R.color.materialred)
            viewHolder.itemView.pti_stat_img.setImageDrawable(context.resources.getDrawable(R.drawable.ic_warning))
        }

        val askTime = model.addedOn
        // The raw addedOn string is passed to Helpers.customDateFormat along with this pattern,
        // and the result fills the ask_on string resource.
        val formattedTime = Helpers.customDateFormat(askTime, "yyyy-M-dd hh:mm:ss")
        viewHolder.itemView.pti_ask_on.text = context.resources.getString(R.string.ask_on, formattedTime)
        viewHolder.itemView.pti_message.text = model.message
        // The listener is set again on each bind, so it always opens the entry currently bound to
        // this row.
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, PTIDetailActivity::class.java)
            intent.putExtra(PTIListActivity.PTI_MODEL_KEY, model as Parcelable)
            context.startActivity(intent)
        }
    }
    override fun getLayout(): Int = R.layout.pti_list_adapter
}
