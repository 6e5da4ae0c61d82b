/*
 * Groupie list row that shows one issued library book. bind() fills the issued_book_adapter layout
 * with the book title and its issue, due and return dates, each placed into its own formatted
 * string resource.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

import android.content.Context

import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.IssuedBookModel.IssueBook
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.issued_book_adapter.view.*

class IssueBookCell(val model: IssueBook,val context:Context): Item<ViewHolder>() {
    // Each date is passed as the format argument of a string resource, so the label text around it
    // comes from resources and not from this code.
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.issued_book_title.text = model.book
        viewHolder.itemView.issued_book_on.text = context.resources.getString(R.string.issued_on,model.issueDate)
        viewHolder.itemView.issued_book_due.text = context.resources.getString(R.string.issued_due_date,model.dueDate)
        viewHolder.itemView.issued_book_return.text = context.resources.getString(R.string.issued_return_date,model.returnDate)

    }

    // Groupie uses this layout id both to inflate the row and as its view type.
    override fun getLayout(): Int {
        return R.layout.issued_book_adapter
    }

}
