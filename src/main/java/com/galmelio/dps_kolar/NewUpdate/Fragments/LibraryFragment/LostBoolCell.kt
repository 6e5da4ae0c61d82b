/*
 * Groupie list row that shows one lost library book. bind() sets the title directly and places the
 * lost date, status and fine type each into its own formatted string resource in the
 * lost_book_adapter layout.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

import android.content.Context

import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.LostBookModel.Lost
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.lost_book_adapter.view.*

class LostBoolCell(val model: Lost,val context: Context): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.lost_book_title.text = model.book
        viewHolder.itemView.lost_book_on.text = context.resources.getString(R.string.lost_on,model.lostDate)
        // The status value is shown in the view named lost_book_auth, through the lost_stat
        // resource.
        viewHolder.itemView.lost_book_auth.text = context.resources.getString(R.string.lost_stat,model.status)
        viewHolder.itemView.lost_book_fine_type.text = context.resources.getString(R.string.lost_fine,model.fineType)
    }

    // Groupie inflates this layout for the row and uses the id as its view type.
    override fun getLayout(): Int {
        return R.layout.lost_book_adapter
    }

}
