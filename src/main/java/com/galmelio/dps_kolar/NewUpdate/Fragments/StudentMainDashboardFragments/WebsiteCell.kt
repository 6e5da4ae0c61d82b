/*
 * A Groupie list item for the website card. bind loads a bundled wallpaper drawable through
 * Picasso with a transformation from Helpers, and a tap opens WebsitupdateActivity.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.WebsitupdateActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class WebsiteCell(val context: Context) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.website_main_layout
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView

        val bgView = itemView.findViewById<ImageView>(R.id.website_imageView)
        // The transformation is derived from the target ImageView, the same view that receives the
        // load.
        val transformation:Transformation = Helpers.getPicassoTransformation(bgView)
        val load = Picasso.with(this.context).load(R.drawable.website_wall)
        val createRequest = load.transform(transformation)
        createRequest.into(itemView.findViewById<ImageView>(R.id.website_imageView))



        // Set on every bind, so a recycled view always opens the website screen. The stored
        // context must be able to start activities without FLAG_ACTIVITY_NEW_TASK.
        viewHolder.itemView.setOnClickListener {
            context.startActivity(Intent(context, WebsitupdateActivity::class.java))
        }
    }
}
