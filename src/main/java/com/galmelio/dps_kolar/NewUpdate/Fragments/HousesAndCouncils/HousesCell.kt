/*
 * Binds one member student into a list row with their name, role and a round photo. The image is
 * loaded from the house's photo path joined with the student's file name, falling back to a
 * default user icon on error.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.HousesAndCouncils

import android.content.Context

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.HouseModel.Studata
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.house_list_cell.view.*

class HousesCell(private val photoPath: String, val model: Studata, val context: Context) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.house_student_name.text = model.stuName
        viewHolder.itemView.house_student_role.text = "Role : ${model.role}"

        // The address is plain concatenation, so "base/" plus "a.jpg" gives "base/a.jpg". The
        // shared prefix must end with its own separator.
        val imageURL = photoPath + model.photo
        val transformationView = Helpers.getPicassoTransformation(viewHolder.itemView.house_stu_image)
        Picasso.with(context).load(imageURL).error(R.drawable.ic_user)
            .transform(transformationView)
            .into(viewHolder.itemView.house_stu_image)
    }

    override fun getLayout(): Int {
        return R.layout.house_list_cell
    }
}
