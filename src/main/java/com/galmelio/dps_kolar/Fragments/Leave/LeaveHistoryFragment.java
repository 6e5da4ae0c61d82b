/*
 * Loads the signed-in user's leave history in the background and lists it vertically, or shows a
 * "no leave requests" text when the call does not succeed. callAPI picks the request arguments by
 * user type and starts FetchLeaveHistoryAPI. That task's web service call returns a status string,
 * and on "success" getLeaveData turns the static lists held by LeaveHistoryModel into row models
 * for the adapter. A progress dialog built in init is shown before the call and closed after it.
 */
package com.galmelio.dps_kolar.Fragments.Leave;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Adapter.Leave.LeaveHistoryAdapter;
import com.galmelio.dps_kolar.Bean.LeaveModel.LeaveHistoryModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Leave.LeaveHistoryWebservice;

import java.util.ArrayList;

public class LeaveHistoryFragment extends Fragment {
    View view;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    LeaveHistoryAdapter leaveHistoryAdapter;
    TextView noLeaveRequestdTxt;
    /**
     * Built once in init and shared by every FetchLeaveHistoryAPI run.
     */
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_leave_history_main, container, false);
        init();
        return view;
    }

    private void init() {
        recyclerView = view.findViewById(R.id.leave_history_recyclerView);
        noLeaveRequestdTxt = view.findViewById(R.id.null_leave_history);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(getActivity());
        mProgressDialog = customProgressDialog.customprogressbar(getActivity());
        // A transparent window background, so only the custom progress view shows.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        callAPI();
    }

    private void setupRecylerView() {

        // The adapter gets a snapshot from getLeaveData taken at this moment.
        leaveHistoryAdapter = new LeaveHistoryAdapter(getActivity(), getLeaveData());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(leaveHistoryAdapter);


    }

    private void callAPI() {
        /**
         * Check Internet Connection and
         * call API
         */
        if (Configuration.isInternetConnection(getActivity())) {
            String collegeID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
            String userIDForParent = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
            String userIDForStudent = Configuration.getSharedPrefrenceValue(getActivity(), constant.STUDENT_FATHER_ID);
            String userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);

            // "Parent" sends the user's own ID as the third argument and "Student" sends the
            // stored STUDENT_FATHER_ID; any other type starts no request and shows nothing.
            switch (userType) {
                //Parent Flow
                case "Parent":
                    // The three values become strings[0], strings[1] and strings[2] in
                    // doInBackground, in this order.
                    new FetchLeaveHistoryAPI().execute(collegeID, userType, userIDForParent);
                    break;
                //Student Flow
                case "Student":
                    new FetchLeaveHistoryAPI().execute(collegeID, userType, userIDForStudent);
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "Connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    class FetchLeaveHistoryAPI extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("");
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread. The returned status is the only result passed to
            // onPostExecute; the rows themselves are read afterwards from LeaveHistoryModel.
            String status = new LeaveHistoryWebservice().getLeaveHistory(getActivity(), strings[0], strings[1], strings[2]);
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // A null status throws here and lands in the catch. The finally block then
                // dismisses the dialog on every path, including the failure branch, which only
                // swaps the list for the empty-state text.
                if (s.equals("success")) {
                    setupRecylerView();
                    mProgressDialog.dismiss();
                    // Replaces the adapter's rows with a second fresh copy of the static lists and
                    // redraws.
                    leaveHistoryAdapter.updateDataSet(getLeaveData());
                    leaveHistoryAdapter.notifyDataSetChanged();
                } else {
                    noLeaveRequestdTxt.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog.dismiss();
            } finally {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Builds one row per entry of leaveIDList, taking index i from each parallel list; for
     * example, three IDs give three rows, and the second row is built from element 1 of every
     * list. Every other list must be at least as long as leaveIDList, or get throws
     * IndexOutOfBoundsException.
     */
    protected static ArrayList<LeaveHistoryModel> getLeaveData() {

        final ArrayList<LeaveHistoryModel> data = new ArrayList<>();
        for (int i = 0; i < LeaveHistoryModel.leaveIDList.size(); i++) {
            data.add(new LeaveHistoryModel(LeaveHistoryModel.leaveIDList.get(i),
                    LeaveHistoryModel.leaveTitleArray.get(i),
                    LeaveHistoryModel.leaveDetailList.get(i),
                    LeaveHistoryModel.leaveAddedOnList.get(i),
                    LeaveHistoryModel.leaveFromDateList.get(i),
                    LeaveHistoryModel.leaveToDateList.get(i),
                    LeaveHistoryModel.leaveApprovedByList.get(i),
                    LeaveHistoryModel.leaveToTeacherList.get(i),
                    LeaveHistoryModel.leaveReasonList.get(i),
                    LeaveHistoryModel.leaveStatusList.get(i)));
        }
        return data;
    }
}
