/*
 * Shows a list of leave requests in a RecyclerView, one row per LeaveHistoryModel, with its title,
 * date range and a status label. onCreateViewHolder inflates a row and looks up its views once,
 * then onBindViewHolder hands the model at each position to the holder's setupViews. Tapping a row
 * opens LeaveDetailActivity and passes that row's fields as string-keyed intent extras, so the
 * detail screen gets its data from the intent rather than from this list.
 */
package com.galmelio.dps_kolar.Adapter.Leave;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Leave.LeaveDetailActivity;
import com.galmelio.dps_kolar.Bean.LeaveModel.LeaveHistoryModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.MyViewHolder> {


    Context context;
    /**
     * The empty list here is replaced by the constructor argument; getItemCount and
     * onBindViewHolder read whatever list this field holds.
     */
    ArrayList<LeaveHistoryModel> model = new ArrayList<>();

    public LeaveHistoryAdapter(Context context, ArrayList<LeaveHistoryModel> model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Replaces only the list reference and makes no notify call, so the RecyclerView redraws only
     * when something else signals a change.
     */
    public void updateDataSet(ArrayList<LeaveHistoryModel> model) {
        this.model = model;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.leave_history_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position indexes straight into the list, so it must lie in 0..size-1, which holds
        // while getItemCount reports the size of this same list.
        holder.setupViews(model.get(position));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        Button leaveStatusButton;
        TextView leaveTitle;
        TextView leaveDate;
        ImageView leaveStausImage;
        ConstraintLayout constraintLayout;
        /**
         * Each child is found once per inflated row, so later binds reuse these references instead
         * of searching the view tree again.
         */
        MyViewHolder(@NonNull View view){
            super(view);
            leaveStatusButton = view.findViewById(R.id.leave_history_status_button);
            leaveTitle = view.findViewById(R.id.leave_history_leave_title);
            leaveDate = view.findViewById(R.id.leave_history_leave_date);
            leaveStausImage = view.findViewById(R.id.leave_history_response_status);
            constraintLayout = view.findViewById(R.id.leave_history_main_layout);
        }

        private void setupViews(final LeaveHistoryModel model){

            leaveTitle.setText(model.title);
            String fromDate = model.fromDate;
            String toDate = model.toDate;
            // The two date strings are joined with a bare hyphen, so "01/02" and "03/02" show as
            // "01/02-03/02".
            leaveDate.setText(fromDate+"-"+toDate);

            // Status codes arrive as strings: "0" shows Pending, "1" Approved and "2" Not
            // Approved; any other value leaves the button text as it was.
            switch (model.status){
                case "0":
                    leaveStatusButton.setText("Pending");
                    break;

                case "1":
                    leaveStatusButton.setText("Approved");
                    break;

                case "2":
                    leaveStatusButton.setText("Not Approved");

            }

            // The listener is set again on every bind, so a recycled row always opens the model
            // most recently bound to it.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LeaveDetailActivity.class);
                    // The detail screen receives each field under the string key given here, so
                    // renaming a key changes what that screen can look up.
                    intent.putExtra("teacher_name",model.toTeacher);intent.putExtra("requested_on",model.addedOn);intent.putExtra("from_leave",model.fromDate);intent.putExtra("to_leave",model.toDate);intent.putExtra("title",model.title);intent.putExtra("details",model.detail);intent.putExtra("status",model.status);intent.putExtra("reason",model.reason);
                    context.startActivity(intent);
                }
            });

        }

    }
}
