/*
 * One row of the transport details: a label such as "Driver Name : " and its value. It uses the
 * row layout of the older Java transport screen.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport

import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SimpleTitleWithDetailCell(val title: String, val detail: String) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.trans_deta_head).text = title
        viewHolder.itemView.findViewById<TextView>(R.id.trans_deta_txt).text = detail
    }

    override fun getLayout(): Int = R.layout.transport_det_list_adap
}
