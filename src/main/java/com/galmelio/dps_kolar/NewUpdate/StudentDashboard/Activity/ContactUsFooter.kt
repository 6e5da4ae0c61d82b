/*
 * Final row of the contact list, which writes the given title, the "powered" value from the
 * response, into the footer layout's label on every bind.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.widget.TextView

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ContactUsFooter(val title:String) :Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.powered_by_text_label).text = title
    }

    override fun getLayout(): Int {
        return R.layout.contact_us_footerview
    }
}
