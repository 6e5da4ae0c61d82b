/*
 * Binds NoticeHomeBeans to the full noticeboard list, each row showing the day, a three-letter
 * month and the title. The added date is split on "-" to get the day and month. A tap on the title
 * opens a NoticeDetailFragment with the notice's title, ID and added date through
 * MainActivity.loadFragmentInner.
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

public class NoticeboardListAdapter extends RecyclerView.Adapter<NoticeboardListAdapter.MyViewHolder> {
    private ArrayList<NoticeHomeBeans> data;
    private Context context;
    /**
     * Index 0 is January, so the month number from the date is reduced by one before the lookup.
     */
    private String[] month = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    public NoticeboardListAdapter(Context context, ArrayList<NoticeHomeBeans> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Changes only which list the adapter reads. Rows update after the caller notifies the
     * adapter.
     */
    public void UpdateDataSet(ArrayList<NoticeHomeBeans> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The month is parsed before any text is set. For example, "17-11-2022" gives day "17" and
        // Mon "NOV", while a missing or out-of-range month throws before the row is filled.
        String[] date = data.get(position).getNoticeAddedDate().split("-");
        String Mon = month[Integer.parseInt(date[1]) - 1];

        holder.titleText.setText(data.get(position).getNoticeTitle());
        holder.dateText.setText(date[0]);
        holder.monthText.setText(Mon);
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Uses the same argument keys as NoticeHomeAdapter, so both lists open the detail
                // view the same way.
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
     * Throws ClassCastException unless the context is a FragmentActivity. Otherwise it replaces
     * the content of outer_main_dash_layout with the fragment and records the change on the back
     * stack.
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
        TextView monthText, dateText, titleText;

        /**
         * The constructor is private, so only this adapter and its nested classes can create
         * holders.
         */
        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.notc_list_month_label);
            dateText = itemView.findViewById(R.id.notc_list_date_label);
            titleText = itemView.findViewById(R.id.notc_list_title_label);
        }
    }

}
