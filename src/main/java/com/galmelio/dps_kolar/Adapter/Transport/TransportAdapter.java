/*
 * Shows transport information as a list of titled sections, each holding its own nested vertical
 * list of detail rows. For every section, getDetails pairs the section's two string lists into
 * TransportListModel items, which a new TransportDetailAdapter then displays.
 */
package com.galmelio.dps_kolar.Adapter.Transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Transport.TransportListModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;
import java.util.List;

public class TransportAdapter extends RecyclerView.Adapter<TransportAdapter.ViewHolder> {
    private Context context;
    List<TransportListModel> list;

    public TransportAdapter(Context context, List<TransportListModel> list) {

        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.transport_list_header_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtTitle.setText(list.get(position).getDetailsHead());
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous section's detail rows.
        holder.detailList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        TransportDetailAdapter transportDetailAdapter = new TransportDetailAdapter(context, getDetails(list.get(position).getDetails(), list.get(position).getDetailsList()));
        holder.detailList.setAdapter(transportDetailAdapter);
    }

    /* Sub List */
    public ArrayList<TransportListModel> getDetails(ArrayList<String> details, ArrayList<String> detailsList) {

        // Pairs entries by index. details drives the count, and detailsList must have at least as
        // many entries or get(i) throws IndexOutOfBoundsException. For example, two details with
        // two matching values yield two models.
        ArrayList<TransportListModel> subList = new ArrayList<TransportListModel>();

        for (int i = 0; i < details.size(); i++) {
            TransportListModel model = new TransportListModel(details.get(i), detailsList.get(i));
            subList.add(model);
        }
        return subList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the header text and the nested list view, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        RecyclerView detailList;

        ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.transport_header_text);
            detailList = view.findViewById(R.id.transport_adap_list);
        }
    }
}
