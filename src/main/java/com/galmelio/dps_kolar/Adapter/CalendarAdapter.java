/*
 * Backs a RecyclerView of calendar entries. Each element of the list given to the constructor is
 * shown in a row inflated from calendar_item, with the entry's title and its start and end dates.
 * The adapter keeps the passed list itself rather than a copy, so the row count follows that
 * list's current size.
 */
package com.galmelio.dps_kolar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.CalendarModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CustomViewHolder> {
    private ArrayList<CalendarModel>model;
    private Context context;

    public CalendarAdapter(Context context, ArrayList<CalendarModel> model){
        this.context=context;
        this.model=model;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.calendar_item,parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.setupViews(model.get(position));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{
        TextView title,dateLabel;
        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.calendar_title_textView);
            dateLabel=(TextView)itemView.findViewById(R.id.calendar_date_label);
        }

        private void setupViews(CalendarModel calendarModel) {
            title.setText(calendarModel.title);
            // The dates are joined with a hyphen: start 01/06 and end 05/06 show as "01/06-05/06",
            // and an empty end date leaves a trailing hyphen.
            String date=calendarModel.start_date+"-"+calendarModel.end_date;
            dateLabel.setText(date);
        }
    }
}
