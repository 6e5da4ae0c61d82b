/*
 * Wraps the invoice-detail response: a result string plus the inv_details array, which Gson reads
 * into InvDetail objects.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.invoice_detail

import com.google.gson.annotations.SerializedName

data class InvoiceDetail(
    @SerializedName("inv_details")
    val invDetails: ArrayList<InvDetail>,
    @SerializedName("result")
    val result: String
)
