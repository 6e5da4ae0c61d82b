/*
 * Builds the leave-request form: on creation it reads the logged-in user's details from shared
 * preferences, wires the teacher spinner and two date pickers, and starts a background fetch of
 * the student's teachers. The fetch fills the static PTIBean lists, and on success the spinner is
 * bound to PTIBean.TeacherName while selections are mapped back through PTIBean.TeacherID at the
 * same index. Picked values live in the teachId, fromDate and toDate fields, where an empty string
 * means "not chosen yet". Tapping submit validates every field and posts the request in a second
 * AsyncTask, after which the dates are cleared and the activity's bottom navigation is switched to
 * the history tab.
 */
package com.galmelio.dps_kolar.Fragments.Leave;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.galmelio.dps_kolar.Activity.Leave.LeaveActivity;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Validation;
import com.galmelio.dps_kolar.Webservices.Leave.ApplyLeaveWebservice;
import com.galmelio.dps_kolar.Webservices.Pti.GetTeacherByStudWebservice;

import java.util.Calendar;

public class RequestLeaveFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TSnackbar snackbar;
    private String teachId, fromDate, toDate, userType, studentId,studentName,parentID;
    private ProgressDialog progressDialog;
    private TextView fromDateTxt, toDateTxt, submitReqst;
    private Spinner teachSpinner;
    private DatePickerDialog fromDatePick, toDatePick;
    private Calendar calendar ;
    private int currentDate , currentMonth , currentYear ;
    private TextInputLayout title ,detail ;

    public RequestLeaveFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.request_leave_layout, container, false);
        init();
        return view;
    }

    public void init() {
        // Empty strings act as the "unset" marker that onClick checks before allowing a submit, so
        // these must be reset before any listener can fire.
        teachId = "";
        fromDate = "";
        toDate = "";
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        studentName = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_name);
        parentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        // One dialog is shared by both AsyncTasks; each shows it as non-cancelable in onPreExecute
        // and dismisses it in onPostExecute, so the user cannot interact while a call is running.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        teachSpinner = (Spinner) view.findViewById(R.id.leave_reqst_teach);
        fromDateTxt = (TextView) view.findViewById(R.id.leave_from_date);
        toDateTxt = (TextView) view.findViewById(R.id.leave_to_date);
        submitReqst = (TextView) view.findViewById(R.id.requst_leave_btn);
        title = view.findViewById(R.id.title_input_lay);
        detail = view.findViewById(R.id.detail_input_lay);

        // Today's day, month and year are captured once here and used only as the initial
        // selection of both date pickers.
        calendar =Calendar.getInstance();
        currentDate = calendar.get(Calendar.DATE);
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);

        // Student accounts get the form without a submit button, so only other user types can send
        // the request, though the teacher list is still loaded for everyone.
        if (userType.equalsIgnoreCase(constant.STUDENT))
            submitReqst.setVisibility(View.GONE);
        else
            submitReqst.setVisibility(View.VISIBLE);

        teachSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is treated as a placeholder meaning no teacher; any other position is
                // looked up in PTIBean.TeacherID, which relies on that list being index-aligned
                // with PTIBean.TeacherName used by the adapter, e.g. selecting row 2 sends
                // TeacherID.get(2).
                if(i!=0)
                    teachId = PTIBean.TeacherID.get(i);
                else
                    teachId = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fromDatePick = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and no zero padding is applied:
                // day 7 of month index 0 becomes "7/1/" followed by the year.
                fromDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                fromDateTxt.setText(fromDate);
            }
        },currentYear,currentMonth,currentDate);
        toDatePick = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                toDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                toDateTxt.setText(toDate);
            }
        },currentYear,currentMonth,currentDate);
        fromDateTxt.setOnClickListener(this);
        toDateTxt.setOnClickListener(this);
        submitReqst.setOnClickListener(this);
        // The teacher fetch runs only after the spinner listener and views exist, because its
        // onPostExecute sets the spinner adapter.
        TeachNameApi();
    }

    public void TeachNameApi() {
        try {
            if (Configuration.isInternetConnection(getActivity())) {
                // The teacher list is requested for the student id read from preferences in init.
                new GetTeacherName().execute(new String[]{studentId});
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == fromDateTxt) {
            fromDatePick.show();
        } else if (view == toDateTxt) {
            toDatePick.show();
        } else if (view == submitReqst) {
            // Submitting needs non-empty title and detail text plus a teacher and both dates; if
            // the teacher fetch failed the spinner has no adapter, teachId stays empty and this
            // check always shows the error snackbar.
            if(Validation.hasText(title.getEditText()) &&  Validation.hasText(detail.getEditText()) && !teachId.equalsIgnoreCase("")&&!fromDate.equalsIgnoreCase("")&&!toDate.equalsIgnoreCase(""))
                reqstLeave();
            else
                MainBean.showSnackbar(snackbar, getActivity(), this.view, getResources().getString(R.string.proper_detail),getResources().getColor(R.color.materialred));
        }
    }

    public void reqstLeave() {
        if (Configuration.isInternetConnection(getActivity())) {
            // The array order here must match the parameter order of studentApplyLeave, which
            // doInBackground passes positionally as strings[0] to strings[7].
            new ReqstLeaveWS().execute(new String[]{studentName,teachId, fromDate, toDate,title.getEditText().getText().toString() , detail.getEditText().getText().toString(),userType, parentID});
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }

    public class ReqstLeaveWS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            return new ApplyLeaveWebservice().studentApplyLeave(strings[0],strings[1], strings[2], strings[3] , strings[4] ,strings[5],strings[6],strings[7]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The web service returns a status string, and only a case-insensitive match with
            // constant.WS_SUCCESS counts as success.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS))
                MainBean.showSnackbar(snackbar, getActivity(), view, "Successfully Applied", getResources().getColor(R.color.materialgreen));
            else
                MainBean.showSnackbar(snackbar, getActivity(), view, "Failed to Apply", getResources().getColor(R.color.materialred));

            // Only the dates are cleared after either outcome, so another submit requires picking
            // both dates again while the title, detail and teacher stay filled.
            fromDate = "";
            toDate = "";
            fromDateTxt.setText("");
            toDateTxt.setText("");

            // After 700 ms the activity's static bottom navigation is moved to the leave history
            // item, guarded by a null check in case that view has not been set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LeaveActivity.bottomNavigationView != null)
                        LeaveActivity.bottomNavigationView.setSelectedItemId(R.id.leave_history_id);
                }
            }, 700);
        }
    }

    public class GetTeacherName extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            return new GetTeacherByStudWebservice().gettingData(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)) {
                // The adapter is attached only on success; on any other result the spinner stays
                // empty.
                teachSpinner.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, PTIBean.TeacherName));
            }
        }
    }
}
