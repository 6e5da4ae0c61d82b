/*
 * Shows one notice row from a shared list of NoticeListModel, filling the title, date and month
 * views for the row's position. Tapping the row opens NoticeDetailUpdatedActivity with that
 * notice's id. Rows slide in from the left, but only when their position is past the highest one
 * already animated.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeListModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NoticeCell(val model: ArrayList<NoticeListModel>, val context: Context) : Item<ViewHolder>() {
    /**
     * Highest position animated so far; -1 means nothing has been animated yet, so position 0
     * animates on the first bind.
     */
    private var lastPos = -1


    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_title).text = model[position].title
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_date_text).text = model[position].date
        viewHolder.itemView.findViewById<TextView>(R.id.notice_list_month_text).text = model[position].month

        viewHolder.itemView.setOnClickListener {
            var intent = Intent(context, NoticeDetailUpdatedActivity::class.java)
            intent.putExtra("notice_id",model[position].id)
            // The context passed in need not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        setAnimation(viewHolder.itemView, position)
    }

    private fun setAnimation(view: View, pos: Int) {
        // Scrolling back to earlier rows does not replay the animation. For example, after
        // positions 0 to 5 have been bound, rebinding position 3 skips it.
        if (pos > lastPos) {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
            view.startAnimation(animation)
            lastPos = pos
        }
    }

    override fun getLayout(): Int {
        return R.layout.notice_list_item
    }
}
