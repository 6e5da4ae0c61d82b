/*
 * Groupie dashboard tile that shows the houses_councils drawable in
 * new_clubs_and_galaxy_dashboard_item and starts HousesAndCouncilUpdate when tapped. The image
 * goes through the transformation Helpers builds for house_clubs_imageView, and the click is set
 * on the whole row.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.housesandcouncils.HousesAndCouncilUpdate
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.new_clubs_and_galaxy_dashboard_item.view.*

class HousesAndCouncilCell(val context: Context) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        Picasso.with(context)
            .load(R.drawable.houses_councils)
            .transform(Helpers.getPicassoTransformation(viewHolder.itemView.house_clubs_imageView))
            .into(viewHolder.itemView.house_clubs_imageView)

        viewHolder.itemView.setOnClickListener {
            // Uses the cell's stored context and an explicit Intent with no extras, so the screen
            // opens without any data from this tile.
            context.startActivity(
                Intent(
                    context,
                    HousesAndCouncilUpdate::class.java
                )
            )
        }
    }

    override fun getLayout(): Int {
        return R.layout.new_clubs_and_galaxy_dashboard_item
    }
}
