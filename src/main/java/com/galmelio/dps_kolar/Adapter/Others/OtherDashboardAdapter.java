/*
 * Binds dashboard items to cards showing a title and icon on a coloured background, one card per
 * entry in the list passed to the constructor. Each holder looks up its three views once, and
 * setupViews fills them from the entry at the bound position.
 */
package com.galmelio.dps_kolar.Adapter.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class OtherDashboardAdapter extends RecyclerView.Adapter<OtherDashboardAdapter.CustomViewHolder> {

    private ArrayList<OthersItemDashBeans> data;
    private Context context;


    public OtherDashboardAdapter(Context context, ArrayList<OthersItemDashBeans> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's, and not attached to
        // parent, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.other_dash_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.setupViews(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;
        CardView cardView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.other_dash_title_text);
            imageView = itemView.findViewById(R.id.other_dash_icon_image);
            cardView = itemView.findViewById(R.id.must_have_alook_cardView);
        }

        void setupViews(OthersItemDashBeans model) {
            // The model's color and img fields are resource IDs; the colour is looked up through
            // the context's resources before being applied to the card.
            cardView.setCardBackgroundColor(context.getResources().getColor(model.color));
            title.setText(model.title);
            imageView.setImageResource(model.img);
        }
    }
}
