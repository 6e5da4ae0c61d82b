/*
 * A Groupie list row for one body part: bind puts the drawable resource id into the image view and
 * the title into the name text of the body_detail_adapter layout.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.view.View

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.body_detail_adapter.view.*

class MedicalReportCell(val title: String, val image: Int) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {

        val view: View = viewHolder.itemView

        view.body_part_image.setImageResource(image)

        view.bodey_part_name.text = title
    }

    override fun getLayout(): Int {
        return R.layout.body_detail_adapter
    }
}
