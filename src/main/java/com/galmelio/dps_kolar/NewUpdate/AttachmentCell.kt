/*
 * Renders one attachment URL as a grid cell and makes tapping it open the file. bind picks a
 * branch by substring checks on the URL, in the order image, PDF, spreadsheet, document, then a
 * fallback, so the first match wins. Images are loaded with Picasso through the transformation
 * from Helpers, while the other types get a fixed icon. Each matching branch builds its Intent
 * once per bind and sets it as the click listener of the same ImageView.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.galmelio.dps_kolar.Activity.WebViewActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class AttachmentCell(private val attachment: String, val context: Context, val activity: Activity) : Item<ViewHolder>() {

    private val logger = AnkoLogger(this.javaClass.simpleName)

    override fun bind(viewHolder: ViewHolder, position: Int) {
        logger.error("attachment --- > $attachment")
        val rootView = viewHolder.itemView
        val attachmentImage = rootView.findViewById<ImageView>(R.id.attachment_image)
        val picassoTransformation = Helpers.getPicassoTransformation(attachmentImage)
        Picasso.with(context).cancelRequest(attachmentImage)

        // These are plain substring tests anywhere in the URL, so "photo.png.pdf" takes this image
        // branch and not the PDF one.
        if (attachment.contains(".jpeg") || attachment.contains(".png") || attachment.contains("jpg")) {
            Picasso.with(context).load(attachment).transform(picassoTransformation).into(rootView.findViewById<ImageView>(R.id.attachment_image))

            val uri = Uri.parse(attachment)
            val intent: Intent = Intent(Intent.ACTION_VIEW)
            // Every image type is handed to the viewer as image/jpeg, whatever its extension.
            intent.setDataAndType(uri, "image/jpeg")

            rootView.findViewById<ImageView>(R.id.attachment_image).setOnClickListener {
                context.startActivity(intent)
            }

        } else if (attachment.contains(".pdf")) {
            rootView.findViewById<ImageView>(R.id.attachment_image).setImageResource(R.drawable.ic_pdf)

            val uri = Uri.parse(attachment)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // FLAG_ACTIVITY_NEW_TASK lets the viewer start even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            rootView.findViewById<ImageView>(R.id.attachment_image).setOnClickListener {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logger.error("no viewer for $attachment")
                }
            }
        } else if (attachment.contains(".xls") || attachment.contains(".xlsx")) {
            rootView.findViewById<ImageView>(R.id.attachment_image).setImageResource(R.drawable.ic_xls)

            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.parse(attachment), "application/vnd.ms-excel")

            rootView.findViewById<ImageView>(R.id.attachment_image).setOnClickListener {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    logger.error("no viewer for $attachment")
                }
            }
        } else if (attachment.contains(".doc") || attachment.contains(".docx")) {
            rootView.findViewById<ImageView>(R.id.attachment_image).setImageResource(R.drawable.ic_doc)
            // Word documents open inside WebViewActivity, which gets the URL under the "url"
            // extra, instead of going to an external viewer.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", attachment)
            rootView.findViewById<ImageView>(R.id.attachment_image).setOnClickListener { context.startActivity(intent) }
        } else {
            // Anything unmatched falls back to the document icon, and this branch clears the click
            // listener.
            rootView.findViewById<ImageView>(R.id.attachment_image).setImageResource(R.drawable.ic_doc)
            rootView.findViewById<ImageView>(R.id.attachment_image).setOnClickListener(null)
        }

    }

    /**
     * groupie inflates attachment_cell for this item and passes its views to bind.
     */
    override fun getLayout(): Int {
        return R.layout.attachment_cell
    }
}
