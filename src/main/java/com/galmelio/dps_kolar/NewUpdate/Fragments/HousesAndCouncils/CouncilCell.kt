/*
 * Renders one council student as a Groupie list row: bind fills the name, a "Role : " label and a
 * circular photo that Picasso loads into the house_list_cell layout. The photo URL is the shared
 * photo path with the student's photo value appended, and the generic user icon shows if loading
 * fails.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.HousesAndCouncils

import android.content.Context
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.GalaxyModel.Studata
import com.galmelio.dps_kolar.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CouncilCell(
    private val photoPath: String,
    val model: Studata,
    val context: Context
): Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.house_student_name).text = model.stuName
        viewHolder.itemView.findViewById<TextView>(R.id.house_student_role).text = "Role : ${model.role}"

        // The two parts are joined with nothing between them, so photoPath must already end where
        // the file name begins.
        val imageUrl = "$photoPath${model.photo}"
        Picasso.with(context)
            .load(imageUrl)
            .error(R.drawable.ic_user)
            .transform(Helpers.getPicassoTransformation(viewHolder.itemView.findViewById<CircularImageView>(R.id.house_stu_image)))
            .into(viewHolder.itemView.findViewById<CircularImageView>(R.id.house_stu_image))

    }

    override fun getLayout(): Int {
        return R.layout.house_list_cell
    }

}
