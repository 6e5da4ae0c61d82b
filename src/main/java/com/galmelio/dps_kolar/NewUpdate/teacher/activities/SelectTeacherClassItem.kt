/*
 * A Groupie row for the class grid whose tap opens TeacherSelectSubjectActivity through the
 * context it was built with. The row carries no class data, so every tile leads to the same
 * subject screen.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SelectTeacherClassItem(val context: Context) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, TeacherSelectSubjectActivity::class.java)
            // The startActivity overload that takes an options Bundle exists only from API 16.
            // Below that, the one-argument form is used.
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null)
            } else {
                context.startActivity(intent)
            }
        }

    }

    override fun getLayout(): Int {
        return R.layout.teacher_select_class_item
    }
}
