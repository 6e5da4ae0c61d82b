/*
 * Wraps a list of RequestedBook entries together with a result string.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.RequestedBookModel

data class RequesteBookModel(
    val list: ArrayList<RequestedBook>,
    val result: String
)
