/*
 * A Groupie grid row that only inflates the subject tile layout and binds no data;
 * TeacherSelectSubjectActivity adds a fixed run of these rows.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.activities

import android.content.Context
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SelectSubjectItem(val context: Context) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.setOnClickListener {

        }
    }

    override fun getLayout(): Int {
        return R.layout.teacher_select_subject_item
    }
}
