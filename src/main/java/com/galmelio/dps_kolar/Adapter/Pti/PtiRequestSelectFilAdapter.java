/*
 * Shows previews of attached files in a list. data holds each file's Uri, and type holds a string
 * for the same position that is checked for file extensions. Image extensions are loaded through
 * Picasso, scaled to the view width and given rounded corners. Spreadsheet, slide, document and
 * PDF names get a fixed icon, and anything else gets the document icon. Both lists are swapped
 * together through UpdateDataSet and must stay the same length, since rows are counted by data but
 * described by type.
 */
package com.galmelio.dps_kolar.Adapter.Pti;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class PtiRequestSelectFilAdapter extends RecyclerView.Adapter<PtiRequestSelectFilAdapter.ViewHolder> {
    Context context;
    ArrayList<Uri> data;
    ArrayList<String> type;
    int defaultSize;
    private ScaleGestureDetector mScaleGestureDetector;
    private float mScaleFactor = 1.0f;

    public PtiRequestSelectFilAdapter(Context context, ArrayList<Uri> data, ArrayList<String> type) {
        this.context = context;
        this.data = data;
        this.type = type;
        // Fallback target width, used when the image view has not been laid out yet and reports a
        // width of zero.
        defaultSize = (int) context.getResources().getDimension(R.dimen.student_image_size1);
    }

    public void UpdateDataSet(ArrayList<Uri> data, ArrayList<String> type) {
        this.data = data;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.gallery_image_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Scales the image to the view's width, keeping its aspect ratio
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Reads the width when the transform runs, so a row that is already measured
                // scales to its real width.
                int targetWidth = holder.Image_view.getWidth();

                if (targetWidth <= 0) {
                    targetWidth = defaultSize;
                }

                // Height follows the source ratio: a 400 by 300 source with a target width of 200
                // gives a ratio of 0.75 and a height of 150.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the source to be recycled when a new bitmap is returned.
                // createScaledBitmap can return the source itself, and in that case it must stay
                // alive.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso uses this string to identify the transformation in its cache key.
                return "transformation desiredWidth";
            }
        };
        // Matching is by substring, so the order of the checks decides the icon. ".xlsx", ".pptx"
        // and ".docx" match the shorter extensions, and a mixed-case name such as ".Jpg" falls
        // through to the document icon.
        if (type.get(position).contains(".jpg") || type.get(position).contains(".JPG") || type.get(position).contains(".jpeg") || type.get(position).contains(".JPEG") || type.get(position).contains(".png") || type.get(position).contains(".PNG")) {
            // Shows the system error drawable if loading fails. RoundedCornersTransformation(10,
            // 0) rounds corners with radius 10 and no margin, and it runs after the width scaling.
            Picasso.with(context).load(data.get(position)).error(android.R.drawable.stat_notify_error)
                    .transform(transformation)
                    .transform(new RoundedCornersTransformation(10, 0))
                    .into(holder.Image_view);

        } else if (type.get(position).contains(".xls")) {
            holder.Image_view.setImageResource(R.drawable.ic_xls);
        } else if (type.get(position).contains(".ppt")) {
            holder.Image_view.setImageResource(R.drawable.ic_ppt);
        } else if (type.get(position).contains(".doc")) {
            holder.Image_view.setImageResource(R.drawable.ic_doc);
        } else if (type.get(position).contains(".pdf")) {
            holder.Image_view.setImageResource(R.drawable.ic_pdf);
        }else{
            holder.Image_view.setImageResource(R.drawable.ic_doc);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView Image_view;

        public ViewHolder(@NonNull View item) {
            super(item);

            Image_view = item.findViewById(R.id.gallery_img_view);
        }

    }
}
