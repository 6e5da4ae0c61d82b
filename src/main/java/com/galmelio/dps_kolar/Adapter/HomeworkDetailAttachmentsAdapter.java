/*
 * Shows homework attachments as images in a RecyclerView, with one row per string in the array
 * given to the constructor. Picasso loads each string as a URL into the row's ImageView from
 * homework_attachments_item.
 */
package com.galmelio.dps_kolar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

public class HomeworkDetailAttachmentsAdapter extends RecyclerView.Adapter<HomeworkDetailAttachmentsAdapter.CustomViewHolder> {

    private Context context;
    private String [] attachments;

    public HomeworkDetailAttachmentsAdapter(Context context,String [] attachments) {
        this.context=context;
        this.attachments=attachments;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_attachments_item,parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.setupViews(attachments[position]);
    }

    @Override
    public int getItemCount() {
        // The array must be non-null, since its length is the row count.
        return attachments.length;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.homework_item_imageView);
        }

        private void setupViews(String url) {
            // Picasso loads images asynchronously and replaces any earlier request on the same
            // ImageView, so a recycled row shows only its new attachment.
            Picasso.with(context).load(url).into(imageView);
        }
    }
}
