/*
 * Single-row Groupie item that shows a fixed title string in the event detail title layout, set
 * once per bind from the constructor value.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class EventTitleCell(val title : String) : Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.event_detail_title_text).text = title
    }

    override fun getLayout(): Int {
        return R.layout.event_detail_title_cell
    }
}
