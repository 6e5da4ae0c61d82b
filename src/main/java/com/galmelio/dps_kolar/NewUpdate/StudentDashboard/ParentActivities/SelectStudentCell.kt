/*
 * A Groupie list item that renders one student card with the scholar ID, name and photo. Tapping
 * the card stores that student's ID in shared preferences and then opens StudentMainDashboard.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.ParentStudentsModel.Student
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.select_student_cell.view.*

class SelectStudentCell(val model: Student, val context: Context) : Item<ViewHolder>() {
    
    @SuppressLint("SetTextI18n")
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.select_student_addmisionID.text = "Scholar ID : ${model.studentID}"
        viewHolder.itemView.select_student_name.text = model.name
        
        // The photo is loaded with the Helpers transformation applied, and ic_user is shown if
        // loading fails.
        val target = Helpers.getPicassoTransformation(viewHolder.itemView.select_student_imageView)
        Picasso.with(context)
                .load(model.photo)
                .transform(target)
                .error(R.drawable.ic_user)
                .into(viewHolder.itemView.select_student_imageView)
        
        viewHolder.itemView.setOnClickListener {
            
            // The ID is saved before the dashboard starts, so it is already stored when that
            // activity launches.
            Helpers.setSharedPrefs(context, Constant.STUDENT_ID, model.studentID)
            val options: Bundle? = null
            val intent = Intent(context, StudentMainDashboard::class.java)
            if (Build.VERSION.SDK_INT >= 16) {
                // With a null options Bundle, the API 16+ overload starts the activity the same
                // way as the plain call in the else branch.
                context.startActivity(intent, options)
            } else {
                context.startActivity(intent)
            }
        }
    }
    
    override fun getLayout(): Int {
        // Groupie inflates this layout for every SelectStudentCell.
        return R.layout.select_student_cell
    }
}
