/*
 * Fills a list of dashboard "more" entries, each a card whose background colour, title and icon
 * come from one model object. The model list is read by position when binding and for the count,
 * and can be swapped through updateDataSet.
 */
package com.galmelio.dps_kolar.Adapter.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Dashboard.MoreItemsDashboardModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class DashboardMoreAdapter extends RecyclerView.Adapter<DashboardMoreAdapter.MyViewHolder> {

    /**
     * The empty default is replaced by the constructor argument, so the adapter works with the
     * caller's list.
     */
    ArrayList<MoreItemsDashboardModel> model = new ArrayList<>();
    Context context;

    public DashboardMoreAdapter(Context context, ArrayList<MoreItemsDashboardModel> model) {
        this.context = context;
        this.model = model;
    }


    /**
     * Only swaps the list reference; rows already shown keep their content until the RecyclerView
     * rebinds them.
     */
    public void updateDataSet(ArrayList<MoreItemsDashboardModel> model) {
        this.model = model;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_more_items_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setupViews(model.get(position));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;
        CardView cardView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            imageView = itemView.findViewById(R.id.icon_item);
            cardView = itemView.findViewById(R.id.cardView);

        }

        void setupViews(MoreItemsDashboardModel model) {
            // model.color and model.img are resource IDs: the colour is resolved through the
            // context's resources before it reaches the card, while the image ID is set directly.
            cardView.setCardBackgroundColor(context.getResources().getColor(model.color));
            title.setText(model.title);
            imageView.setImageResource(model.img);
        }
    }
}
