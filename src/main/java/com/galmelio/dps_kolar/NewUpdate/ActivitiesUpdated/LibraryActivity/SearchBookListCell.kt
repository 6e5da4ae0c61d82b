/*
 * Renders one book search result as a Groupie row. It fills the author, title and price from the
 * SearchBooks model and passes a tap on the row to RequestBookInterface with that book's ID. It
 * also styles the availability label and icon from the model's status code.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity

import android.content.Context
import android.view.View

import com.galmelio.dps_kolar.NewUpdate.Interfaces.RequestBookInterface
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.SearchBookModel.SearchBooks
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import kotlinx.android.synthetic.main.search_book_cell.view.*
import org.jetbrains.anko.textColor

class SearchBookListCell(
    val model: SearchBooks,
    val context: Context,
    private val requestBookInterface: RequestBookInterface
) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {


        viewHolder.itemView.search_book_author_name.text = "Author : " + model.author
        viewHolder.itemView.search_book_name.text = model.book
        viewHolder.itemView.search_book_price.text = "Price : ₹ " + model.price
        // The whole row is clickable, and the request is sent whatever the status is, including
        // for books marked unavailable.
        viewHolder.itemView.setOnClickListener {

            requestBookInterface.requestBook(model.bookID)
        }

        // Only "Y" and "N" are handled. Any other status leaves the label text, icon visibility
        // and color as they were, so a reused row may keep the previous item's look.
        when (model.status) {
            STATUS_YES -> {
                viewHolder.itemView.search_book_status.setText("Book is available")
                viewHolder.itemView.imageView27.visibility = View.VISIBLE
                viewHolder.itemView.search_book_status.textColor =
                    context.resources.getColor(R.color.cyan_green)
            }
            STATUS_NO -> {
                viewHolder.itemView.search_book_status.setText("Book is not available")
                viewHolder.itemView.imageView27.visibility = View.GONE
                viewHolder.itemView.search_book_status.textColor =
                    context.resources.getColor(R.color.materialred)
            }
        }
    }

    /**
     * Groupie inflates this layout for the item before calling bind.
     */
    override fun getLayout(): Int {
        return R.layout.search_book_cell
    }

    companion object {
        const val STATUS_YES = "Y"
        const val STATUS_NO = "N"
    }
}
