/*
 * Holds one RequestedBook entry as three strings, and Gson fills requestedOn from the JSON key
 * requested_on.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.RequestedBookModel

import com.google.gson.annotations.SerializedName

data class RequestedBook(
    val author: String,
    val book: String,
    @SerializedName("requested_on")
    val requestedOn: String
)
