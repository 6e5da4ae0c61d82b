/*
 * A row with no data that only inflates the seprator_line layout, so every instance looks the
 * same.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ProfileSepratorLine() : Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // no data to add
    }

    override fun getLayout(): Int {
        return R.layout.seprator_line
    }
}
