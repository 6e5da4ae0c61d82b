/*
 * Groupie row showing one notification's title, date and category, and opening a screen chosen by
 * that category when tapped. bind reads the list entry at the adapter position and fills the text
 * views. It slides the row in on first appearance and installs a click listener that matches the
 * category against the companion constants. lastPos is this instance's only mutable state and is
 * kept across binds.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Medical.MedicalActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeDetailUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeworkDetail
import com.galmelio.dps_kolar.NewUpdate.NewModels.NotificationModel.NotificationUpdatedModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.notification_cell.view.*

class NotificationUpdatedCell(val model:ArrayList<NotificationUpdatedModel>, val context: Context):Item<ViewHolder>(){

    // Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
    private var lastPos:Int = -1


    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.notification_new_title.text = model[position].title
        viewHolder.itemView.notification_new_addedOn.text = "Added on : ${model[position].added_on}"
        viewHolder.itemView.notification_new_cat.text = "Category : ${model[position].category}"

        setAnimation(viewHolder.itemView, position)

        viewHolder.itemView.setOnClickListener {
            val post_id = model[position].extra_params
            val cat = model[position].category
            // A category matching none of the three constants falls through, so tapping that row
            // does nothing.
            when(cat){
                NOTICE_CAT ->{
                    context.startActivity(Intent(context,NoticeDetailUpdatedActivity::class.java).putExtra("notice_id",post_id))
                }
                HOMEWORK_CAT ->{
                    context.startActivity(Intent(context, PracticeworkDetail::class.java).putExtra("pw_id",post_id))
                }
                MEDICAL_CAT->{
                    context.startActivity(Intent(context, MedicalActivity::class.java))
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.notification_cell

    // Slides in only rows that appear below the furthest position shown so far
    private fun setAnimation(viewToAnimate: View, position:Int){
        // Example: after rows 0 to 5 have appeared lastPos is 5, so rebinding row 3 on scroll-up
        // skips the animation while row 6 animates and raises lastPos to 6.
        if(position>lastPos){
            val animation:Animation = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left)
            viewToAnimate.startAnimation(animation)
            lastPos = position
        }
    }

    companion object{
        /**
         * These strings must equal the model's category values exactly, since the when compares
         * them with equality.
         */
        const val NOTICE_CAT:String="Notice Added"
        const val HOMEWORK_CAT:String="Practicework Added"
        const val MEDICAL_CAT:String="Medical"
    }

}
