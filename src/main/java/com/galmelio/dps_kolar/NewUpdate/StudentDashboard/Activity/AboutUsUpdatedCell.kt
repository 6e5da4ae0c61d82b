/*
 * Shows one About Us entry as a Groupie item. It takes its row from the shared model list by
 * adapter position, fills the content, email, name and phone views, and loads the image with
 * Picasso.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.content.Context
import android.util.Log
import com.galmelio.dps_kolar.NewUpdate.NewModels.AboutUsUpdatedModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.about_us_item.view.*

class AboutUsUpdatedCell(
        val model: ArrayList<AboutUsUpdatedModel>,
        val context: Context) : Item<ViewHolder>(){
    override fun getLayout(): Int {
        return R.layout.about_us_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // This depends on the activity adding exactly one cell per model entry, in the same order.
        viewHolder.itemView.about_us_content_page.text = model[position].content
        viewHolder.itemView.about_us_email_textView.text = "E: ${model[position].email}"
        // The title and name are joined with " .", so title "T" and name "N" give "T .N".
        viewHolder.itemView.about_us_name_textView.text = "${model[position].title} .${model[position].name}"
        viewHolder.itemView.about_us_phone_textView.text = "P: ${model[position].mobile}"
        Log.e("Image is " , "-->" + model[position].image)
        // Picasso loads the image address into the view asynchronously, after bind has returned.
        Picasso.with(context)
                .load(model[position].image)
                .into(viewHolder.itemView.about_us_imageView)
    }
}
