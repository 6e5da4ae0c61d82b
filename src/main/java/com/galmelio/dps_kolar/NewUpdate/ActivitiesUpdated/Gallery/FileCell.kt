/*
 * List item that shows one image from a shared list of image addresses and, when tapped, hands
 * that address to an app that views JPEG images. Every cell gets the whole list and indexes it by
 * the adapter position, so position must be a valid index into file.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.galmelio.dps_kolar.R
import com.stfalcon.frescoimageviewer.ImageViewer
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.file_cell.view.*

class FileCell(val context: Context, val file: ArrayList<String>) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.file_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The address string is given straight to the image view; at position 2 the cell shows
        // file[2].
        viewHolder.itemView.gallery_file_image_item_new.setImageURI(file[position])
        val link = Uri.parse(file.get(position))
        val second = Intent(Intent.ACTION_VIEW)
        // The intent is built once per bind and captured by the click listener, so a tap always
        // opens the image bound at that position.
        second.setDataAndType(link, "image/jpeg");

        viewHolder.itemView.gallery_file_image_item_new.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                context.startActivity(second)
            }

        })
    }

    private fun showPicker(position: Int) {
        ImageViewer.Builder<String>(context, file)
            .setFormatter(object : ImageViewer.Formatter<String> {
                override fun format(customImage: String?): String {
                    return file.get(position)
                }
            })
            .setStartPosition(position)
            .allowZooming(true)
            .allowSwipeToDismiss(true)
            .show()


    }
}
