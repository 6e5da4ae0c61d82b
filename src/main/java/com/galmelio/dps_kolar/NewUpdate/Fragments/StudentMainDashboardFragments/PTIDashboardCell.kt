/*
 * Dashboard tile that draws a bundled drawable into its image view and opens PTIListActivity when
 * tapped; it holds no data, so every bind looks the same.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity.PTIListActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.pti_dashboard_cell.view.*

class PTIDashboardCell(val context: Context):Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The image is a local resource rather than a URL, and it passes through the Helpers
        // transformation built from the same image view it is loaded into.
        Picasso.with(context).load(R.drawable.ptm_wallpaper).transform(Helpers.getPicassoTransformation(viewHolder.itemView.pti_dashboard_cell_imageView)).into(viewHolder.itemView.pti_dashboard_cell_imageView)

        viewHolder.itemView.setOnClickListener {
            context.startActivity(Intent(context,PTIListActivity::class.java))
        }
    }

    override fun getLayout(): Int = R.layout.pti_dashboard_cell

}
