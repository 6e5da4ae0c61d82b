/*
 * Supplies a RecyclerView with rows backed by a list of announcement banner models. The row count
 * comes from the size of that list, and each new row inflates one item layout whose image view is
 * looked up once and kept in a holder. The list passed to the constructor replaces the empty
 * default list, so the RecyclerView reads from the caller's list.
 */
package com.galmelio.dps_kolar.Adapter.AnnouncmentHeaderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.AnnouncemnetHeader.AnnouncmentBannerModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class AnnouncmentHeaderDashboardAdapter extends RecyclerView.Adapter<AnnouncmentHeaderDashboardAdapter.MyViewHolder> {

    /**
     * The empty list is only a default that the constructor overwrites; passing null to the
     * constructor makes getItemCount throw a NullPointerException.
     */
    private ArrayList<AnnouncmentBannerModel> models = new ArrayList<>();
    private Context context;

    public AnnouncmentHeaderDashboardAdapter(Context context, ArrayList<AnnouncmentBannerModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncmentHeaderDashboardAdapter.MyViewHolder holder, int position) {
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.announcment_view_holder_item, parent, false);
        AnnouncmentHeaderDashboardAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Caches the image view so findViewById runs once per created row instead of on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.announcment_item_image);
        }
    }
}
