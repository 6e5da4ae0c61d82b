/*
 * Shows the options of one poll question and highlights the selected ones, driven by a list of
 * PollQuesFragment.thisBean entries. Each entry supplies the option text and, through isSlct,
 * whether it is selected; the adapter only reflects that flag and never changes it.
 */
package com.galmelio.dps_kolar.Adapter.Poll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Fragments.Poll.PollQuesFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class PollOptionListAdapter extends RecyclerView.Adapter<PollOptionListAdapter.ViewHolder> {

    public ArrayList<PollQuesFragment.thisBean> data;
    public Context context;

    public PollOptionListAdapter(Context context, ArrayList<PollQuesFragment.thisBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list reference only; the new entries appear once the RecyclerView rebinds its
     * rows.
     */
    public void UpdateDataSet(ArrayList<PollQuesFragment.thisBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.poll_option_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.title.setText(data.get(position).getValue());
        // The background is reset to white on every bind because rows are recycled; without it a
        // reused row of a selected option would stay highlighted.
        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        if (data.get(position).isSlct()) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.btn_blue_text));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, stat;
        ConstraintLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.poll_option_txt);
            layout = itemView.findViewById(R.id.poll_option_lay);
        }

    }
}
