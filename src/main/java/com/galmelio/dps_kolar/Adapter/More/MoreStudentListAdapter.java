/*
 * Shows each student as a round photo together with their name, and serves as the horizontal strip
 * inside MoreMainAdapter. Picasso fetches the student image URL into the row's ImageView. Its
 * callback then replaces that drawable with a scaled, round copy, or with the round app logo if
 * the load fails. The name is set in the same bind and does not depend on the image request.
 */
package com.galmelio.dps_kolar.Adapter.More;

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

import java.util.ArrayList;

public class MoreStudentListAdapter extends RecyclerView.Adapter<MoreStudentListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ParentStudentDetailBean> data;
    /**
     * Keeps the caller's list by reference. There is no method to swap it later, so
     * MoreMainAdapter builds a new adapter on each bind.
     */
    public MoreStudentListAdapter(Context mContext, ArrayList<ParentStudentDetailBean> data) {
        this.mContext = mContext;
        this.data = data;
    }
    @NonNull
    @Override
    public MoreStudentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.more_student_list_adapter, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull MoreStudentListAdapter.ViewHolder holder, final int position) {

        // error() shows the system error icon first, and onError then replaces it with the logo.
        Picasso.with(mContext).load(data.get(position).getStudent_image())
                .error(android.R.drawable.stat_notify_error)
                .into(holder.img, new Callback() {
                    @Override
                    public void onSuccess() {

                        // Takes back the bitmap Picasso just set. The cast assumes the view now
                        // holds a BitmapDrawable.
                        Bitmap imageBitmap = ((BitmapDrawable) holder.img.getDrawable()).getBitmap();
                        // The width is 0 before layout. In that case the student_image_size
                        // dimension becomes the target width.
                        int imgSize = holder.img.getWidth();
                        int resfaultImg = (int) mContext.getResources().getDimension(R.dimen.student_image_size);
                        if (imgSize <= 0) {
                            imgSize = resfaultImg;
                        }
                        // The height keeps the source aspect ratio. For example, a 300x600 photo
                        // with imgSize 120 becomes 120 * (600/300) = 240 tall. Filtering is off.
                        Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap,
                                imgSize, (int) (imgSize * ((double) imageBitmap.getHeight() /
                                        (double) imageBitmap.getWidth())), false);
                        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                bitmap);
                        imageDrawable.setCircular(true);
                        // The radius is the view's larger side, so it is 0 if the view has no size
                        // yet when the callback runs.
                        imageDrawable.setCornerRadius(Math.max(holder.img.getWidth(),
                                holder.img.getHeight()));
                        holder.img.setImageDrawable(imageDrawable);
                    }

                    @Override
                    public void onError() {

                        // Falls back to the bundled logo, which is rounded the same way but not
                        // rescaled.
                        Bitmap image = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.logo);
                        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                image);
                        imageDrawable.setCircular(true);
                        imageDrawable.setCornerRadius(Math.max(holder.img.getWidth(),
                                holder.img.getHeight()));
                        holder.img.setImageDrawable(imageDrawable);
                    }
                });

        // Set right away rather than inside the callback, so the name shows even while the image
        // is loading or after it fails.
        holder.name.setText(data.get(position).getStudent_name());
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.more_student_img);
            name = itemView.findViewById(R.id.more_student_name);
        }
    }
}
