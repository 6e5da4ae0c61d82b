package com.galmelio.dps_kolar.NewUpdate.Interfaces

/**
 * Lets a SearchBookListCell hand the tapped book back to the screen that lists it
 * (LibrarySearchBookActivity), which sends the request.
 */
interface RequestBookInterface {
    fun requestBook(bookID: String)
}
