/*
 * Shows each attachment URL of a notice as a thumbnail or file-type icon and opens it in an
 * outside app on tap. Binding passes the URL to the holder's setupViews, which chooses what to
 * show by substring of the URL. Images are loaded by Picasso. PDF, spreadsheet and Word links get
 * a fixed icon and an ACTION_VIEW intent with the matching MIME type. The holder reaches the
 * adapter's context through outerAdapter to start activities.
 */
package com.galmelio.dps_kolar.Adapter.Notice;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

public class NoticeAttachmentsAdapter extends RecyclerView.Adapter<NoticeAttachmentsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Attachment URLs, one row each. The array length is the item count.
     */
    private String[] model;

    public NoticeAttachmentsAdapter(Context context, String[] model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.notice_attachment_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setupViews(model[position]);
    }

    @Override
    public int getItemCount() {
        return model.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.notice_attachment_image);
        }

        private void setupViews(String url) {
            Uri uri;
            Intent intent;
            // Holders are reused, so a load still pending for an earlier URL is cancelled before
            // it can land on this view.
            Picasso.with(context).cancelRequest(imageView);
            // The checks run in order and match anywhere in the URL. A URL that matches several
            // tests takes the first matching branch.
            if (url.contains(".jpeg") || url.contains(".png") || url.contains("jpg")) {
                Picasso.with(context).load(url).placeholder(R.drawable.drawable_progress_animation).into(imageView);
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW);
                // Every image type, PNG included, is sent with the image/jpeg MIME type.
                intent.setDataAndType(uri, "image/jpeg");
                imageView.setOnClickListener(view -> outerAdapter().context.startActivity(intent));
            } else if (url.contains(".pdf")) {
                imageView.setImageResource(R.drawable.ic_pdf);
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imageView.setOnClickListener(view -> openAttachment(intent));
            } else if (url.contains(".xls") || url.contains(".xlsx")) {
                imageView.setImageResource(R.drawable.ic_xls);
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/vnd.ms-excel");
                imageView.setOnClickListener(view -> openAttachment(intent));
            } else if (url.contains(".doc") || url.contains(".docx")) {
                imageView.setImageResource(R.drawable.ic_doc);
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/msword");
                imageView.setOnClickListener(view -> openAttachment(intent));
            } else {
                // Any other URL gets the document icon and no click action. Clearing the listener
                // stops a reused view from keeping the previous row's action.
                imageView.setImageResource(R.drawable.ic_doc);
                imageView.setOnClickListener(null);

            }
        }

        private NoticeAttachmentsAdapter outerAdapter() {
            return NoticeAttachmentsAdapter.this;
        }

        /**
         * Wraps startActivity so that a tap with no handler app does nothing instead of crashing.
         */
        private void openAttachment(Intent intent) {
            try {
                outerAdapter().context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can display this attachment.
            }
        }

    }
}
