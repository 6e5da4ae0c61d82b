/*
 * Wraps a list of SearchBooks entries with a result string, in the same shape as
 * RequesteBookModel.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.SearchBookModel

data class SearchBookModel(
    val list: ArrayList<SearchBooks>,
    val result: String
)
