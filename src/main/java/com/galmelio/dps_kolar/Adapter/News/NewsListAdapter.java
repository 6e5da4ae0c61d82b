/*
 * Binds NewsHomeBeans to list rows showing a title, a formatted added-on date and an image that
 * Picasso scales to the image view's width. Each bind builds its own Transformation that captures
 * the width. The row click sends the item's title, date, image URL and detail text in a Bundle to
 * a DetailNewsFragment through MainActivity.loadFragmentInner.
 */
package com.galmelio.dps_kolar.Adapter.News;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Fragments.News.DetailNewsFragment;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {
    private ArrayList<NewsHomeBeans> data;
    private Context context;
    /**
     * Used as the fallback image width in pixels when the view has not been laid out yet.
     */
    private int defaultHeight = 100;

    public NewsListAdapter(ArrayList<NewsHomeBeans> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.news_list_main_item, viewGroup, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.title.setText(data.get(position).getNewsTitle());

        // The date string is passed as the format argument of the added_on string resource.
        holder.addedDate.setText(context.getString(R.string.added_on, data.get(position).getNewsDate()));

        // Scales the image to the view width, keeping its aspect ratio
        final int desiredWidth = holder.newsImage.getWidth() > 0 ? holder.newsImage.getWidth() : defaultHeight;
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = desiredWidth;
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                // Example: a 400x300 source at width 100 gives aspectRatio 0.75 and a height of
                // 75.
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Only the replaced source is recycled, as Picasso requires. If scaling returned
                // the same bitmap, that bitmap is the result and must stay usable.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso caches by this key, so images scaled to different widths are kept apart.
                return "transformation desiredWidth " + desiredWidth;
            }
        };
        // Picasso applies both the transformation and the error drawable to the request, whatever
        // their order here. A failed load shows the system error icon.
        Picasso.with(context).load(data.get(position).getNewsImage()).transform(transformation).
                error(android.R.drawable.stat_notify_error).into(holder.newsImage);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The keys are the same as in NewsDashboardAdapter, so both lists open the detail
                // fragment with the same arguments.
                args.putString("news_title", data.get(position).getNewsTitle());
                args.putString("news_date", data.get(position).getNewsDate());
                args.putString("news_image", data.get(position).getNewsImage());
                args.putString("news_detail", data.get(position).getNewsDetail());
                Fragment rightFragment = new DetailNewsFragment();
                rightFragment.setArguments(args);
                MainActivity.loadFragmentInner(rightFragment, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, addedDate;
        ImageView newsImage;
        ConstraintLayout mainLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ad_list_news_title);
            addedDate = itemView.findViewById(R.id.ad_dashnews_added_date);
            newsImage = itemView.findViewById(R.id.news_list_img);
            mainLayout = itemView.findViewById(R.id.news_main_layout);
        }
    }
}
