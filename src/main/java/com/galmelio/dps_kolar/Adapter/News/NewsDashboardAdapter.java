/*
 * Binds a list of NewsHomeBeans to dashboard cards, each showing a title and an image that Picasso
 * loads and scales to the image view's width. Each bind reads the item at its position and builds
 * its own Transformation that captures the target width. It also sets a card click that packs the
 * item's title, date, image URL and detail text into a Bundle and opens a DetailNewsFragment
 * through MainActivity.loadFragmentInner. The list reference is shared by getItemCount and every
 * bind, so UpdateDataSet changes both.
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Fragments.News.DetailNewsFragment;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class NewsDashboardAdapter extends RecyclerView.Adapter<NewsDashboardAdapter.MyViewHolder> {
    private ArrayList<NewsHomeBeans> data;
    private View view;
    private Context context;
    private String Tag = NewsDashboardAdapter.class.getSimpleName();
    /**
     * Fallback width in pixels for when the image view has not been laid out yet. Each transform
     * run overwrites it with the width it just used, so later fallbacks take that width.
     */
    private int defaultWidth = 600;

    public NewsDashboardAdapter(ArrayList<NewsHomeBeans> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Only swaps the list reference. The RecyclerView redraws only after the caller notifies the
     * adapter of the change.
     */
    public void UpdateDataSet(ArrayList<NewsHomeBeans> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.news_dash_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.newsTitle.setText(data.get(position).getNewsTitle());

        // Scales the image to the view width, keeping its aspect ratio
        final int desiredWidth = holder.newsImage.getWidth() > 0 ? holder.newsImage.getWidth() : defaultWidth;
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = desiredWidth;
                defaultWidth = targetWidth;
                // Example: an 800x400 source with a target width of 600 gives aspectRatio 0.5 and
                // a target height of 300. The int cast drops any fraction.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the source to be recycled when a new bitmap is returned.
                // createScaledBitmap can hand back the same bitmap, and in that case it is the
                // result and must stay usable.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso caches transformed results by this key, so it changes with the width.
                // This keeps an image scaled for one width from being reused at another.
                return "transformation desiredWidth " + Tag + " " + desiredWidth;
            }
        };
        // If the load fails, the system error icon is shown in place of the image.
        Picasso.with(context).load(data.get(position).getNewsImage()).error(android.R.drawable.stat_notify_error).
                        transform(transformation).into(holder.newsImage);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The position is fixed when the item is bound, so the click reads whatever item
                // sits at that index in the current list.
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

    /**
     * Casts the context to FragmentActivity, so it throws ClassCastException unless the adapter
     * was built with one. The fragment replaces the content of outer_main_dash_layout and is
     * pushed on the back stack under its class name, so Back returns to the previous content.
     */
    public void loadFragmentOuter(Fragment fragment, Bundle args) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        fragment.setArguments(args);
        transaction.replace(R.id.outer_main_dash_layout, fragment);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        android.widget.ImageView newsImage;
        TextView newsTitle;
        CardView mainLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.news_dash_img);
            newsTitle = itemView.findViewById(R.id.ad_list_news_title);
            mainLayout = itemView.findViewById(R.id.main_card_layout);
        }
    }
}
