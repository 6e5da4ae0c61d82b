/*
 * Groupie row that shows a caption with an image beside it, both fixed when the item is built.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LeftDetailTextImage(val title : String, val image : Int, val context: Context) : Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.title_text_label).text = title
        // The image is a drawable resource id, resolved through the context's resources on every
        // bind.
        viewHolder.itemView.findViewById<ImageView>(R.id.image_detail_imageView).setImageDrawable(context.resources.getDrawable(image))
    }

    override fun getLayout(): Int {
        return R.layout.left_image_title_cell
    }

}
