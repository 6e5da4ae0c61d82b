/*
 * A Groupie item that shows one immunization name, as split by MedicalVaccineFragment, in
 * vaccine_text of the vaccine_cell layout.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.vaccine_cell.view.*

class VaccineCell(val vaccine : String) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.vaccine_text.text = vaccine
    }

    override fun getLayout() = R.layout.vaccine_cell
}
