/*
 * Shows one poll row in a Groupie list and, on tap, opens the screen that matches the poll's
 * question type. Every cell holds the same shared list and picks its poll by the position passed
 * to bind, so the cell at position 2 shows the third poll. The chosen poll goes to the next screen
 * as a Parcelable extra under POLL_KEY.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.NOT_ANSWERED
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.OPEN_TYPE
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.OPTION_TYPE
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.POLL_KEY
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.SCALE_TYPE
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity.Companion.VOTING_TYPE
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.Poll
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PollCell(private val dataModel: ArrayList<Poll>, val context: Context): Item<ViewHolder>() {
    lateinit var intent: Intent
    override fun getLayout(): Int {
        return R.layout.poll_list_item_adapter
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val pollModel = dataModel[position]

        val title = viewHolder.itemView.findViewById<TextView>(R.id.poll_list_title)
        title.text = pollModel.question

        // An unanswered poll carries the literal answer "NULL", so only that value shows the
        // not-voted label. Any other answer counts as voted.
        if (pollModel.answer == NOT_ANSWERED) {
            val stat = viewHolder.itemView.findViewById<TextView>(R.id.poll_list_stat)
            stat.text = context.resources.getString(R.string.not_voted)
        }else {
            val stat = viewHolder.itemView.findViewById<TextView>(R.id.poll_list_stat)
            stat.text = context.resources.getString(R.string.voted)
        }
        viewHolder.itemView.setOnClickListener {
            // The target screen is chosen on each tap and kept in the intent field, which the
            // lines below then use for the extra and the launch.
            when(pollModel.quesType) {
                OPTION_TYPE -> {
                    intent = Intent(context,PollOptionActivity::class.java)

                }
                OPEN_TYPE -> {
                    intent = Intent(context,PollOpenAcitvity::class.java)
                }
                VOTING_TYPE -> {
                    intent = Intent(context,PollVotingActivity::class.java)
                }
                SCALE_TYPE -> {
                    intent = Intent(context,PollScaleActivity::class.java)
                }

                else -> return@setOnClickListener
            }

            intent.putExtra(POLL_KEY, pollModel as Parcelable)
            context.startActivity(intent)
        }
    }
}
