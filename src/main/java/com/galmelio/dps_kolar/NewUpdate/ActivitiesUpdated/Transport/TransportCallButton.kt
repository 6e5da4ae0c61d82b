/*
 * A list item with one button that starts a phone call to the given number through an ACTION_CALL
 * intent launched from the supplied context.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button

import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TransportCallButton(val phoneNumner: String, val context: Context) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val layout: View = viewHolder.itemView
        
        // Any exception from starting the call, such as a missing call permission, is only
        // printed, and the tap then does nothing.
        layout.findViewById<Button>(R.id.call_driver_button).setOnClickListener { v ->
            try {
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse("tel:$phoneNumner")
                context.startActivity(callIntent)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.call_button
    }
}
