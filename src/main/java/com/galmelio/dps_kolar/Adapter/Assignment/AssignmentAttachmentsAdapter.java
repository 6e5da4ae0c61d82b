/*
 * Shows a list of attachment URLs as image tiles. On each bind, the URL's extension decides what
 * the tile shows. Pictures are loaded by Picasso, scaled to the tile width with their aspect ratio
 * kept and their corners rounded. Other files get a fixed icon for their document type.
 * UpdateDataSet only swaps the list reference and does not notify the RecyclerView, so the caller
 * has to request a refresh afterwards.
 */
package com.galmelio.dps_kolar.Adapter.Assignment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class AssignmentAttachmentsAdapter extends RecyclerView.Adapter<AssignmentAttachmentsAdapter.ViewHolder> {

    ArrayList<String> data;
    Context context;

    private float mScaleFactor = 1.0f;
    private ScaleGestureDetector mScaleGestureDetector;
    int defaultSize ;
    public AssignmentAttachmentsAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
        // Pixel size read from the dimension resource. It is the fallback tile width while the
        // ImageView has not been measured yet and still reports a width of 0.
        defaultSize =  (int)context.getResources().getDimension(R.dimen.student_image_size1);

    }

    public void UpdateDataSet(ArrayList<String> data){
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.gallery_image_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A new transformation is built per bind so it can read this holder's ImageView width at
        // the moment Picasso runs it.
        Transformation transformInstance = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Compute the image target size
                int targetWidth = holder.Image_view.getWidth() > 0 ? holder.Image_view.getWidth() : defaultSize;

                // Height follows the source proportions: an 800x600 source scaled to a 300 px
                // target gives 600/800 = 0.75, so a height of 225.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int height = (int) (targetWidth * aspectRatio);

                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, height, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }

        };
        // Matching is a substring test in all-lower or all-upper case only, so a name ending in
        // ".Jpg" falls through to the icon branch.
        if (data.get(position).contains(".jpg") || data.get(position).contains(".JPG") ||
                data.get(position).contains(".jpeg") || data.get(position).contains(".JPEG") ||
                data.get(position).contains(".png") || data.get(position).contains(".PNG")
        ) {


            Picasso.with(context).load(data.get(position)).error(android.R.drawable.stat_notify_error).
                    transform(transformInstance).transform(new RoundedCornersTransformation(10, 0)).into(holder.Image_view);
        } else {
            // The holder may be recycled from an image row, so its pending Picasso load is
            // cancelled first. Otherwise that load could finish later and replace the icon.
            Picasso.with(context).cancelRequest(holder.Image_view);

            // Checks run in this order and are substring tests, so ".xlsx" and ".docx" match the
            // ".xls" and ".doc" cases. Any unmatched type gets the generic document icon.
            if (data.get(position).contains(".xls")) {
                holder.Image_view.setImageResource(R.drawable.ic_xls);
            } else if (data.get(position).contains(".ppt")) {
                holder.Image_view.setImageResource(R.drawable.ic_ppt);
            } else if (data.get(position).contains(".doc")) {
                holder.Image_view.setImageResource(R.drawable.ic_doc);
            } else if (data.get(position).contains(".pdf")) {
                holder.Image_view.setImageResource(R.drawable.ic_pdf);
            } else {
                holder.Image_view.setImageResource(R.drawable.ic_doc);
            }

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView Image_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Image_view = itemView.findViewById(R.id.gallery_img_view);
        }
    }
}
