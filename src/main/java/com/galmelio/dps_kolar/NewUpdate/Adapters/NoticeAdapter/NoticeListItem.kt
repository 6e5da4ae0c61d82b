/*
 * Fills one notice row with its month, date and title, and opens NoticeDetailUpdatedActivity for
 * that notice when the row is tapped.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.NoticeAdapter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeDetailUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeListModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.ArrayList

class NoticeListItem(val context:Context,val dataModel:ArrayList<NoticeListModel>) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        // The position indexes the shared list directly. It only lines up because NoticeListCell
        // adds exactly one item per entry, in order. A position past the end of the list throws
        // IndexOutOfBoundsException.
        val model = dataModel[position]
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_month_text).text = model.month
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_date_text).text = model.date
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_title).text = model.title

        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, NoticeDetailUpdatedActivity::class.java)
            intent.putExtra("notice_id" , model.id)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context passed in is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.notice_dash_list_item
    }
}
