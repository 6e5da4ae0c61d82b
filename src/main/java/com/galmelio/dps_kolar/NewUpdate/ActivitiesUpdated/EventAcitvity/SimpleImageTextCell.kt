/*
 * Groupie row that pairs a caption with a drawable image, both given to the constructor.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SimpleImageTextCell(val title: String, val image: Int, val context: Context) : Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.simple_text).text = title
        // The drawable is looked up by resource id from the context each time the row is bound, so
        // the id must be valid.
        viewHolder.itemView.findViewById<ImageView>(R.id.simple_image).setImageDrawable(context.resources.getDrawable(image))
    }

    override fun getLayout(): Int {
        return R.layout.simple_image_text_layout
    }
}
