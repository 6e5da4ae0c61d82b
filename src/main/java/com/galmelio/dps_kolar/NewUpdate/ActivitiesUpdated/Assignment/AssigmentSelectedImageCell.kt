/*
 * A Groupie row that shows one picked image, given by its content Uri, in the selected_image view
 * of selected_image_cell.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.selected_image_cell.view.*

class AssigmentSelectedImageCell(val context: Context, val model: Uri): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        // The bitmap is decoded afresh through the content resolver each time the row is bound.
        var bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, model)
        viewHolder.itemView.selected_image.setImageBitmap(bitmap)

    }

    override fun getLayout(): Int {
        return R.layout.selected_image_cell
    }
}
