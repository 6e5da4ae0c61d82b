/*
 * A Groupie item that renders one Subject as a coloured card showing its name, and opens
 * AssignmentListActivity for that subject when tapped. AssignmentMainActivity creates one cell per
 * subject and passes itself as the context used for colours and navigation.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel.Subject
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SubjectCell(private val model: Subject,val context: Context):Item<ViewHolder>(){
    override fun getLayout(): Int {
        return R.layout.subjec_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.subject_name).text = model.subject
        // Cycle through five card colours
        when(position % 5) {
            0-> viewHolder.itemView.findViewById<CardView>(R.id.subject_card).setCardBackgroundColor(context.resources.getColor(R.color.deeppurple))
            1-> viewHolder.itemView.findViewById<CardView>(R.id.subject_card).setCardBackgroundColor(context.resources.getColor(R.color.yellow))
            2-> viewHolder.itemView.findViewById<CardView>(R.id.subject_card).setCardBackgroundColor(context.resources.getColor(R.color.green))
            3-> viewHolder.itemView.findViewById<CardView>(R.id.subject_card).setCardBackgroundColor(context.resources.getColor(R.color.darkpurple))
            4-> viewHolder.itemView.findViewById<CardView>(R.id.subject_card).setCardBackgroundColor(context.resources.getColor(R.color.darkblue))
        }
        // The listener is set on every bind, replacing the one left by the view's previous item.
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, AssignmentListActivity::class.java)
            // putExtra accepts the model, so Subject is Serializable or Parcelable.
            intent.putExtra(AssignmentMainActivity.ASSIGNMENT_MODEL_KEY,model)
            context.startActivity(intent)
        }
    }

}
