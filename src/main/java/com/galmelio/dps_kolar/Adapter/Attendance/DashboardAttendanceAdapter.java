/*
 * The adapter keeps a context and a list of AttendanceDashboardModel. One card per model is
 * inflated from dashboard_attendance_item, and its four labels are filled from the model's
 * getters. Both the row count and the bound rows come from whichever list was set last, through
 * the constructor or UpdateDataSet.
 */
package com.galmelio.dps_kolar.Adapter.Attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Attendance.AttendanceDashboardModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

// the attendance card of the home dashboard: today's and the previous day's attendance
public class DashboardAttendanceAdapter extends RecyclerView.Adapter<DashboardAttendanceAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AttendanceDashboardModel> data;

    public DashboardAttendanceAdapter(Context context, ArrayList<AttendanceDashboardModel> data) {
        this.context = context;
        this.data = data;
    }

    public void UpdateDataSet(ArrayList<AttendanceDashboardModel> data) {
        // This replaces the whole list reference; getItemCount and onBindViewHolder read the new
        // list from then on.
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // passed only for its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_attendance_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendanceDashboardModel model = data.get(position);
        holder.currentDate.setText(model.getCurrentDate());
        // Today's date is paired with today's value, and the previous date with the previous
        // value, each pair in its own labels.
        holder.currentAttendance.setText(model.getCurrentDateAttendance());
        holder.previousDate.setText(model.getPreviousDate());
        holder.previousAttendance.setText(model.getPreviousDateAttendance());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no card at all.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView currentDate, currentAttendance, previousDate, previousAttendance;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            currentDate = itemView.findViewById(R.id.current_date_label);
            currentAttendance = itemView.findViewById(R.id.current_attendance_label);
            // The previous-day values go into the labels with the yesterday ids.
            previousDate = itemView.findViewById(R.id.yesterday_date_label2);
            previousAttendance = itemView.findViewById(R.id.yesterday_attendance_label);
        }
    }
}
