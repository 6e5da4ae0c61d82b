/*
 * Renders one notice attachment, given as a URL string, as a tappable thumbnail in a Groupie list.
 * bind picks a branch by substring checks on the string in a fixed order. Each branch sets either
 * a Picasso-loaded image or a type icon on the same ImageView, then attaches a click listener that
 * opens the attachment. Images, PDFs, MP4 video and CSV go to an external ACTION_VIEW handler,
 * while spreadsheets and documents go to WebViewActivity with the URL as an extra. Strings that
 * match no branch get the spreadsheet icon and no click listener.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galmelio.dps_kolar.Activity.WebViewActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.notice_attachment_adapter.view.*

class NoticeAttachmentsCell(val attachment: String, val context:Context) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.notice_attachment_adapter
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
       val imageView = viewHolder.itemView.notice_images_id
        Picasso.with(context).cancelRequest(imageView)
        // The transformation comes from Helpers and is built for this ImageView, but only the
        // image branch applies it.
        val transformation:Transformation = Helpers.getPicassoTransformation(imageView)
        // Checks run top to bottom and the first hit wins, so their order decides the type:
        // "a.jpg?x=.pdf" is treated as an image, for example. "jpg" and "JPG" have no leading dot,
        // so they match anywhere in the string, not only at the extension.
        if(attachment.contains(".jpeg") || attachment.contains(".png")
            || attachment.contains("jpg") || attachment.contains("JPG")){
            Picasso.with(context).load(attachment).transform(transformation).into(viewHolder.itemView.notice_images_id)
            val uri = Uri.parse(attachment)
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context. The MIME
            // type is image/jpeg for every image extension, including .png.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setDataAndType(uri, "image/jpeg")
            }
            viewHolder.itemView.notice_images_id.setOnClickListener {
                context.startActivity(intent)
            }
        }else if(attachment.contains(".pdf") || attachment.contains(".PDF")){
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_pdf)
            val uri = Uri.parse(attachment)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri,"application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            viewHolder.itemView.notice_images_id.setOnClickListener { openAttachment(intent) }

        }else if(attachment.contains(".xls") || attachment.contains(".xlsx")){
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_xls)
            // Spreadsheets go to WebViewActivity under the "url" extra rather than to an external
            // viewer, and this intent carries no NEW_TASK flag.
            val intent = Intent(context,WebViewActivity::class.java)
            intent.putExtra("url",attachment)
            viewHolder.itemView.notice_images_id.setOnClickListener {
                context.startActivity(intent)
            }
        }else if(attachment.contains(".doc") || attachment.contains(".docx")){
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_doc)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url",attachment)
            viewHolder.itemView.notice_images_id.setOnClickListener {
                context.startActivity(intent)
            }
        } else if(attachment.contains("MP4") || attachment.contains("mp4")){
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_audio)

            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_VIEW
                setDataAndType(Uri.parse(attachment), "video/mp4")
            }
            viewHolder.itemView.notice_images_id.setOnClickListener { openAttachment(intent) }
        } else if(attachment.contains("csv")){
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_file_csv)

            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_VIEW
                setDataAndType(Uri.parse(attachment), "text/*")
            }
            viewHolder.itemView.notice_images_id.setOnClickListener { openAttachment(intent) }
        }
        else{
            // The click listener is cleared in this fallback, so tapping an unrecognised attachment
            // starts nothing from this bind.
            viewHolder.itemView.notice_images_id.setImageResource(R.drawable.ic_xls)
            viewHolder.itemView.notice_images_id.setOnClickListener(null)
        }

    }

    // No app on the device may handle the attachment's type.
    private fun openAttachment(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
