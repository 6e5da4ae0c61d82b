/*
 * Draws one tile of the horizontal shortcut row and launches a screen when it is tapped. The tile
 * reads its icon, title and card colour from dataModel at its own adapter position, so dataModel
 * needs at least as many entries as the adapter has tiles. The click handler maps that same
 * position to a fixed activity. The order of entries in the model list must therefore match the
 * order of the when branches below, and reordering one without the other gives a tile whose label
 * opens the wrong screen.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.AnecdoteReportActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment.AssignmentMainActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.CalendarUpdate.CalendarActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity.EventListActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery.GalleryNewFolderActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity.LeaveUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity.LibraryMainActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll.PollListActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.OtherMoreModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.dashboard_more_items_item.view.*
import java.util.ArrayList

class OtherMoreListItem(val activity: Activity,val context:Context, val dataModel:ArrayList<OtherMoreModel>) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.dashboard_more_items_item
    }
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // position is the adapter position Groupie passes in. With the row built by
        // OtherMoreListCell, tile i shows dataModel[i], and a position past the end of the list
        // throws IndexOutOfBoundsException.
        val data = dataModel.get(position)
        // data.image and data.color are used as resource ids, passed to Resources.getDrawable and
        // Resources.getColor.
        viewHolder.itemView.dashboard_more_image.setImageDrawable(context.resources.getDrawable(data.image))
        viewHolder.itemView.dashboard_more_title.text = data.title
        viewHolder.itemView.dashboard_more_cardView.setCardBackgroundColor(context.resources.getColor(data.color))

        // The lambda captures position from this bind call, so the screen opened follows the
        // position the tile had when it was bound.
        viewHolder.itemView.dashboard_more_cardView.setOnClickListener{
            // Positions 0 to 7 each open one screen. A position of 8 or more matches no branch,
            // and tapping that tile does nothing.
            when(position){
                0->{
                    // options is always null, so the Bundle overload adds no launch animation or
                    // other options.
                    val options: Bundle? = null
                    // The intent has no extras, so the target activity receives no data from the
                    // tile.
                    val intent = Intent(context, AnecdoteReportActivity::class.java)
                    // startActivity(Intent, Bundle) exists only from API 16 (JELLY_BEAN), and
                    // older devices take the single-argument call. Every branch below repeats this
                    // pattern.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                1->{
                    val options: Bundle? = null
                    val intent = Intent(context, EventListActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                2->{
                    val options: Bundle? = null
                    val intent = Intent(context, GalleryNewFolderActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                3->{
                    val options: Bundle? = null
                    val intent = Intent(context, LibraryMainActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                4->{
                    val options: Bundle? = null
                    val intent = Intent(context, LeaveUpdatedActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                5->{
                    val options: Bundle? = null
                    val intent = Intent(context, AssignmentMainActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                6->{
                    val options: Bundle? = null
                    val intent = Intent(context, CalendarActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
                // Position 7 is the last mapped tile, so a ninth model entry stays unclickable
                // until a branch for position 8 is added here.
                7->{
                    val options: Bundle? = null
                    val intent = Intent(context, PollListActivity::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
