/*
 * Shows a grid or list of book attachments given as URL strings, each as a thumbnail or a
 * file-type icon. onBindViewHolder picks the image from the text of the URL, and a tap opens
 * WebViewActivity with that URL as the "url" extra.
 */
package com.galmelio.dps_kolar.Adapter.Library;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.WebViewActivity;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewBookAdapter extends RecyclerView.Adapter<ViewBookAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty initial list is overwritten by the constructor, so the rows come from the list
     * passed in.
     */
    private ArrayList<String> model = new ArrayList<>();

    public ViewBookAdapter(Context context, ArrayList<String> model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_book_adapter_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Checks run in order and test substrings anywhere in the URL, so a URL containing both
        // ".png" and ".pdf" is loaded as an image, while "notes.pdf" gets the PDF icon.
        if (model.get(position).contains(".jpeg")||model.get(position).contains(".png")||model.get(position).contains(".jpg")){
            // Picasso fetches the image into the view and shows the placeholder drawable until it
            // arrives.
            Picasso.with(context).load(model.get(position)).placeholder(R.drawable.drawable_progress_animation).into(holder.imageView);
        }else if (model.get(position).contains(".pdf")){
            holder.imageView.setImageResource(R.drawable.ic_pdf);
        }
        else if (model.get(position).contains("xls")){
            holder.imageView.setImageResource(R.drawable.ic_xls);
        }
        else if (model.get(position).contains(".doc")){
            holder.imageView.setImageResource(R.drawable.ic_doc);
        }else {
            holder.imageView.setImageResource(R.drawable.ic_doc);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebViewActivity receives the URL bound to this row under the "url" key.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url",model.get(position));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        /**
         * Each row holds only the single ImageView found here.
         */
        MyViewHolder(@NonNull View view){
            super(view);
            imageView = view.findViewById(R.id.view_book_list_image_item);
        }

    }
}
