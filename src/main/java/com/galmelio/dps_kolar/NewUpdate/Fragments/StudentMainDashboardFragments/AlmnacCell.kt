/*
 * Groupie dashboard tile that shows the campus1 drawable in almnac_layout and opens
 * AlumunacActivity when tapped. The image passes through the transformation Helpers builds for
 * that image view.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.alumunac.AlumunacActivity
import com.galmelio.dps_kolar.NewUpdate.launchActivity
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.almnac_layout.view.*

class AlmnacCell(val context: Context) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val transformation = Helpers.getPicassoTransformation(viewHolder.itemView.almnac_imageView)
        Picasso.with(context)
            .load(R.drawable.campus1)
            .transform(transformation)
            .into(viewHolder.itemView.almnac_imageView)

        // Each rebind replaces the row's single click listener, so a recycled holder never keeps
        // an earlier action.
        viewHolder.itemView.setOnClickListener {
            context.launchActivity<AlumunacActivity>()
        }
    }

    override fun getLayout(): Int {
        return R.layout.almnac_layout
    }

}
