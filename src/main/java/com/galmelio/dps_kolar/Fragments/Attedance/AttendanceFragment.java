/*
 * Shows one student's attendance mark for a chosen day. On view creation, init works out the
 * student ID from shared preferences, sets the shared date field to today and starts a fetch. Each
 * calendar tap rewrites that field and the date label, then fetches again. The fetch runs in an
 * AsyncTask. Its onPostExecute reads the static AttendanceBean.MarkedAtten field, not the string
 * the task returns, and uses it to set the text and the card colour. ApiCall relies on init having
 * created the progress dialog and found the views first.
 */
package com.galmelio.dps_kolar.Fragments.Attedance;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.galmelio.dps_kolar.Bean.Attendance.AttendanceBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Attendance.AttendanceWebService;

import java.util.Calendar;

public class AttendanceFragment extends Fragment {

    private View view;
    /**
     * Date sent to the web service as day-month-year with no zero padding, so day 5 of March
     * becomes "5-3-" followed by the year. Each calendar tap rewrites it before ApiCall reads it.
     */
    private String date;
    private ProgressDialog mProgressDialog;
    private String studentID;
    private TextView slct_dat, attend_txt;
    private TSnackbar snackbar;
    private String userType;
    private  CardView cardView;
    ConstraintLayout attendaceCard;

    private CalendarView calendarView;
    private Calendar calendar;
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so index 0 is "Jan". It is used
     * only for the on-screen label, never for the service date.
     */
    private final String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public AttendanceFragment() {
        // Required empty public constructor
    }


    /**
     * Both parameters are ignored and an empty bundle is attached.
     */
    public static AttendanceFragment newInstance(String param1, String param2) {
        AttendanceFragment fragment = new AttendanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is discarded, so no arguments are read.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_attendance, container, false);
        init();
        return view;
    }

    public void init() {
        // Defaults to the logged-in user's own ID. The parent branch below replaces it with the
        // stored student_id so the lookup targets the child.
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        }

        attendaceCard = view.findViewById(R.id.attendance_show_card);
        // The dialog exists only after this line, so ApiCall must not run before init.
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        calendarView= view.findViewById(R.id.calendar_Attendance);

        slct_dat = view.findViewById(R.id.slected_date_TX);
        attend_txt = view.findViewById(R.id.Attendence_TX);

        calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1 for the service format, while the label
        // indexes months[] without it.
        date = calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                Calendar clickedDayCalendar = eventDay.getCalendar();
                int dayOfWeek = clickedDayCalendar.get(Calendar.DAY_OF_WEEK);

                // The shared field is overwritten before ApiCall so the new task receives the
                // tapped day.
                date = clickedDayCalendar.get(Calendar.DAY_OF_MONTH) + "-" +
                        (clickedDayCalendar.get(Calendar.MONTH) + 1) + "-" +
                        clickedDayCalendar.get(Calendar.YEAR);

                // Label form is day, short month and apostrophe-prefixed year, e.g. "5 Mar '" plus
                // the year.
                String selectedDate =clickedDayCalendar.get(Calendar.DAY_OF_MONTH) +
                        " " + months[clickedDayCalendar.get(Calendar.MONTH)] +
                        " '" + clickedDayCalendar.get(Calendar.YEAR);

                slct_dat.setText("Date : "+selectedDate);
                ApiCall();
            }
        });

        String selectedDate = calendar.get(Calendar.DAY_OF_MONTH) +
                " " + months[calendar.get(Calendar.MONTH)] +
                " '" + calendar.get(Calendar.YEAR);
        slct_dat.setText("Date : "+selectedDate);

        // Initial fetch for today's date, built above from the same Calendar instance.
        ApiCall();
    }

    public void ApiCall(){
        try {
            // When offline, no task starts and a red top snackbar is shown instead. Any exception
            // here is only printed.
            if(Configuration.isInternetConnection(getActivity()))
            {
                GetStudentAttendance getStudentAttendance = new GetStudentAttendance();
                getStudentAttendance.execute(date);
            }
            else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getString(R.string.check_internet), R.color.materialred);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it can read studentID and reach the dialog and views of the enclosing
     * fragment.
     */
    public class GetStudentAttendance extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The date string is captured at execute time, so a later tap changes the field but
            // not this running request.
            String date1 = strings[0];
            String ans =  new AttendanceWebService().gettingAttendance(studentID, date1);
            return ans;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;

            // The dialog is dismissed before the result is shown. The isAdded guard above keeps
            // this from touching a detached fragment.
            mProgressDialog.dismiss();
            attend_txt.setText(AttendanceBean.MarkedAtten);
            // Colour by mark: "Present" gives green, "Absent" gives red and an empty string gives
            // light red. Any other value leaves the previous colour and shows the raw text.
            switch (AttendanceBean.MarkedAtten){
                case "Present":
                    attendaceCard.setBackgroundColor(getActivity().getResources().getColor(R.color.materialgreen));
                    break;

                case "Absent":
                    attendaceCard.setBackgroundColor(getActivity().getResources().getColor(R.color.materialred));
                    break;

                case "":
                    attendaceCard.setBackgroundColor(getActivity().getResources().getColor(R.color.materiallightred));
                    break;
            }
            // An empty mark first gets the light red card from the switch, then its blank text is
            // replaced with "Not Marked".
            if(AttendanceBean.MarkedAtten.equalsIgnoreCase("")){
                attend_txt.setText("Not Marked");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }
}
