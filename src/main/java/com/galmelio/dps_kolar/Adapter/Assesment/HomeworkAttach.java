/*
 * Lists homework attachments given as URL strings, one row per array entry. When a row is bound, a
 * substring test on its URL picks both the icon and what a tap does. Image URLs get a Picasso
 * thumbnail and open an image viewer. PDF, spreadsheet and Word URLs get a fixed icon and open
 * through openAttachment, which shows a toast when no app can handle the intent. Every other URL
 * is passed to the TapHomeworkAttachmentListener supplied by the host.
 */
package com.galmelio.dps_kolar.Adapter.Assesment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

public class HomeworkAttach extends RecyclerView.Adapter<HomeworkAttach.ViewHolder> {

    Context context;
    /**
     * The row count is the array length, so this array must not be null.
     */
    String[] data;
    TapHomeworkAttachmentListener tapHomeworkAttachmentListener;


    public HomeworkAttach(Context context, String[] data, TapHomeworkAttachmentListener tapHomeworkAttachmentListener) {
        this.context = context;
        this.data = data;
        this.tapHomeworkAttachmentListener = tapHomeworkAttachmentListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homewrk_attach_adapter, parent, false);
        return new HomeworkAttach.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setupViews(data[position]);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.homewrk_attach_pic);
            textView = itemView.findViewById(R.id.homewrk_attach_name);
        }

        private void setupViews(String data) {

            // Stops any load still pending on this recycled ImageView so an earlier row's picture
            // cannot arrive after the new bind.
            Picasso.with(context).cancelRequest(imageView);
            // The tests run in order and use contains, so the first one that matches wins. For
            // example, "a.docx" contains ".doc" and gets the Word branch, while any URL containing
            // "jpg" anywhere is treated as an image.
            if (data.contains(".jpeg") || data.contains(".png") || data.contains("jpg")) {
                Picasso.with(context).load(data).placeholder(R.drawable.drawable_progress_animation).into(imageView);
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Every image branch uses the image/jpeg type, including PNG URLs.
                intent.setDataAndType(uri, "image/jpeg");
                imageView.setOnClickListener(view -> context.startActivity(intent));
            }
            else if (data.contains(".pdf")) {
                imageView.setImageResource(R.drawable.ic_pdf);
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imageView.setOnClickListener(view -> openAttachment(intent));
            }
            else if (data.contains(".xls") || data.contains(".xlsx")) {
                imageView.setImageResource(R.drawable.ic_xls);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(data), "application/vnd.ms-excel");
                imageView.setOnClickListener(view -> openAttachment(intent));
            }
            else if (data.contains(".doc") || data.contains(".docx")) {
                imageView.setImageResource(R.drawable.ic_doc);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(data), "application/msword");
                imageView.setOnClickListener(view -> openAttachment(intent));
            } else {
                // Any other attachment type is handed to the listener
                imageView.setImageResource(R.drawable.ic_doc);
                imageView.setOnClickListener(view -> tapHomeworkAttachmentListener.openCSVFile(data));
            }


        }
    }


    /**
     * Catches only ActivityNotFoundException, which startActivity throws when no installed app
     * accepts the intent's data and type.
     */
    private void openAttachment(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host to handle URLs that match none of the extension tests; openCSVFile
     * receives the raw URL string, whatever its type.
     */
    public interface TapHomeworkAttachmentListener {
        void openCSVFile(String url);
    }
}
