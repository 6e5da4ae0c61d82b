/*
 * Holds one issued-book record read by Gson, mapping the snake_case date keys to camelCase; every
 * field, dates included, stays plain text.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.IssuedBookModel

import com.google.gson.annotations.SerializedName

data class IssueBook(
    val book: String,
    @SerializedName("due_date")
    val dueDate: String,
    val issueID: String,
    @SerializedName("issue_date")
    val issueDate: String,
    val reported: String,
    @SerializedName("return_date")
    val returnDate: String
)
