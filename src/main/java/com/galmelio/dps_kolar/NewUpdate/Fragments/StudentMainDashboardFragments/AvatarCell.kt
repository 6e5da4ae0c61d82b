/*
 * Groupie cell for one avatar choice that loads the photo URL into avatar_image. On tap it first
 * reports the string through AvatarSelectedInterface. It then stores the same string in shared
 * preferences under Constant.PHOTO.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.content.Context
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.AvatarSelectedInterface
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.avatar_cell.view.*

class AvatarCell(
    val photo: String,
    val context: Context,
    private val avatarSelectedInterface: AvatarSelectedInterface
) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        Picasso
            .with(context)
            .load(photo)
            .transform(Helpers.getPicassoTransformation(viewHolder.itemView.avatar_image))
            .into(viewHolder.itemView.avatar_image)

        viewHolder.itemView.setOnClickListener {
            // Tapping the same avatar again reports and stores the same value once more, because
            // nothing here skips repeats.
            avatarSelectedInterface.selectedAvatar(photo)
           Helpers.setSharedPrefs(context, Constant.PHOTO, photo )
        }

    }

    override fun getLayout(): Int {
        return R.layout.avatar_cell
    }
}
