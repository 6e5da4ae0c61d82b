/*
 * Lists homework entries in a RecyclerView, filling each row with the title, added-on date, date
 * range, subject and instructions of one HomeworkBean. The subject and instructions go through
 * format string resources. Hindi entries switch the instruction view to an asset font. An empty
 * subject hides the subject view. The attachment link in each row opens AssesmentAttachFragment
 * through MainActivity.loadFragmentInner, passing the entry's attachment string in a Bundle.
 */
package com.galmelio.dps_kolar.Adapter.Assesment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.Assesment.HomeworkBean;
import com.galmelio.dps_kolar.Fragments.Assesments.AssesmentAttachFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class HomeWorkListAdpter extends RecyclerView.Adapter<HomeWorkListAdpter.ViewHolder> {

    Context mContext;
    ArrayList<HomeworkBean> data;
    Typeface type;


    public HomeWorkListAdpter(Context mContext, ArrayList<HomeworkBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter for the change to show.
     */
    public void UpdateDataSet(ArrayList<HomeworkBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_work_list_adap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.homework_title.setText(data.get(position).getTitle());
        holder.added_on.setText(data.get(position).getAddedOn());
        holder.fromdate.setText(data.get(position).getFromDate());
        holder.to_date.setText(data.get(position).getToDate());
        // The subject name is the single format argument of the sub_name resource, so the view
        // shows the resource text with the name inserted.
        holder.sub_name.setText(mContext.getResources().getString(R.string.sub_name, data.get(position).getSubName()));
        holder.instruction.setText(mContext.getResources().getString(R.string.instruction, data.get(position).getInstruction()));
        // For Hindi rows the formatted text set just above is overwritten with the raw
        // instruction, so the instruction resource's surrounding text is not shown. A null font
        // type throws here.
        if (data.get(position).getFontType().equalsIgnoreCase("hin")) {
            type = Typeface.createFromAsset(mContext.getAssets(), "font/MFDEV010.TTF");
            holder.instruction.setTypeface(type);
            holder.instruction.setText(data.get(position).getInstruction());
        } else {
            // Recycled holders may still carry the asset font from an earlier Hindi row, so the
            // default typeface saved at creation is restored here.
            holder.instruction.setTypeface(holder.defaultTypeface);
        }
        // Both branches are needed because holders are reused: a row hidden for an empty subject
        // must be shown again when it is rebound to a row that has one.
        if (data.get(position).getSubName().equalsIgnoreCase("")) {
            holder.sub_name.setVisibility(View.GONE);
        } else {
            holder.sub_name.setVisibility(View.VISIBLE);
        }


        // The row index is fixed at bind time, and the attachment is read from the list at that
        // index only when the link is tapped.
        holder.viewAttach.setOnClickListener(view -> {
            Fragment fragment = new AssesmentAttachFragment(mContext);
            Bundle bundle = new Bundle();
            // The Bundle key is the text of the attachmnt string resource, so the fragment must
            // read its argument with that same resource.
            bundle.putString(mContext.getResources().getString(R.string.attachmnt), data.get(position).getAtatch());
            fragment.setArguments(bundle);
            MainActivity.loadFragmentInner(fragment,true);

        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView homework_title, added_on, fromdate, to_date, sub_name, instruction;
        ConstraintLayout rootlay;
        TextView viewAttach;
        Typeface defaultTypeface;



        public ViewHolder(View itemView) {
            super(itemView);
            homework_title = itemView.findViewById(R.id.homework_title);
            added_on = itemView.findViewById(R.id.added_on);
            fromdate = itemView.findViewById(R.id.fromdate);
            to_date = itemView.findViewById(R.id.to_date);
            rootlay = itemView.findViewById(R.id.const_root_lay);
            sub_name = itemView.findViewById(R.id.sub_name);
            instruction = itemView.findViewById(R.id.instruction);
            // Saved before any bind changes it, so the else branch above can undo the Hindi asset
            // font.
            defaultTypeface = instruction.getTypeface();
            viewAttach = itemView.findViewById(R.id.textViewake);

        }
    }
}
