/*
 * Header row that shows the parent's avatar and name with the currently selected student, reusing
 * the profile header layout and hiding its student-only parts. All values come in through the
 * constructor, so bind only copies them into views.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.profile_header_cell.view.*

class ParentHeaderCell(val name:String, val image:String, val selectedStudent:String, val context: Context):Item<ViewHolder>(){

    @SuppressLint("RestrictedApi")
    override fun bind(viewHolder: ViewHolder, position: Int) {

        // If loading the image URL fails, the ic_user drawable is shown instead.
        Picasso.with(context)
            .load(image)
            .error(R.drawable.ic_user)
            .transform(Helpers.getPicassoTransformation(viewHolder.itemView.profile_header_imageView))
            .into(viewHolder.itemView.profile_header_imageView)

        viewHolder.itemView.profile_header_name.text = name
        viewHolder.itemView.profile_header_class.text = "Selected Student : $selectedStudent"
        // INVISIBLE keeps the scholar ID's space in the layout, while GONE on the avatar button
        // removes its space entirely.
        viewHolder.itemView.profile_header_scholar_id.visibility = View.INVISIBLE
        viewHolder.itemView.changeAvatarFABButton.visibility = View.GONE
    }

    override fun getLayout(): Int = R.layout.profile_header_cell

}
