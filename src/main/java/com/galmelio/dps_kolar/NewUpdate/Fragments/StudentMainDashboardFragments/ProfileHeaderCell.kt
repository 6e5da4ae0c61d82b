/*
 * A Groupie row for the top of the profile that shows name, class, scholar ID and a round avatar,
 * and lets the user pick a new avatar. bind reads the stored photo URL from shared preferences and
 * loads it into the circular view with Picasso. The button opens a dialog holding a three-column
 * grid of AvatarCell items, each given this cell as its AvatarSelectedInterface callback.
 * selectedAvatar then saves the choice under the same PHOTO key, reloads the image and closes the
 * dialog.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.AvatarSelectedInterface
import com.galmelio.dps_kolar.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ProfileHeaderCell(val name : String, val image : String, val classSection : String, val admissionId : String , val context: Context, val activity : Activity) : Item<ViewHolder>(), AvatarSelectedInterface {

    /**
     * Set in bind, and used by selectedAvatar, which is only reached from the dialog that the
     * bound view's button opens.
     */
    private lateinit var circleImageView: CircularImageView
    lateinit var avatarArray: Array<String>
    /**
     * This starting value is replaced in bind by the stored PHOTO preference and in selectedAvatar
     * by the picked URL.
     */
    var avatarImage: String = "http://school-media.example/pixel_panel/uploads/user_photo/avatar1.png"
    /**
     * Built once per cell with its context and reused on each opening, so selectedAvatar can
     * dismiss the same dialog that was shown.
     */
    val dialog = Dialog(context)
    /**
     * requestFeature may only be called before content is set, so this flag stops the reused
     * dialog's window from getting it again on a second opening.
     */
    private var noTitleRequested = false





    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        circleImageView = view.findViewById(R.id.profile_header_profileImageView)
        view.findViewById<TextView>(R.id.profile_header_name).text = name
        view.findViewById<TextView>(R.id.profile_header_class).text = classSection
        view.findViewById<TextView>(R.id.profile_header_scholar_id).text ="Scholar ID : "+ admissionId

        view.findViewById<FloatingActionButton>(R.id.changeAvatarFABButton).setOnClickListener {
            showAvatarCustomDialog()
        }

        val transFormation = Helpers.getPicassoTransformation(circleImageView)

         // The saved preference takes precedence over the default, and if the load fails Picasso
         // shows ic_user instead.
         avatarImage = Helpers.getSharePrefs(context, com.galmelio.dps_kolar.NewUpdate.Constants.Constant.PHOTO)



        Picasso.with(context).load(avatarImage).error(R.drawable.ic_user).transform(transFormation).into(circleImageView)

    }


    override fun getLayout(): Int {
        return R.layout.profile_header_cell
    }

    override fun selectedAvatar(avatar: String) {
        avatarImage = avatar
        Helpers.setSharedPrefs(context, com.galmelio.dps_kolar.NewUpdate.Constants.Constant.PHOTO, avatar)
        val transFormation = Helpers.getPicassoTransformation(circleImageView)
        // A failed load here falls back to ic_boy, unlike bind, which falls back to ic_user.
        Picasso.with(context).load(avatar).transform(transFormation).error(context?.resources?.getDrawable(R.drawable.ic_boy)).into(circleImageView)
        dialog.dismiss()
    }


    private fun showAvatarCustomDialog() {
        try {
            val window = dialog.window
            if (window != null && !noTitleRequested) {
                window.requestFeature(Window.FEATURE_NO_TITLE)
                noTitleRequested = true
            }
            // Content is set again on each opening, so every opening builds a new grid and
            // adapter.
            dialog.setContentView(R.layout.select_avatar_custom_dialog)
            dialog.setCancelable(true)


            val avatarRV = dialog.findViewById<RecyclerView>(R.id.avatar_recyclerView)

            val layoutManager = GridLayoutManager(context, 3)
            val adapter = GroupAdapter<ViewHolder>()

            avatarRV.layoutManager = layoutManager
            avatarRV.adapter = adapter

            // The cells use avatar1 to avatar14, the same URL pattern as the default, so index 1
            // matches the starting avatarImage.
            for (i in 1..14) {
                adapter.add(AvatarCell("http://school-media.example/pixel_panel/uploads/user_photo/avatar$i.png", context, this))
            }

            dialog.show()


        } catch (e: Exception) {
            // If any setup step throws, the stack trace is printed and the dialog is not shown.
            e.printStackTrace()
        }

    }

}
