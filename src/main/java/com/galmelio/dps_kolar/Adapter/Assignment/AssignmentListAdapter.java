/*
 * Binds one row per AssignmentListBean. Each row shows the title and fills the last-date and
 * remark values into string resources that are then rendered as HTML. UpdateDataSet replaces the
 * list reference without notifying the RecyclerView, so the caller must trigger the refresh.
 */
package com.galmelio.dps_kolar.Adapter.Assignment;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Assignment.AssignmentListBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class AssignmentListAdapter extends RecyclerView.Adapter<AssignmentListAdapter.ViewHolder> {

    Context context;
    ArrayList<AssignmentListBean> data;

    public AssignmentListAdapter(Context context, ArrayList<AssignmentListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void UpdateDataSet(ArrayList<AssignmentListBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.assignment_list_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.title.setText(data.get(position).getTitle());
        // getString substitutes the date into the format placeholder of last_dat, and
        // Html.fromHtml then parses the whole result, so markup in the resource is styled.
        holder.lastDat.setText(
                Html.fromHtml(context.getResources().getString(R.string.last_dat,
                        data.get(position).getLastDate())));
        // The remark is inserted as-is before parsing, so characters such as < or & in it are read
        // as HTML rather than shown literally.
        holder.instruct.setText(
                Html.fromHtml(context.getResources().getString(R.string.some_inst,
                        data.get(position).getRemark())));

        holder.nextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, lastDat, instruct;
        private ImageView nextPage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.assignment_title_txt);
            lastDat = itemView.findViewById(R.id.assignment_last_dat);
            instruct = itemView.findViewById(R.id.assignment_instruct);
            nextPage = itemView.findViewById(R.id.next_assignment_detail);
        }
    }
}
