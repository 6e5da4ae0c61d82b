/*
 * A Groupie list row that shows a fixed title, an optional detail text and an icon; bind copies
 * the three constructor values into the views of profile_detail_cell every time the row is bound
 * or rebound.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ProfileDetailCell(val title : String, val detail : String?, val image : Int, val context: Context) : Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.profile_detail_title_textView).text = title
        view.findViewById<TextView>(R.id.profile_detail_detail_textView).text = detail
        // The image value must be a drawable resource id, since it is resolved through the
        // resources of the context passed in at construction.
        view.findViewById<ImageView>(R.id.profile_detail_imageView).setImageDrawable(context.resources.getDrawable(image))
    }

    override fun getLayout(): Int {
        return R.layout.profile_detail_cell
    }
}
