/*
 * Shows gallery images in a RecyclerView, loading each GalleryBean's image with Picasso. Each bind
 * builds a Transformation that scales the downloaded bitmap to the target view's width while
 * keeping its aspect ratio. Rounded corners are then applied to the scaled bitmap. UpdateDataSet
 * swaps the backing list that getItemCount and binding read.
 */
package com.galmelio.dps_kolar.Adapter.Gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.Bean.Gallery.GalleryBean;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ViewHolder> {
    Context context;
    ArrayList<GalleryBean> data;
    /**
     * Fallback width in pixels, read once from a dimension resource at construction and used when
     * the image view has not been measured yet.
     */
    int defaultSize;

    private ArrayList<GalleryfileModel> model = new ArrayList<>();
    private ScaleGestureDetector mScaleGestureDetector;
    private float mScaleFactor = 1.0f;

    public GalleryImageAdapter(Context context, ArrayList<GalleryBean> data) {
        this.context=context;
        this.data=data;

        defaultSize = (int) context.getResources().getDimension(R.dimen.student_image_size1);
    }
    /**
     * Only replaces the list reference; this method sends no change notification to the
     * RecyclerView.
     */
    public void UpdateDataSet(ArrayList<GalleryBean> data){
        this.data=data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_image_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                // getWidth returns 0 before layout, hence the fallback to defaultSize.
                int targetWidth = (int) (holder.Image_view.getWidth());
                if (targetWidth <= 0) targetWidth = defaultSize;
                // A 1200x800 source with a 300 px target gives a ratio of about 0.667 and a height
                // of 200.
                double aspectRatio = source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // createScaledBitmap can return the source itself when the size already matches;
                // recycling it then would destroy the bitmap being returned.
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

        // Scaling runs before rounding, so the corner radius of 10 with margin 0 is applied to the
        // final scaled size; a failed load shows the system error icon.
        Picasso.with(context).load(data.get(position).getImage())
                .error(android.R.drawable.stat_notify_error)
                .transform(transformation)
                .transform(new RoundedCornersTransformation(10, 0))
                .into(holder.Image_view);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView Image_view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Image_view=itemView.findViewById(R.id.gallery_img_view);

        }
    }
}
