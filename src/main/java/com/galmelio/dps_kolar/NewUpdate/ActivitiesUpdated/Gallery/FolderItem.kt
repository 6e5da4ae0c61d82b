/*
 * List item for one gallery folder: bind shows the folder's name and makes the whole row open
 * GalleryFileActivity. The folder model travels as a Parcelable extra under the key gallery_model,
 * which the receiving screen must read with the same key. The cast needs Folder to implement
 * Parcelable, or the tap throws a ClassCastException.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.Folder
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.gallery_folders_item.view.*

class FolderItem(val model: Folder, val context: Context) : Item<ViewHolder>() {


    override fun getLayout(): Int {
        return R.layout.gallery_folders_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val folderName = viewHolder.itemView.gallery_folder_name
        folderName.setText(model.folderName)
        // The listener is set on the whole row, not only on the name text, so a tap anywhere on
        // the item opens the folder.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, GalleryFileActivity::class.java)
                intent.putExtra("gallery_model", model as Parcelable)
                context.startActivity(intent)
            }

        })
    }
}
