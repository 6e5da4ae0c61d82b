/*
 * A Groupie list item that inflates the calendar cell layout and binds no data to it.
 */
package com.galmelio.dps_kolar.Activity.StudentCalendarActivity

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CalendarCell: Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

    override fun getLayout(): Int {
        return R.layout.calendar_cell_item
    }
}
