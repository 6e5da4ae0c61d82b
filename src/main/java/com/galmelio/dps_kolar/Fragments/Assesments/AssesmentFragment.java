/*
 * Shows one day's homework for the signed-in student, starting with today's homework as soon as
 * the view is built. init works out which ID to query, wires a calendar and a collapsing header,
 * and then makes the first request. Every request goes through callingws, which starts a
 * GettingHomeworkDetail task with the shared userID and date fields. When the service answers
 * "success", the task's onPostExecute reloads the adapter from HomeworkBean's static arrays via
 * getHomeworkList. Picking a calendar day rewrites date and the header label, then repeats the
 * request; init needs the inflated view field, since every view is looked up from it.
 */
package com.galmelio.dps_kolar.Fragments.Assesments;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.Assesment.HomeWorkListAdpter;
import com.galmelio.dps_kolar.Bean.Assesment.HomeworkBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Assesment.GettingstudenthomeworkWebservice;

import java.util.ArrayList;
import java.util.Calendar;

public class AssesmentFragment extends Fragment {


    private HomeWorkListAdpter homeworkadapter;
    /**
     * userID is the ID sent to the service; date is the day as d-m-yyyy with a one-based month,
     * rewritten before each request.
     */
    private String userType, userID, date;
    /**
     * Indexed by the zero-based Calendar.MONTH value to build the header label, so index 0 gives
     * "Jan".
     */
    private final String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private LinearLayoutManager linearLayoutManager;

    private RecyclerView homeworklist;

    private CollapsingToolbarLayout collapsingToolbarLayout;

    private TSnackbar snackbar;

    private AppBarLayout appBarLayout;

    private CalendarView calendarView;

    private TextView slct_dat;

    private Calendar calendar;

    private ProgressDialog mProgressDialog;

    private View view;


    public AssesmentFragment() {
        // Required empty public constructor
    }

    public static AssesmentFragment newInstance(String param1, String param2) {
        AssesmentFragment fragment = new AssesmentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_assesment, container, false);

        init();

        return view;
    }


    public void init(){

        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);


        // By default the stored student ID is queried; a student account queries its own user ID
        // instead.
        if (userType.equalsIgnoreCase(constant.STUDENT)){
            userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        }


        calendar = Calendar.getInstance();
        // This value holds the zero-based month and is overwritten at the end of init, before the
        // first request reads date.
        date = calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.YEAR);


        collapsingToolbarLayout = view.findViewById(R.id.asses_collapse_toolbar);

        calendarView = view.findViewById(R.id.calendar_homework);

        appBarLayout = view.findViewById(R.id.asses_app_bar);

        slct_dat = view.findViewById(R.id.asses_select_date_txt);

        homeworklist = view.findViewById(R.id.asses_list);

        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());

        // A transparent window background leaves only the custom progress view visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        homeworklist.setLayoutManager(linearLayoutManager);
        // The adapter starts from whatever HomeworkBean's static arrays already hold; with a null
        // titles array it starts empty.
        homeworkadapter = new HomeWorkListAdpter(getActivity(), getHomeworkList());
        homeworklist.setAdapter(homeworkadapter);

        // getDimension returns pixels as a float, which is truncated to int for the decoration
        // built from the bottom navigation height.
        float bottomBarHeight = getResources().getDimension(R.dimen.bottom_navigation_height);
        MainActivity.BottomDecorationOffset mDecoration = new MainActivity.BottomDecorationOffset((int) bottomBarHeight);
        homeworklist.addItemDecoration(mDecoration);

        // An offset of 0 means the app bar is fully expanded, so the date label is hidden while
        // the calendar is open and shown once the bar scrolls up.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            if(verticalOffset == 0)
            {
                slct_dat.setVisibility(View.GONE);
            }
            else{
                slct_dat.setVisibility(View.VISIBLE);
            }

        });


        calendarView.setOnDayClickListener(eventDay -> {
            Calendar clickedDayCalendar = eventDay.getCalendar();
            int dayNumber = clickedDayCalendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.MONTH is zero-based, so one is added for the service string: a day in March
            // gives 2 from Calendar and 3 in date.
            int monthInteger = clickedDayCalendar.get(Calendar.MONTH) + 1;

            date = clickedDayCalendar.get(Calendar.DAY_OF_MONTH) + "-" + monthInteger + "-" + clickedDayCalendar.get(Calendar.YEAR);

            // The label indexes months with the zero-based month, so the 7th of a July reads "7
            // Jul '" followed by the year.
            String full_date = clickedDayCalendar.get(Calendar.DAY_OF_MONTH) + " "+   months[clickedDayCalendar.get(Calendar.MONTH)] +" '"+clickedDayCalendar.get(Calendar.YEAR) ;
            slct_dat.setText(full_date);

            // Each click starts a new request; tasks already running are not cancelled.
            callingws();
        });


        int monthInteger = calendar.get(Calendar.MONTH) + 1;

        // Rebuilds date with the one-based month so the first request uses the same format as
        // calendar clicks.
        date = calendar.get(Calendar.DAY_OF_MONTH) + "-" + monthInteger + "-" + calendar.get(Calendar.YEAR);

        String full_date = calendar.get(Calendar.DAY_OF_MONTH) + " " +  months[calendar.get(Calendar.MONTH)] +" '"+calendar.get(Calendar.YEAR);
        slct_dat.setText(full_date);

        callingws();


    }



    /**
     * Without a connection only a red snackbar is shown; any exception raised here is printed and
     * swallowed.
     */
    public void callingws(){

        try {


            if (Configuration.isInternetConnection(getActivity())) {
                // execute returns at once, so the adapter built just below holds the arrays'
                // previous contents; fresh data is applied later in onPostExecute.
                new GettingHomeworkDetail().execute(userID, date);

                homeworklist.setLayoutManager(linearLayoutManager);
                homeworkadapter = new HomeWorkListAdpter(getActivity(), getHomeworkList());
                homeworklist.setAdapter(homeworkadapter);

            } else {
                showSnackbar(getString(R.string.check_internet), R.color.materialred);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs the homework request off the main thread: params[0] is the user ID, params[1] the date
     * string, and the returned status decides whether the list is shown.
     */
    public class GettingHomeworkDetail extends AsyncTask<String, String, String> {

        String result;

        @Override
        protected void onPreExecute() {

            mProgressDialog.show();
            mProgressDialog.setMessage("Loading...");
            // Cancelable, so the user can close the dialog while the request is still running.
            mProgressDialog.setCancelable(true);

        }


        @Override
        protected String doInBackground(String... params) {


            // If the service throws, the exception is printed and result stays null.
            try {

                GettingstudenthomeworkWebservice obj = new GettingstudenthomeworkWebservice();
                result = obj.sendStudentDetail(params[0], params[1]);


            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Comparing from the literal also handles a null result, which falls to the else
                // branch and hides the list.
                if ("success".equals(result)) {

                    homeworklist.setVisibility(View.VISIBLE);
                    // The rows are rebuilt from HomeworkBean's static arrays, not from the
                    // returned string.
                    homeworkadapter.UpdateDataSet(getHomeworkList());
                    homeworkadapter.notifyDataSetChanged();

                } else {

                    homeworklist.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Dismissed in finally so the dialog closes even when updating the list throws.
                mProgressDialog.dismiss();
            }

        }
    }



    /**
     * Copies HomeworkBean's nine parallel static arrays into beans, one per title, and returns an
     * empty list when the titles array is null. Every other array is read up to the titles'
     * length, so each must be at least that long: three titles read indices 0 to 2 of all nine.
     */
    public ArrayList<HomeworkBean> getHomeworkList() {

        ArrayList<HomeworkBean> ViewHomeWork = new ArrayList<>();

        if(HomeworkBean.home_work_title!=null)
        {
            for (int i = 0; i < HomeworkBean.home_work_title.length; i++) {
                ViewHomeWork.add(new HomeworkBean(HomeworkBean.a_year[i], HomeworkBean.added_on[i], HomeworkBean.from_date[i], HomeworkBean.home_work_attachment[i], HomeworkBean.home_work_instruction[i],
                        HomeworkBean.home_work_title[i], HomeworkBean.to_date[i], HomeworkBean.sub_name[i], HomeworkBean.font_type[i]));
            }
        }


        return ViewHomeWork;
    }

    /**
     * color is a color resource ID resolved through getResources; the bar attaches to the
     * activity's content view, so the fragment must still have an activity when this runs.
     */
    public void showSnackbar(String msg, int color) {

        snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg, TSnackbar.LENGTH_SHORT);
        View sbview = snackbar.getView();
        sbview.setBackgroundColor(getResources().getColor(color));
        TextView tv = sbview.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }


    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {

        } else {

        }
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
