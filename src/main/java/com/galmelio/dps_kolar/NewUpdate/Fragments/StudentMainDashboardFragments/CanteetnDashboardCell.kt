/*
 * Groupie dashboard tile that shows the canteen drawable in new_canteen_dashboard_item and starts
 * CanteenUpdateActivity with an explicit Intent when the row is tapped.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Canteen.CanteenUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.new_canteen_dashboard_item.view.*

class CanteetnDashboardCell(
    val context: Context
) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.setOnClickListener {
            // The stored context starts the screen, so it is expected to be an Activity: Android
            // refuses startActivity from other contexts unless FLAG_ACTIVITY_NEW_TASK is set.
            context.startActivity(Intent(context, CanteenUpdateActivity::class.java))
        }
        Picasso.with(context)
            .load(R.drawable.canteen)
            .transform(Helpers.getPicassoTransformation(viewHolder.itemView.canteen_imageView))
            .into(viewHolder.itemView.canteen_imageView)
    }

    override fun getLayout(): Int {
        return R.layout.new_canteen_dashboard_item
    }
}
