/*
 * Renders one homework record as a Groupie list row: bind fills the home_work_list_adap views from
 * the Homework model, and the attachment view opens AttachmentsActivity with that record's
 * attachment data. The card background depends on the row position, and the Context passed in is
 * used both to resolve resources and to start the activity.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity

import android.content.Context
import android.content.Intent

import com.galmelio.dps_kolar.NewUpdate.AttachmentsActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.Homework
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import kotlinx.android.synthetic.main.home_work_list_adap.view.*
import org.jetbrains.anko.backgroundColor

class HomeworkCell(private val model: Homework,val context: Context) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
            viewHolder.itemView.homework_title.text= model.homeWorkTitle
            viewHolder.itemView.added_on.text= model.addedOn
            viewHolder.itemView.hw_from_Date.text= model.fromDate
            viewHolder.itemView.hw_to_date.text= model.toDate
            // Instruction and subject name are inserted as format arguments into the instruction
            // and sub_name string resources, not shown raw.
            viewHolder.itemView.homework_instruct.text= context.resources.getString(R.string.instruction,model.homeWorkInstruction)
            viewHolder.itemView.subject_name.text= context.resources.getString(R.string.sub_name,model.subjectName)

            viewHolder.itemView.hmwrk_attach.setOnClickListener{
            val intent = Intent(context, AttachmentsActivity::class.java)
            // AttachmentsActivity must read the extra under this same attachments_key string.
            intent.putExtra("attachments_key",model.homeWorkAttachment)
            context.startActivity(intent)
        }

        // Cycle the card colour through four colours by list position
        when(position % 4){
            0 ->  viewHolder.itemView.pw_cardView.backgroundColor = context.resources.getColor(R.color.material_orange)
            // Position 5 gives 5 % 4 = 1, so the sixth card is cyan_green; positions 0, 4 and 8
            // share material_orange.
            1 ->  viewHolder.itemView.pw_cardView.backgroundColor = context.resources.getColor(R.color.cyan_green)
            2 ->  viewHolder.itemView.pw_cardView.backgroundColor = context.resources.getColor(R.color.custom_button_color)
            3 ->  viewHolder.itemView.pw_cardView.backgroundColor = context.resources.getColor(R.color.material_purple)
        }

    }

    override fun getLayout(): Int {
        return R.layout.home_work_list_adap

    }

}
