/*
 * A Groupie row in the More tab that shows a model's label and icon. On tap it dispatches by
 * label: only "Homework" has an action, opening TeacherSelectClassActivity, and other labels do
 * nothing.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import com.galmelio.dps_kolar.NewUpdate.teacher.activities.TeacherSelectClassActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.teacher_more_view_cell.view.*

class TeacherMoreViewCell(val context: Context, val model: TeacherMoreModel) :
    Item<ViewHolder>() {


    override fun getLayout(): Int {
        return R.layout.teacher_more_view_cell
    }
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.teacher_more_view_TextView.text = model.name
        // model.image holds a drawable resource id, which is resolved through the context's
        // resources.
        viewHolder.itemView.teacher_more_view_image.setImageDrawable(context.resources.getDrawable(model.image))
        val name = model.name


        viewHolder.itemView.setOnClickListener {

            // Matching is on the exact label text. "Homework" leads to the class grid, while
            // "Logout" or any other label falls through with no action.
            when (name) {
                "Homework" -> {
                    val intent = Intent(context, TeacherSelectClassActivity::class.java)
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, null)
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }


}
