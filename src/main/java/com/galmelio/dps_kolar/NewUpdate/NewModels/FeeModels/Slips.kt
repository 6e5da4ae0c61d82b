/*
 * Holds one fee slip parsed by Gson: fee type, billed and received amounts, covered period and
 * last payment date, all as Strings.
 */
package com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels

import com.google.gson.annotations.SerializedName

data class Slips(
    val amount: String,
    @SerializedName("amount_received") val amountReceived: String,
    val feetype: String,
    val fromDate: String,
    val invoicefeeID: String,
    @SerializedName("last_payment_date") val lastPaymentDate: String,
    val toDate: String
)
