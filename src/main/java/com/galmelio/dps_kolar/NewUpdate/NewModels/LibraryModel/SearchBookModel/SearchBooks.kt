/*
 * Holds one SearchBooks entry in which every field is a String, price and quantity included.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.SearchBookModel

import com.google.gson.annotations.SerializedName

data class SearchBooks(
    @SerializedName("ISBN_NO")
    val iSBNNO: String,
    val author: String,
    val book: String,
    val bookID: String,
    val bookcatID: String,
    val content: String,
    @SerializedName("due_quantity")
    val dueQuantity: String,
    @SerializedName("front_page")
    val frontPage: String,
    @SerializedName("last_page")
    val lastPage: String,
    val price: String,
    val quantity: String,
    val rack: String,
    val status: String,
    @SerializedName("subject_code")
    val subjectCode: String,
    @SerializedName("unique_code")
    val uniqueCode: String
)
