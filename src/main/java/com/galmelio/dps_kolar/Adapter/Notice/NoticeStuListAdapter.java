/*
 * Lists plain strings for a notice's student list, one TextView row each. The array passed in
 * gives both the row count and the row text.
 */
package com.galmelio.dps_kolar.Adapter.Notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.R;

public class NoticeStuListAdapter extends RecyclerView.Adapter<NoticeStuListAdapter.ViewHolder> {

    String[] data;
    Context context;

    public NoticeStuListAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the array reference only. Rows redraw after the caller notifies the adapter.
     */
    public void UpdateDataSet(String[] data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_stu_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.stuTxt.setText(data[position]);
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView stuTxt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stuTxt = itemView.findViewById(R.id.notc_det_stu_txt);
        }
    }
}
