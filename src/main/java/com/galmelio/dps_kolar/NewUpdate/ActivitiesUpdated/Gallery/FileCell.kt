/*
 * List item that shows one image from a shared list of image addresses and, when tapped, opens
 * the whole list full screen at that image. Every cell gets the whole list and indexes it by
 * the adapter position, so position must be a valid index into file.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.content.Context
import android.view.View

import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.stfalcon.frescoimageviewer.ImageViewer
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.file_cell.view.*

class FileCell(val context: Context, val file: ArrayList<String>) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.file_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // At position 2 the cell shows file[2].
        Picasso.with(context).load(file[position]).into(viewHolder.itemView.gallery_file_image_item_new)

        viewHolder.itemView.gallery_file_image_item_new.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                showPicker(position)
            }

        })
    }

    private fun showPicker(position: Int) {
        ImageViewer.Builder<String>(context, file)
            .setFormatter(object : ImageViewer.Formatter<String> {
                override fun format(customImage: String?): String {
                    return customImage.orEmpty()
                }
            })
            .setStartPosition(position)
            .allowZooming(true)
            .allowSwipeToDismiss(true)
            .show()


    }
}
