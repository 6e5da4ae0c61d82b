/*
 * Renders one notice as a Groupie list row, showing its date and title. Unopened notices get a
 * visible status label and a separator-coloured background. Taps are forwarded to the supplied
 * NoticeClickListeners with the row position.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.content.Context
import android.view.View
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.Interfaces.NoticeClickListeners
import com.galmelio.dps_kolar.NewUpdate.teacher.models.noticeModel.TeacherNoticeModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TeacherNoticeCell(val model: TeacherNoticeModel, val context: Context,val listener: NoticeClickListeners): Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.teacher_notice_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.teacher_notice_added_date).text = model.noticeAddedDate
        viewHolder.itemView.findViewById<TextView>(R.id.teacher_notice_title).text = model.noticeTitle
        // Both branches set the label visibility and the background. Otherwise a recycled row view
        // would keep the previous notice's opened state.
        if (model.isOpened){
            viewHolder.itemView.findViewById<TextView>(R.id.teacher_notice_opened_status).visibility=View.GONE
            viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.white))
        }else{
            viewHolder.itemView.findViewById<TextView>(R.id.teacher_notice_opened_status).visibility=View.VISIBLE
            viewHolder.itemView.setBackgroundColor(context.resources.getColor(R.color.seprator_color))
        }

        viewHolder.itemView.setOnClickListener {
            // The position is the one captured at bind time. The listener receives no model, so it
            // must map the position back to a notice itself.
            listener.onItemClicked(position)
        }
    }
}
