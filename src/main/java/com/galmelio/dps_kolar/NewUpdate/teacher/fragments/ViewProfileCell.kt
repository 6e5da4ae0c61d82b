/*
 * Groupie row that shows the user's name, stored in shared preferences under Constant.NAME, using
 * the view_profile_cell layout.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.content.Context
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ViewProfileCell(val context: Context):Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val viewProfile = viewHolder.itemView.findViewById<TextView>(R.id.teacher_view_profile_name)
        // The name is read again from preferences on every bind, so a changed stored name appears
        // the next time the row binds.
        viewProfile.setText(Helpers.getSharePrefs(context, Constant.NAME))
    }

    override fun getLayout(): Int {
        return R.layout.view_profile_cell
    }
}
