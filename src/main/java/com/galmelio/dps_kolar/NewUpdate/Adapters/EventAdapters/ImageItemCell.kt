/*
 * Shows one photo inside the event header carousel. On each bind it asks Picasso to load the URL,
 * passes the result through a transformation built from the target image_item view, and logs the
 * URL at error level.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.EventAdapters

import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.event_header_image_item.view.*
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class ImageItemCell (val photo : String, val context : Context) : Item<ViewHolder>() {

    val logger = AnkoLogger(ImageItemCell::class.java.simpleName)
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Built on every bind because it depends on the recycled view instance.
        val transformation = Helpers.getPicassoTransformation(viewHolder.itemView.image_item)
        Picasso.with(context).load(photo).transform(transformation).into(viewHolder.itemView.image_item)
        logger.error("Loading image --- > $photo")
    }

    override fun getLayout(): Int {
        return R.layout.event_header_image_item
    }
}
