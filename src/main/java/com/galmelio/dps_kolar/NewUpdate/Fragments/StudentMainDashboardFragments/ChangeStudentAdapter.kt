/*
 * RecyclerView adapter that lists ParentChangeStudentModel entries and lets a tap switch the
 * active student. Each bind reads the saved Constant.STUDENT_ID from shared preferences and
 * highlights the matching row. It also wires a click that saves the new id, moves the highlight
 * through row_index and shows a top snackbar. row_index is shared across all binds, so the border
 * depends on both the saved id and the last row that set it.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.ParentChangeStudentModel
import com.galmelio.dps_kolar.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso

class ChangeStudentAdapter(
    val model: ArrayList<ParentChangeStudentModel>,
    val context: Context,
    val activity: Activity
) : RecyclerView.Adapter<ChangeStudentAdapter.CustomViewHolder>() {

    // position of the highlighted (selected) student row
    private var row_index = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.change_student_cell, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return model.size
    }

    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int
    ) {
        holder.studentName.text = model[position].name
        holder.studentIDS.text = "Scholar ID: ${model[position].studentID}"

        val transformation = Helpers.getPicassoTransformation(holder.studentPhoto)
        // Loads the student's image and falls back to ic_user when loading fails.
        Picasso.with(context)
            .load(model[position].image)
            .error(context.resources.getDrawable(R.drawable.ic_user))
            .transform(transformation)
            .into(holder.studentPhoto)

        // Read once per bind. The click below compares against this snapshot, so tapping the row
        // that is already saved does nothing.
        val selectedStudent = Helpers.getSharePrefs(context, Constant.STUDENT_ID)

        holder.layout1.setOnClickListener {
            if (selectedStudent != model[position].studentID) {
                row_index = position
                // Rebinds every visible row so the green border moves. Example: the saved id is at
                // row 1 and row 2 is tapped; row_index becomes 2, the new id is saved, and the
                // rebind paints row 2 green and row 1 white.
                notifyDataSetChanged()
                Helpers.setSharedPrefs(context, Constant.STUDENT_ID, model[position].studentID)
                Helpers.showSimpleSnackbar(
                    activity,
                    "Student Changed",
                    "student changed to : ${model[position].name}",
                    R.color.cyan_green,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            }
        }

        if (selectedStudent == model[position].studentID) {
            row_index = position
            holder.layout1.background = context.resources.getDrawable(R.drawable.green_border_rectangle)
        } else {
            holder.layout1.background = context.resources.getDrawable(R.drawable.white_round_background)
        }

        // Overrides the background set just above, so the final border follows row_index alone.
        if (row_index == position) {
            holder.layout1.background = context.resources.getDrawable(R.drawable.green_border_rectangle)
        } else {
            holder.layout1.background = context.resources.getDrawable(R.drawable.white_round_background)
        }
    }

    /**
     * The !! makes view holder creation throw if change_student_cell lacks any of these ids.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val studentName = view.findViewById<TextView>(R.id.change_student_name)!!
        val studentPhoto = view.findViewById<CircularImageView>(R.id.change_student_imageView)!!
        val studentIDS = view.findViewById<TextView>(R.id.change_student_id)!!
        val layout1 = view.findViewById<ConstraintLayout>(R.id.change_student_layout)!!
    }

}
