/*
 * Each string in the list becomes one row's text, inflated from more_option_list_item, in list
 * order. The adapter sets no click listener, so taps are handled outside it.
 */
package com.galmelio.dps_kolar.Adapter.More;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

// the "More" tab's options (About Us, Contact Us); MoreMainAdapter handles the taps
public class MoreOptionListAdapter extends RecyclerView.Adapter<MoreOptionListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> data;

    public MoreOptionListAdapter(Context mContext, ArrayList<String> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.more_option_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the list directly, so the row order is exactly the order of the
        // strings passed in.
        holder.title.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no options.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.more_option_txt);
        }
    }
}
