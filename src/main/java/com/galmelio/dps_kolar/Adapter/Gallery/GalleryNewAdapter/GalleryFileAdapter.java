/*
 * Displays a folder's files as image thumbnails and opens a full-screen, zoomable viewer when one
 * is tapped. Each bind sets a click listener and builds a width-fitting Transformation. It then
 * loads the model's image with Picasso, showing a progress animation until the image arrives and
 * an error icon if loading fails. A tap goes through CustomViewHolder.showPicker, which hands the
 * whole model list to ImageViewer. The user can then swipe between all files, starting from the
 * tapped one.
 */
package com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class GalleryFileAdapter extends RecyclerView.Adapter<GalleryFileAdapter.CustomViewHolder> {

    private ArrayList<GalleryfileModel> model = new ArrayList<>();
    private Context context;
    /**
     * Overwritten on every bind; each instance captures the holder it was built for, so the field
     * holds only the most recent one.
     */
    Transformation transformation;
    int defaultSize;


    public GalleryFileAdapter(Context mContext, ArrayList<GalleryfileModel> model) {
        this.context = mContext;
        this.model = model;
        defaultSize = (int) mContext.getResources().getDimension(R.dimen.student_image_size1);
    }


    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.gallery_files_item, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        // The listener captures the position passed to this bind call.
        holder.imageView.setOnClickListener(view ->  {

          holder.showPicker(position);


        });


        transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = (int) (holder.imageView.getWidth());
                // Falls back to the dimension resource while the view is not laid out and reports
                // width 0.
                if (targetWidth <= 0) targetWidth = defaultSize;
                double aspectRatio = source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);

                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Recycling is skipped when scaling returned the same bitmap, since the result
                // would otherwise be unusable.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };

        Picasso.with(context).load(model.get(position).image)
                .error(android.R.drawable.stat_notify_error)
                .placeholder(R.drawable.drawable_progress_animation)
                .transform(transformation)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.gallery_file_image_item);
        }

        private void setupViews(GalleryfileModel model) {
            Picasso.with(context).load(model.image)
                    .placeholder(R.drawable.drawable_progress_animation)
                    .into(imageView);
        }

        /**
         * Uses the adapter's full model list, not just this row; the formatter turns each
         * GalleryfileModel into the image string the viewer loads, and setStartPosition opens the
         * viewer on the tapped item.
         */
        void showPicker(int position){
            new ImageViewer.Builder<>(context, model)
                    .setFormatter(GalleryfileModel::getImage)
                    .setStartPosition(position)
                    .allowZooming(true)
                    .allowSwipeToDismiss(true)
                    .show();
        }
    }
}
