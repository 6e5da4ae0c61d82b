/*
 * Wraps the issued-book list, read from the "issue_books" key, together with a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.IssuedBookModel

import com.google.gson.annotations.SerializedName

data class IssuedBooksModel(
    @SerializedName("issue_books")
    val issueBooks: ArrayList<IssueBook>,
    val result: String
)
