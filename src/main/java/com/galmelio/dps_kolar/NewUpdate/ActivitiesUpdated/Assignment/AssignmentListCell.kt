/*
 * Binds one Homework into an assignment list row: remark, last date and title as text, plus a
 * status line chosen from status. Tapping the row starts AssignmentSubmitAcitvity through the
 * given context, with the Homework as the "ass_model" extra.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.content.Context
import android.content.Intent
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel.Homework
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.assignment_list_cell.view.*
import org.jetbrains.anko.textColor

class AssignmentListCell(val model: Homework, val context: Context ): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.assignment_some_instructions.text = "Some Instructions : " + model.remark
        viewHolder.itemView.assignment_last_date.text = "Last Date : " + model.lastDate
        viewHolder.itemView.assignment_list_title.text = model.assignmentTitle


            // Only the exact value "Y" counts as open; any other status shows the overdue message
            // in red.
            if (model.status == "Y"){
                viewHolder.itemView.ass_stat_textView.text = "Tap to view/submit assignment"
                viewHolder.itemView.ass_stat_textView.textColor = context.resources.getColor(R.color.transparent_black)
            }else {
                viewHolder.itemView.ass_stat_textView.text = "Submission date for this assignment is over"
                viewHolder.itemView.ass_stat_textView.textColor = context.resources.getColor(R.color.materialred)
            }


            // A new listener is set on every bind, capturing this row's model, so a reused view
            // opens the homework it currently shows.
            viewHolder.itemView.setOnClickListener {

                var intent = Intent(context, AssignmentSubmitAcitvity::class.java)
                intent.putExtra("ass_model", model)
                context.startActivity(intent)

            }

    }

    override fun getLayout(): Int {
        return R.layout.assignment_list_cell
    }
}
