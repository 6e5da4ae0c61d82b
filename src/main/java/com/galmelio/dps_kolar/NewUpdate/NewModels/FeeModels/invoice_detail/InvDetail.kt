/*
 * Holds one payment entry of an invoice as Gson reads it from JSON, binding each property to the
 * key named in its SerializedName annotation.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.invoice_detail

import com.google.gson.annotations.SerializedName

/**
 * Every value, including amounts and the cheque date, stays as the raw JSON string, so callers
 * must parse numbers or dates themselves.
 */
data class InvDetail(
    @SerializedName("amount_received")
    val amountReceived: String,
    @SerializedName("bank_nameID")
    val bankNameID: String,
    @SerializedName("cheque_date")
    val chequeDate: String,
    @SerializedName("chequeno")
    val chequeno: String,
    @SerializedName("feetransactionID")
    val feetransactionID: String,
    @SerializedName("invoiceID")
    val invoiceID: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("payment_mode")
    val paymentMode: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("received")
    val received: String,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("status")
    val status: String
)
