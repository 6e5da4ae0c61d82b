/*
 * Groupie item that draws the dashboard's attendance card from the first model in its list. It
 * shows today's and yesterday's status, substituting "Not Marked" for empty values. Tapping the
 * card opens AttendanceActivity. The card background is a drawable loaded through Picasso with a
 * transformation that Helpers builds from the target view.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.content.Context
import android.content.Intent
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Attendance.AttendanceActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.AttendanceModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.dashboard_attendance_item.view.*

class AttendanceListCell(val context: Context, val dataModel: ArrayList<AttendanceModel>) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Only element 0 is read, so an empty list throws IndexOutOfBoundsException when the card
        // is bound, and any further elements are ignored.
        val model = dataModel[0]

        viewHolder.itemView.current_date_label.text = "Today's Attendance"
        viewHolder.itemView.yesterday_date_label2.text = "Yesterday's Attendance"
        val currentdate = model.currentdate
        val yesterdaydate = model.yesterdaydate

        // Only an exactly empty string counts as unmarked; any other value, including whitespace,
        // is shown as it is.
        if(currentdate == "")
            viewHolder.itemView.current_attendance_label.text = "Not Marked"
        else
            viewHolder.itemView.current_attendance_label.text = currentdate

        if(yesterdaydate == "")
            viewHolder.itemView.yesterday_attendance_label.text = "Not Marked"
        else
            viewHolder.itemView.yesterday_attendance_label.text = yesterdaydate

        // The listener is set again on every bind, so a recycled view always opens the screen
        // through this item's context.
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, AttendanceActivity::class.java)
            context.startActivity(intent)
        }

        // The transformation is built from the image view itself, and the loaded drawable goes
        // back into that same view.
        val transformation = Helpers.getPicassoTransformation(viewHolder.itemView.attendance_bg_view)
        Picasso.with(context).load(R.drawable.attendance_bg).transform(transformation).into(viewHolder.itemView.attendance_bg_view)
    }

    override fun getLayout(): Int {
        return R.layout.dashboard_attendance_item
    }
}
