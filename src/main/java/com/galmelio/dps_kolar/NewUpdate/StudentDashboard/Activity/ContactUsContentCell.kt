/*
 * Renders one contact row in a Groupie list: an icon from a drawable resource id, a title and a
 * detail text. For the "call" and "email" types the whole row becomes tappable. A "call" row uses
 * the detail text as a phone number, and an "email" row passes it to sendEmail as the recipient.
 * Any other type, including the empty string, leaves the row without a click listener.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ContactUsContentCell(val image : Int,
                           val title : String,
                           val description : String,
                           val context: Context,
                           val type: String) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<ImageView>(R.id.contact_us_content_imageView)
            .setImageDrawable(context.resources.getDrawable(image))
        viewHolder.itemView.findViewById<TextView>(R.id.contact_us_content_title).text = title
        viewHolder.itemView.findViewById<TextView>(R.id.contact_us_content_detail).text = description

        // The match is exact and case-sensitive, so "Call" or " call" gets no listener.
        if(type == "call"){
            viewHolder.itemView.setOnClickListener {
                try {
                    val phoneIntent = Intent(Intent.ACTION_CALL)
                    // For example, a description of 0801234567 becomes the URI tel:0801234567.
                    // ACTION_CALL places the call directly, without showing the dialer. Any
                    // exception from startActivity, such as one for a missing call permission, is
                    // only printed.
                    phoneIntent.data = Uri.parse("tel:$description")
                    context.startActivity(phoneIntent)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        else if(type == "email"){

            // The app name is read once per bind and captured by the listener below.
            val mm = context.resources.getString(R.string.app_name)

            viewHolder.itemView.setOnClickListener {
                try {
                    // The subject reads "From app : <app name> | id : <stored login user id>", and
                    // the message body is empty.
                    sendEmail(description ,"From app : $mm | id : ${Helpers.getSharePrefs(context,
                        Constant.LOGIN_USER_ID)}","")
                }catch (e : PackageManager.NameNotFoundException){
                    e.printStackTrace()
                }
            }
        }
    }
    override fun getLayout(): Int {
        return R.layout.contact_us_content_cell
    }
    private fun sendEmail(recipient: String, subject: String, message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message)

        try {
            // The chooser lists every app that handles ACTION_SEND with text/plain. If none can be
            // launched, the exception is printed and nothing is shown to the user.
            context.startActivity(Intent.createChooser(intent, "Choose Email Client..."))
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

}
