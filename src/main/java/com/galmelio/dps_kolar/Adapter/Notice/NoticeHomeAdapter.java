/*
 * Binds NoticeHomeBeans to dashboard rows showing the day, a three-letter month and the title. The
 * added date is split on "-" to get the day and month. A tap on the title passes the notice's
 * title, ID and added date in a Bundle to a NoticeDetailFragment, which
 * MainActivity.loadFragmentInner opens.
 */
package com.galmelio.dps_kolar.Adapter.Notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Fragments.Notice.NoticeDetailFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class NoticeHomeAdapter extends RecyclerView.Adapter<NoticeHomeAdapter.MyViewHolder> {
    private ArrayList<NoticeHomeBeans> data;
    private Context context;
    private View view;
    private static FragmentManager fragmentManager;
    /**
     * Month abbreviations indexed from 0, so month number n maps to month[n - 1].
     */
    private String[] month = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    public NoticeHomeAdapter(ArrayList<NoticeHomeBeans> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Only swaps the list reference. The caller must notify the adapter before the rows redraw.
     */
    public void UpdateDataSet(ArrayList<NoticeHomeBeans> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_dash_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Expects the day first and the month second. For example, "05-03-2021" gives date[0] "05"
        // and date[1] "03", shown as day "05" and month "MAR". A string with no "-" makes date[1]
        // throw ArrayIndexOutOfBoundsException, and a non-numeric or out-of-range month also
        // throws.
        String[] date = data.get(position).getNoticeAddedDate().split("-");


        holder.titleLabel.setText(data.get(position).getNoticeTitle());
        holder.dateLabel.setText(date[0]);
        holder.monthLabel.setText(month[Integer.parseInt(date[1]) - 1]);
        // Only the title is clickable, not the date labels.
        holder.titleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("noticeTitle", data.get(position).getNoticeTitle());
                args.putString("noticeID", data.get(position).getNoticeID());
                args.putString("added_on", data.get(position).getNoticeAddedDate());
                Fragment rightFragment = new NoticeDetailFragment();
                rightFragment.setArguments(args);
                MainActivity.loadFragmentInner(rightFragment, true);
            }
        });
    }

    /**
     * Needs a FragmentActivity context. The fragment receives args, replaces the content of
     * outer_main_dash_layout and is added to the back stack under its class name.
     */
    public void loadFragmentOuter(Fragment fragment, Bundle args) {
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        fragment.setArguments(args);
        transaction.replace(R.id.outer_main_dash_layout, fragment);
        transaction.commit();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView monthLabel, dateLabel, titleLabel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            monthLabel = itemView.findViewById(R.id.notc_list_month_label);
            dateLabel = itemView.findViewById(R.id.notc_list_date_label);
            titleLabel = itemView.findViewById(R.id.notc_list_title_label);
        }
    }
}
