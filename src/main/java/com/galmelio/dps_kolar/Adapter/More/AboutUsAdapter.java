/*
 * Shows one card per AboutUsDetailBean: a remote photo drawn as a round image, plus name,
 * designation, mobile, email and description. Picasso loads the image URL into the row's
 * ImageView. Its callback then takes the loaded bitmap, scales it to the view's width and swaps in
 * a RoundedBitmapDrawable. If the load fails, it shows the bundled logo, rounded the same way. The
 * text fields are set in the same bind call and do not depend on how the image request turns out.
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

import com.galmelio.dps_kolar.Bean.More.AboutUsDetailBean;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<AboutUsDetailBean> data;

    public AboutUsAdapter(Context mContext, ArrayList<AboutUsDetailBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must trigger a refresh.
     */
    public void UpdateDataSet(ArrayList<AboutUsDetailBean> data){
        this.data=data;
    }

    @NonNull
    @Override
    public AboutUsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.about_us_list_adapter,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // error() first sets the system error icon as Picasso's fallback. onError below then
        // replaces it with the round logo.
        Picasso.with(mContext).load(data.get(position).getImage())
                .error(android.R.drawable.stat_notify_error)
                .into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {

                        // Reads back the bitmap Picasso just placed in the view. The cast assumes
                        // that drawable is a BitmapDrawable.
                        Bitmap imageBitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
                        // The view's width is 0 if it has not been laid out yet. In that case the
                        // student_image_size dimension is used as the target width.
                        int imgSize = holder.image.getWidth();
                        int resfaultImg = (int) mContext.getResources().getDimension(R.dimen.student_image_size);
                        if (imgSize <= 0) {
                            imgSize = resfaultImg;
                        }
                        // Scales to the target width and keeps the source aspect ratio. For
                        // example, a 400x300 bitmap with imgSize 200 gives a height of 200 *
                        // (300/400) = 150, so the result is 200x150. Filtering is off.
                        Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap,
                                imgSize, (int) (imgSize * ((double) imageBitmap.getHeight() /
                                        (double) imageBitmap.getWidth())), false);
                        // Wraps the scaled bitmap so it can be drawn with a round shape, replacing
                        // the square image Picasso set.
                        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                bitmap);
                        imageDrawable.setCircular(true);
                        // The corner radius is the larger of the view's width and height, taken
                        // when the callback runs.
                        imageDrawable.setCornerRadius(Math.max(holder.image.getWidth(),
                                holder.image.getHeight()));
                        holder.image.setImageDrawable(imageDrawable);
                    }

                    @Override
                    public void onError() {

                        // Decodes the bundled logo as the failure image. It gets the same round
                        // treatment as a loaded photo but is not rescaled first.
                        Bitmap image = BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.logo);
                        RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                image);
                        imageDrawable.setCircular(true);
                        imageDrawable.setCornerRadius(Math.max(holder.image.getWidth(),
                                holder.image.getHeight()));
                        holder.image.setImageDrawable(imageDrawable);

                    }
                });

        // These text fields are set right after the image request starts and do not wait for it.
        holder.name.setText(data.get(position).getName());
        holder.desig.setText(data.get(position).getDesignation());
        holder.numb.setText(data.get(position).getMobile());
        holder.email.setText(data.get(position).getEmail());
        holder.description.setText(data.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView desig;
        TextView numb;
        TextView email;
        TextView description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.aboutus_Image);
            name=itemView.findViewById(R.id.about_us_name);
            desig=itemView.findViewById(R.id.about_us_desig);
            numb=itemView.findViewById(R.id.about_us_number);
            email=itemView.findViewById(R.id.about_us_mail);
            description=itemView.findViewById(R.id.about_us_details);
        }
    }
}
