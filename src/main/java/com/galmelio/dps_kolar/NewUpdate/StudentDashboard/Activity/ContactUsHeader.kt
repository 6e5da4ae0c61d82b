/*
 * Top row of the contact list. Picasso loads the logo from the image URL string into the header
 * image view, asynchronously and again on each bind, and the name goes into the title view.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ContactUsHeader(
    val name: String,
    val image: String,
    val context: Context) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        Picasso.with(context).load(image)
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.contact_us_header_imageView))
        viewHolder.itemView.findViewById<TextView>(R.id.contact_us_header_title).text = name
    }
    override fun getLayout(): Int {
        return R.layout.contact_us_header
    }
}
