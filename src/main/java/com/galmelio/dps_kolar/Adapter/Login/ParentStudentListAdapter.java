/*
 * Binds a list of student records to rows of student_list_adapter, each showing the student's name
 * and a photo. onBindViewHolder loads the photo URL through Picasso with a transformation that
 * scales it to the view's width. On success the shown bitmap is scaled again and drawn as a
 * circle; on failure the app logo is drawn as a circle instead. The list is held by reference, so
 * UpdateDataSet only swaps it and the caller must notify the adapter for rows to change.
 */
package com.galmelio.dps_kolar.Adapter.Login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Detail.ParentStudentDetailBean;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class ParentStudentListAdapter extends RecyclerView.Adapter<ParentStudentListAdapter.ViewHolder> {

    Context context;
    /**
     * Backing rows; getItemCount and onBindViewHolder index into it directly, so it must not be
     * null and every bound position must fall within its size.
     */
    ArrayList<ParentStudentDetailBean> data;

    public ParentStudentListAdapter(Context context, ArrayList<ParentStudentDetailBean> data) {
        this.context=context;
        this.data=data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; a notify call must follow
     * for the new size and rows to be picked up.
     */
    public void UpdateDataSet(ArrayList<ParentStudentDetailBean> data){
         this.data=data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        
        View view=layoutInflater.inflate(R.layout.student_list_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {

        // Scales the loaded image to the view's width, keeping its aspect ratio
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The view's width is 0 before layout, so the student_image_size dimension is used
                // instead until the ImageView has been measured.
                int targetWidth = viewHolder.imageView.getWidth();

                if (targetWidth <= 0) {
                    targetWidth = (int) context.getResources().getDimension(R.dimen.student_image_size);
                }

                // Height follows the source's aspect ratio: a 400x300 source scaled to a 200-pixel
                // width gives 200 * 0.75 = 150 pixels.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // createScaledBitmap can return the source itself when the size already matches;
                // recycling it then would destroy the bitmap being returned, so only a distinct
                // new bitmap lets the source be recycled.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Returns a fixed string, the same for every row and every target width.
                return "transformation" + " desiredWidth";
            }
        };

        // The error drawable shows first when loading fails and is then replaced by the circular
        // logo set in onError.
        Picasso.with(context)
                .load(data.get(position).getStudent_image())
                .transform(transformation)
                .error(android.R.drawable.stat_notify_error)
                .into((viewHolder.imageView), new Callback() {
                    @Override
                    public void onSuccess() {
                        // The cast relies on Picasso having set a BitmapDrawable; this bitmap is
                        // the one already scaled by the transformation and is scaled to the view
                        // width a second time here.
                        final Bitmap imageBitmap = ((BitmapDrawable) viewHolder.imageView.getDrawable()).getBitmap();

                        int imagewidth = viewHolder.imageView.getWidth();

                        if (imagewidth <= 0) {
                            imagewidth = (int) context.getResources().getDimension(R.dimen.student_image_size);
                        }
                        double aspectRatio1 = (double) imageBitmap.getHeight() / (double) imageBitmap.getWidth();
                        int targetHeight1 = (int) (imagewidth * aspectRatio1);
                        Bitmap targetBitmap = Bitmap.createScaledBitmap(imageBitmap, imagewidth, targetHeight1, false);

                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), targetBitmap);
                        roundedBitmapDrawable.setCircular(true);
                        // setCircular already rounds to half the smaller side; the corner radius
                        // given here is the larger of the view's width and height.
                        roundedBitmapDrawable.setCornerRadius(Math.max(
                                viewHolder.imageView.getWidth(), viewHolder.imageView.getHeight()));
                        viewHolder.imageView.setImageDrawable(roundedBitmapDrawable);
                    }

                    @Override
                    public void onError() {
                        // Falls back to the bundled logo, drawn as a circle at its decoded size
                        // rather than scaled to the view's width.
                        Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), original);
                        roundedBitmapDrawable.setCircular(true);
                        roundedBitmapDrawable.setCornerRadius(Math.max(
                                viewHolder.imageView.getWidth(), viewHolder.imageView.getHeight()));
                        viewHolder.imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
        
        // The name is set straight from the record, whether or not the image load succeeds.
        viewHolder.textView.setText(data.get(position).getStudent_name());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View view) {
            super(view);
            imageView=view.findViewById(R.id.student_list_pic);
            textView=view. findViewById(R.id.student_list_name);
        }
    }
}
