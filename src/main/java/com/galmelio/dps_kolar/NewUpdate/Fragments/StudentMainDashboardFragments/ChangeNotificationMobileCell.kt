/*
 * Groupie row that inflates change_mobile_cell. Bind writes nothing into the view, so the layout
 * shows as declared.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ChangeNotificationMobileCell(val context: Context, val phoneNumber:String):Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.change_mobile_cell
    }
}
