/*
 * Binds one leave record to a row of the leave history list, and opens the detail screen when the
 * row is tapped. The row shows the title, a from–to date range and a status badge. The badge's
 * background, text colour and icon are chosen from the record's status code. The tapped record is
 * handed to LeaveUpdatedDetailAcitvity as an extra, and that activity reads it back under the same
 * key.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.LeaveModel.Leave
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LeaveCell(val model: Leave, val context: Context) :
    Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.leave_history_title)
            .setText(model.title)

        // Each end of the range goes through Helpers.customDateFormat with its own pattern
        // argument, and the two results are joined as "from - to".
        val fromdate = Helpers.customDateFormat(model.fdate, "yyyy-MM-dd")
        val toDate = Helpers.customDateFormat(model.tdate, "yyyy-MM-d")
        viewHolder.itemView.findViewById<TextView>(R.id.leave_history_date)
            .setText(fromdate + " - " + toDate)

        // Status is a string code matched against the companion constants. Any other value matches
        // no branch, so no badge styling is applied in this bind. On a recycled row, that can
        // leave the badge styled for an earlier record.
        when (model.status) {
            PENDING -> {
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setBackground(context.resources.getDrawable(R.drawable.custom_status_button))
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setTextColor(context.resources.getColor(R.color.transparent_black))
                viewHolder.itemView.findViewById<ImageView>(R.id.leave_history_status_image)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_clock_circular_outline))
            }
            ACCEPTED -> {
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setBackground(context.resources.getDrawable(R.drawable.green_border_rectangle))
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setTextColor(context.resources.getColor(R.color.cyan_green))
                viewHolder.itemView.findViewById<ImageView>(R.id.leave_history_status_image)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.ic_check_white_24dp))
            }
            REJECTED -> {
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setBackground(context.resources.getDrawable(R.drawable.red_border_rectangle))
                viewHolder.itemView.findViewById<Button>(R.id.leave_history_status_button)
                    .setTextColor(context.resources.getColor(R.color.materialred))
                viewHolder.itemView.findViewById<ImageView>(R.id.leave_history_status_image)
                    .setImageDrawable(context.resources.getDrawable(R.drawable.close))
            }
        }

        // The listener is set again on every bind, so a recycled row always opens the record it is
        // currently showing.
        viewHolder.itemView.setOnClickListener {

            val intent = Intent(context, LeaveUpdatedDetailAcitvity::class.java)
            // The key "leave_model" must match the one LeaveUpdatedDetailAcitvity passes to
            // getParcelableExtra.
            intent.putExtra("leave_model", model)
            context.startActivity(intent)
        }


    }

    /**
     * Groupie inflates this layout for the row, so every view ID looked up in bind must exist in
     * it.
     */
    override fun getLayout(): Int {
        return R.layout.leave_history_item
    }
    /**
     * These are the status codes carried in the leave record. The detail screen declares the same
     * three values, and the two sets must stay in step.
     */
    companion object {
        const val PENDING: String = "0"
        const val ACCEPTED: String = "1"
        const val REJECTED: String = "2"
    }
}
