/*
 * Lists polls with their title and a voted or not-voted status, and opens a question fragment
 * inside PollActivity when a row is tapped. onBindViewHolder works out the status from the poll's
 * stored answer and passes it, with the poll's ID, title, options and type, to the fragment as
 * arguments. The list can be replaced through UpdateDataSet, which only swaps the reference.
 */
package com.galmelio.dps_kolar.Adapter.Poll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Poll.PollActivity;
import com.galmelio.dps_kolar.Bean.Poll.PollBean;
import com.galmelio.dps_kolar.Fragments.Poll.PollQuesFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class PollListAdapter extends RecyclerView.Adapter<PollListAdapter.ViewHolder> {

    public ArrayList<PollBean> data;
    public Context context;

    public PollListAdapter(Context context, ArrayList<PollBean> data) {
        this.context = context;
        this.data = data;
    }

    public void UpdateDataSet(ArrayList<PollBean> data) {
        this.data = data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.poll_list_item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.title.setText(data.get(position).getTitle());
        // Every bind starts from the not-voted text, since a recycled row may still show the voted
        // text of an earlier poll.
        holder.stat.setText(context.getResources().getString(R.string.not_voted));

        String stat = "N";
        String answer = "";

        // An answer that is empty or equals "NULL" in any letter case counts as not voted; for
        // example an answer "B" gives stat "Y" and answer "B", while "null" leaves stat "N" and an
        // empty answer.
        if (!data.get(position).getAnswer().equalsIgnoreCase("") && !data.get(position).getAnswer().equalsIgnoreCase("NULL")) {
            holder.stat.setText(context.getResources().getString(R.string.voted));
            stat = "Y";
            answer = data.get(position).getAnswer();
        }

        // Status and answer are fixed at bind time, while ID, title, options and type are read
        // from data again when the row is tapped.
        final String finalStat = stat;
        final String finalAnswer = answer;
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PollQuesFragment();
                Bundle b = new Bundle();
                b.putString("ID", data.get(position).getId());
                b.putString("question", data.get(position).getTitle());
                b.putString("stat", finalStat);
                b.putString("option", data.get(position).getOptions());
                b.putString("type", data.get(position).getType());
                b.putString("answer", finalAnswer);
                fragment.setArguments(b);

                // The poll type is handed to PollActivity together with the fragment.
                PollActivity.loadFragmentInner(fragment, data.get(position).getType(), true);
            }
        });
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
            title = itemView.findViewById(R.id.poll_title);
            stat = itemView.findViewById(R.id.poll_stat);

            layout = itemView.findViewById(R.id.poll_list_lay);
        }

    }
}
