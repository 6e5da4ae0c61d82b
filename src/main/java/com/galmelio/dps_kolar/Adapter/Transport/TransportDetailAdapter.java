/*
 * Displays the detail rows of one transport section, each showing a heading and its value taken
 * from one TransportListModel.
 */
package com.galmelio.dps_kolar.Adapter.Transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Transport.TransportListModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class TransportDetailAdapter extends RecyclerView.Adapter<TransportDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference. TransportAdapter builds a fresh list through getDetails for every bind,
     * so this list is not shared between sections.
     */
    ArrayList<TransportListModel> list;

    public TransportDetailAdapter(Context context, ArrayList<TransportListModel> list) {

        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.transport_det_list_adap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Reads the two text fields of the model at this position; the row count comes from the
        // same list in getItemCount.
        holder.headTitle.setText(list.get(position).getSubHead());
        holder.detailTxt.setText(list.get(position).getSubDetail());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the heading and detail views found when the row is inflated, so binding only sets
     * their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView headTitle, detailTxt;

        ViewHolder(View view) {
            super(view);
            headTitle = view.findViewById(R.id.trans_deta_head);
            detailTxt = view.findViewById(R.id.trans_deta_txt);
        }
    }
}
