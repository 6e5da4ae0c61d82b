/*
 * Renders one fee slip row in a Groupie list and opens the invoice detail screen when the row is
 * tapped. Each cell holds the whole slip list and picks its slip by the bind position, so list
 * indexes and adapter positions must line up.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.Slips
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class FeesListCell(val context: Context, val dataModel:ArrayList<Slips>): Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val feeInfo = dataModel[position]
        val periodText = viewHolder.itemView.findViewById<TextView>(R.id.fees_list_period )
        periodText.text = "${feeInfo.fromDate} - ${feeInfo.toDate}"
        viewHolder.itemView.findViewById<TextView>(R.id.feetype_text ).text = feeInfo.feetype
        // Shows the ID without its first four characters, while the tap passes on the full ID; a
        // null ID or one shorter than four characters throws here.
        viewHolder.itemView.findViewById<TextView>(R.id.fee_invoice_id ).text = feeInfo.invoicefeeID!!.substring(4)
        viewHolder.itemView.findViewById<TextView>(R.id.fee_last_pay ).text = feeInfo.lastPaymentDate
        viewHolder.itemView.findViewById<TextView>(R.id.fee_ttl_amt ).text = "₹ "+feeInfo.amount
        viewHolder.itemView.findViewById<TextView>(R.id.fee_amt_rcvd ).text = "₹ "+feeInfo.amountReceived
        val imageview = viewHolder.itemView.findViewById<ImageView>(R.id.fee_list_img)

        // A tick appears only when the received amount equals the total; every other pair shows
        // the close icon.
        if( feeInfo.amount == feeInfo.amountReceived){
            imageview.setImageResource(R.drawable.ic_correct_signal)
        }
        else{
            imageview.setImageResource(R.drawable.ic_close)
        }

        viewHolder.itemView.setOnClickListener {
            val i = Intent(context, InvoiceDetailActivity::class.java)
            // Required because `context` may not be an Activity, and a non-Activity context cannot
            // start an activity outside a new task.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra("invoice_id", feeInfo.invoicefeeID)

            // The two-argument `startActivity` exists only from API 16; with null options, both
            // branches start the same intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(i, null);
            } else{
                context.startActivity(i);
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fees_list_adapter
    }
}
