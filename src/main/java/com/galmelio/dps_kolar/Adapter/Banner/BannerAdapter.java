/*
 * The constructor flattens each model's comma-joined images string into one list of URLs. Each
 * page then loads its URL with Picasso, which falls back to the platform error icon if the load
 * fails. The flat list is built once, so later changes to the models do not reach the pages.
 */
package com.galmelio.dps_kolar.Adapter.Banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.BannerModel.BannerDashboardModel;
import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// the banner strip of the home dashboard: one page per image URL of the comma-joined lists
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> images = new ArrayList<>();

    public BannerAdapter(Context context, ArrayList<BannerDashboardModel> data) {
        this.context = context;
        for (BannerDashboardModel model : data) {
            // Example: "a.jpg,,b.jpg," splits into "a.jpg", "", "b.jpg", since String.split drops
            // trailing empty strings. The empty middle piece is skipped, leaving two pages.
            for (String image : model.images.split(",")) {
                if (!image.isEmpty()) images.add(image);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Picasso loads asynchronously and replaces any earlier request for the same recycled
        // ImageView, so a reused page does not show a stale image.
        Picasso.with(context).load(images.get(position)).error(android.R.drawable.stat_notify_error).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The page count is the number of non-empty URLs, not the number of models.
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image_id);
        }
    }
}
