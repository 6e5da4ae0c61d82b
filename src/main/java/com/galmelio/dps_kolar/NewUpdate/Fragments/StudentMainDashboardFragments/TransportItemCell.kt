/*
 * A Groupie list item for the transport card. bind loads a bundled map drawable through Picasso
 * with a transformation from Helpers, and a tap starts TransportActivity from the stored context.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport.TransportActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TransportItemCell(val context: Context) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.transport_item_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView

        val bgView = itemView.findViewById<ImageView>(R.id.attendance_bg_view)
        // The transformation is built from the same ImageView that the image is loaded into.
        val transformation: Transformation = Helpers.getPicassoTransformation(bgView)
        val load = Picasso.with(context).load(R.drawable.map_transport)
        val createRequest = load.transform(transformation)
        createRequest.into(itemView.findViewById<ImageView>(R.id.attendance_bg_view))

        // Each bind replaces the previous listener. Starting an activity this way needs an
        // Activity context, because Android requires FLAG_ACTIVITY_NEW_TASK for other contexts.
        viewHolder.itemView.setOnClickListener {
            context.startActivity(Intent(context, TransportActivity::class.java))
        }
    }
}
