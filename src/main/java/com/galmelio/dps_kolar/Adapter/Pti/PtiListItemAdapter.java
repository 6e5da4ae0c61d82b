/*
 * Binds a list of PTI requests into rows that show the teacher line, the message, a formatted
 * asked-on date and a replied or waiting status. Each row reads one PTIBean by position. The date
 * text is rebuilt from the bean's added_on string through SimpleDateFormat and Calendar. Tapping
 * the attachment icon hands that item's message file to a new AttachFragment, which is shown
 * through PtiActivity.loadInnerFragment. The list is held by reference and can be swapped with
 * UpdateDataSet.
 */
package com.galmelio.dps_kolar.Adapter.Pti;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Fragments.AttachFragment;
import com.galmelio.dps_kolar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PtiListItemAdapter extends RecyclerView.Adapter<PtiListItemAdapter.ViewHolder> {

    private ArrayList<PTIBean> data;
    private Context context;

    /**
     * Short month names indexed by Calendar.MONTH, which counts from 0, so index 0 is January.
     */
    private final String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public PtiListItemAdapter(Context context, ArrayList<PTIBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the RecyclerView redraws rows from it after a notify call or
     * a later rebind.
     */
    public void UpdateDataSet(ArrayList<PTIBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.pti_list_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.to.setText(context.getString(R.string.pti_to, data.get(position).getTeacher_name()));
        holder.msg.setText(data.get(position).getMessage());

        // When parsing, the month field M accepts both 3 and 03, and only month, day and year are
        // read from the parsed date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.ENGLISH);
        try {
            Date date = sdf.parse(data.get(position).getAdded_on());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // A parsed month of 3 gives MONTH index 2, so "Mar". With day 05 the text becomes "Mar
            // 5,<year>", with no space after the comma, and is inserted into the ask_on string.
            String month_in_string = months[calendar.get(Calendar.MONTH)];
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);

            String date_time = month_in_string + " " + day + "," + year;
            holder.askOn.setText(context.getString(R.string.ask_on, date_time));

        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and the asked-on text is not set in
            // this bind.
            e.printStackTrace();
        }

        // Any status other than "unrep", compared ignoring case, is shown as replied with the
        // chevron icon.
        if (data.get(position).getStatus().equalsIgnoreCase("unrep")) {
            holder.stat.setText("Not Replied");
            holder.stat_txt.setText("Please Wait For Reply");
            holder.statImg.setImageResource(R.drawable.ic_warning);
        } else {
            holder.stat.setText("Replied");
            holder.stat_txt.setText("Tap to View Reply");
            holder.statImg.setImageResource(R.drawable.ic_chevron_right_black_24dp);
        }

        // The listener captures this bind's position. It passes that item's message file under the
        // key from R.string.attachmnt, plus the Module name, as the fragment's arguments.
        holder.attachImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment myfragment = new AttachFragment();
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.attachmnt), data.get(position).getMsg_file());
                bundle.putString("Module", context.getResources().getString(R.string.pti));
                myfragment.setArguments(bundle);
                PtiActivity.loadInnerFragment(myfragment,true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView to, msg, askOn, stat, stat_txt;
        ImageView statImg, attachImg;

        public ViewHolder(@NonNull View item) {
            super(item);
            to = item.findViewById(R.id.pti_att_type);
            askOn = item.findViewById(R.id.pti_ask_on);
            msg = item.findViewById(R.id.pti_ask_msg);
            stat = item.findViewById(R.id.pti_ask_status);
            stat_txt = item.findViewById(R.id.pti_ask_status_txt);
            statImg = item.findViewById(R.id.pti_ask_status_img);
            attachImg = item.findViewById(R.id.pti_attach);
        }
    }
}
