/*
 * Shows each subject name on a tile whose background colour depends only on the tile's position in
 * the list. The same subject can therefore change colour when the list order changes.
 */
package com.galmelio.dps_kolar.Adapter.Assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Assignment.AssignmentBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class AssignmentSubjectAdapter extends RecyclerView.Adapter<AssignmentSubjectAdapter.ViewHolder> {

    Context context;
    ArrayList<AssignmentBean> data;

    public AssignmentSubjectAdapter(Context context, ArrayList<AssignmentBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the RecyclerView is not notified, so the caller must request
     * a redraw.
     */
    public void UpdateDataSet(ArrayList<AssignmentBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.assignment_subject_adapter, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.subName.setText(data.get(position).getSubject());

        // Seven cases but four colours: cases 4 to 6 repeat 0 to 2, giving light red, green,
        // orange, cyan green, light red, green, orange, then starting over. Position 10 gives 10 %
        // 7 = 3, so cyan green. Every case sets a colour, so a recycled tile never keeps the
        // previous row's background.
        switch (position % 7) {
            case 0:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.materiallightred));
                break;
            case 1:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.materialgreen));
                break;
            case 2:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.material_orange));
                break;
            case 3:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.cyan_green));
                break;
            case 4:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.materiallightred));
                break;
            case 5:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.materialgreen));
                break;
            case 6:
                holder.backLay.setBackgroundColor(context.getResources().getColor(R.color.material_orange));
                break;
        }



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout backLay;
        TextView subName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backLay= itemView.findViewById(R.id.subj_lay_background);
            subName= itemView.findViewById(R.id.subj_txt);

        }
    }
}
