/*
 * Fills one row of the lost-book layout with a requested book, setting the title directly and the
 * requested-on date and author through formatted string resources. Groupie inflates the row from
 * getLayout and calls bind for each position.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

import android.content.Context
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.RequestedBookModel.RequestedBook
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class RequestedBookItem(val model: RequestedBook, val context: Context) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val title = viewHolder.itemView.findViewById<TextView>(R.id.lost_book_title)
        title.text = model.book

        val on = viewHolder.itemView.findViewById<TextView>(R.id.lost_book_on)
        on.text = context.resources.getString(R.string.lib_requested_on_date, model.requestedOn)

        val author = viewHolder.itemView.findViewById<TextView>(R.id.lost_book_auth)
        author.text = context.resources.getString(R.string.rqst_auth, model.author)

        val fineType = viewHolder.itemView.findViewById<TextView>(R.id.lost_book_fine_type)
        // The fine-type view is set to empty text on every bind, so a recycled row shows no
        // leftover value.
        fineType.text = ""

    }

    override fun getLayout(): Int {
        return  R.layout.lost_book_adapter
    }
}
