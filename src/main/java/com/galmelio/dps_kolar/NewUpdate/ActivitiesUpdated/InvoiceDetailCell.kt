/*
 * Binds one payment record from the invoice detail list into a row of the invoice_detail_cell
 * layout, copying each field of the model into its matching text view. Groupie calls getLayout to
 * inflate the row and bind to fill it, once for each item that InvoiceDetailActivity adds to its
 * adapter.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.invoice_detail.InvDetail
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.invoice_detail_cell.view.*

class InvoiceDetailCell(val context: Context, val model: InvDetail) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.invoice_detail_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // substring(4) drops the first four characters, so "ABCD1234" shows as "1234"; the !!
        // makes a null ID throw here.
        viewHolder.itemView.fee_transaction_id.text = "Fee Transaction ID : " + model.feetransactionID!!.substring(4)
        viewHolder.itemView.invoice_detail_remarksTextView.text = model.remarks
        viewHolder.itemView.invoice_detail_bankNameTextView.text = model.name
        viewHolder.itemView.invoice_detail_chequeNumberTextView.text = model.chequeno
        viewHolder.itemView.invoice_detail_cheque_dateTextView.text = model.chequeDate
        viewHolder.itemView.invoice_detail_reason_textView.text = model.reason
        // The invoice ID is cut the same way, keeping everything from index 4 on.
        viewHolder.itemView.invoice_detail_invoiceIDTextView.text = model.invoiceID!!.substring(4)
        viewHolder.itemView.invoice_detail_amount_receviedTextView.text = model.amountReceived
        viewHolder.itemView.invoice_detail_payment_chequeTextView.text = model.paymentMode
        viewHolder.itemView.invoice_detail_status.text = model.status
    }
}
