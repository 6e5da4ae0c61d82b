/*
 * Binds one account row of the profile list: title, detail text, icon, and a button whose
 * visibility and target depend on the constructor flags. A buttonStatus of 0 hides the button, and
 * any other value shows it. isTextSecure sets the detail's input type and chooses whether a tap
 * starts ChangePasswordUpdatedActivity or ChangeMobileActivity. The given context loads the icon
 * and also starts those activities.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ChangeMobileActivity
import com.galmelio.dps_kolar.NewUpdate.ChangePasswordUpdatedActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ProfileAccountCell(val title: String, val detail: String, val image: Int, val buttonStatus: Int, val context: Context, val isTextSecure: Boolean): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.profile_account_detail_textView).text = detail
        viewHolder.itemView.findViewById<TextView>(R.id.profile_account_titleTextView).text =
            title
        viewHolder.itemView.findViewById<ImageView>(R.id.profile_account_imagView).setImageDrawable(context.resources.getDrawable(image))
      
        // Groupie reuses views, so both branches set visibility explicitly; otherwise a hidden
        // button could carry over to another row.
        if (buttonStatus == 0) {
            viewHolder.itemView.findViewById<Button>(R.id.profile_account_change_password_button).visibility = View.GONE
        } else  viewHolder.itemView.findViewById<Button>(R.id.profile_account_change_password_button).visibility = View.VISIBLE
        
        if (isTextSecure) {
            viewHolder.itemView.findViewById<TextView>(R.id.profile_account_detail_textView).inputType = 0x00000081
             
            // The listener is replaced on every bind, so a reused view opens the activity for its
            // current row.
            viewHolder.itemView.findViewById<Button>(R.id.profile_account_change_password_button).setOnClickListener {
                val intent = Intent(context, ChangePasswordUpdatedActivity::class.java)
                // On API level 16 and above, the overload with an options Bundle is called with
                // null; older levels use the plain call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, null)
                } else {
                    context.startActivity(intent)
                }
            }

        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.profile_account_detail_textView).inputType = InputType.TYPE_CLASS_TEXT
           
            viewHolder.itemView.findViewById<Button>(R.id.profile_account_change_password_button).setOnClickListener {
                val intent = Intent(context, ChangeMobileActivity::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, null)
                } else {
                    context.startActivity(intent)
                }
            }
        }
        
    }



    /**
     * Groupie inflates this layout for the item; it must contain the detail and title text views,
     * the image view and the button that bind looks up.
     */
    override fun getLayout(): Int = R.layout.profile_account_cell
}
