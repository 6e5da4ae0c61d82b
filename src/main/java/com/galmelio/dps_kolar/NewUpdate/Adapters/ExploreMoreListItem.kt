/*
 * Groupie item for one tile in the horizontal explore-more row. bind reads the model at its
 * adapter position, sets the tile's image, title and card colour from the resource ids in that
 * model, and attaches a tap handler. The tap handler chooses the screen by position alone: 0 exam,
 * 1 fees, 2 medical, 3 timetable, 4 practice work, 5 notices, 6 news. The order of the model list
 * must match this fixed mapping, because reordering the list changes what a tile shows but not
 * where it leads.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ExamUpdate.ExamMainActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.FeesUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Medical.MedicalActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News.NewsListUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeListUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeWorkActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.TimetableActivity.TimetableActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.ExploreMoreModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.dashboard_more_items_item.view.*

class ExploreMoreListItem(val activity: Activity, val context: Context, val dataModel: ArrayList<ExploreMoreModel>) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {

        // The position must be below dataModel.size or this throws. ExploreMoreListCell adds
        // exactly one tile per element, which keeps positions in range.
        val model = dataModel[position]

        // model.image and model.color are resource ids resolved against the context's resources,
        // so an id that does not exist throws Resources.NotFoundException.
        viewHolder.itemView.dashboard_more_image.setImageDrawable(context.resources.getDrawable(model.image))
        viewHolder.itemView.dashboard_more_title.text = model.title
        viewHolder.itemView.dashboard_more_cardView.setCardBackgroundColor(context.resources.getColor(model.color))

        viewHolder.itemView.dashboard_more_cardView.setOnClickListener {
            // The position captured at bind time picks the destination. This when has no else
            // branch, so taps on positions above 6 do nothing.
            when(position){

                0 -> {
                    val intent = Intent(context, ExamMainActivity::class.java)

                    // options is always null, so both branches start the activity without extra
                    // options. The SDK check only chooses between the overload that takes a
                    // Bundle, available from API 16, and the one that does not.
                    val options: Bundle? = null

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Same launch pattern as position 0, aimed at the fees screen.
                1 -> {
                    val intent = Intent(context, FeesUpdatedActivity::class.java)
                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Same pattern for the medical screen at position 2.
                2 -> {
                    val intent = Intent(context, MedicalActivity::class.java)

                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Same pattern for the timetable screen at position 3.
                3 -> {
                    val intent = Intent(context, TimetableActivity::class.java)

                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Same pattern for the practice work screen at position 4.
                4 ->{
                    val intent = Intent(context, PracticeWorkActivity::class.java)

                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Same pattern for the notice list at position 5.
                5 -> {
                    val intent = Intent(context, NoticeListUpdatedActivity::class.java)

                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }

                // Position 6 is the last mapped tile. A model list longer than seven entries shows
                // extra tiles that cannot be tapped through to anything.
                6 -> {
                    val intent = Intent(context, NewsListUpdatedActivity::class.java)

                    val options: Bundle? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    // This layout must contain the image, title and card views that bind reaches through the
    // synthetic accessors imported for it.
    override fun getLayout(): Int {
        return R.layout.dashboard_more_items_item
    }
}
