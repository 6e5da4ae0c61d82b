/*
 * Builds a scrollable class timetable grid from data fetched over the network, with a frozen day
 * header across the top and a frozen lecture column down the left. GettingTimeTable calls the
 * webservice in the background, then on the main thread builds the subject grid first, the day
 * header, the lecture column and finally the lecture header. CompareWidth and CompareHeight
 * measure cells before layout so the separate header and lecture tables line up with the subject
 * grid. initScrolls ties the subject and lecture scroll views together so their rows stay aligned
 * while scrolling.
 */
package com.galmelio.dps_kolar.Fragments.TimeTable;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.TimeTable.TimeTablebean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.TimeTable.TimeTableWebservice;

import java.util.ArrayList;

/**
 * Needs an AppCompatActivity host, because onCreateView and onOptionsItemSelected cast
 * getActivity() to one.
 */
public class TimeTableFragment extends Fragment {

    private String Tag = TimeTableFragment.class.getSimpleName();

    private View view;
    private TSnackbar snackbar;
    private Toolbar toolbar;

    private ProgressDialog progressDialog;

    /**
     * Id sent to the timetable service; for a parent login it holds the stored student id instead
     * of the user id.
     */
    private String userType;
    private String userID;

    /**
     * Four separate tables form the grid: the day header, the lecture column, the subject cells,
     * and the single-cell corner above the lecture column.
     */
    private TableLayout headerTable;
    private TableLayout lectureTable;
    private TableLayout subjectTable;
    private TableLayout lectureHeaderTable;

    private TableRow headerRow;

    private ScrollView subjectScroll;
    private ScrollView lectureScroll;

    private Drawable divider;
    private GradientDrawable gradientDrawable;

    /**
     * param1 and param2 are not stored, so the arguments bundle is always empty.
     */
    public static TimeTableFragment newInstance(String param1, String param2) {
        TimeTableFragment fragment = new TimeTableFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_time_table, container, false);

        gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.table_divider);

        // The toolbar becomes the activity's action bar so the home-as-up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        toolbar = (Toolbar) view.findViewById(R.id.timetable_toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        toolbar.setTitle(getResources().getString(R.string.timetable));
        toolbar.setTitleTextColor(getResources().getColor((R.color.colorAccent)));

        // Without this flag the fragment would not receive menu callbacks, including the up arrow.
        setHasOptionsMenu(true);

        // init needs the inflated view, so it must run after inflate and before the view is
        // returned.
        init();

        return view;
    }

    @TargetApi(16)
    public void init()
    {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        // The user type comparison ignores case, so both "parent" and "PARENT" in preferences
        // select student_id.
        if (userType.equalsIgnoreCase(constant.PARENT))
            userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);

        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());

        // The transparent window background lets only the custom progress content show.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        headerTable = (TableLayout) view.findViewById(R.id.timetable_header);
        lectureTable = (TableLayout) view.findViewById(R.id.timetable_lectures);
        subjectTable = (TableLayout) view.findViewById(R.id.timetable_subj);
        lectureHeaderTable = (TableLayout) view.findViewById(R.id.lect_head_table);

        subjectScroll = (ScrollView) view.findViewById(R.id.subject_scroll);
        lectureScroll = (ScrollView) view.findViewById(R.id.lecture_scroll);

        // The listeners are attached to the two scroll views just looked up above, so this call
        // must come after the findViewById calls.
        initScrolls();
        ApiCall();
    }

    /**
     * Starts the fetch only when a connection is present; otherwise it shows the no-internet
     * snackbar and builds no tables.
     */
    public void ApiCall()
    {
        try
        {
            if (Configuration.isInternetConnection(getActivity())) {
                new GettingTimeTable().execute(userID);
            } else
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet),getResources().getColor(R.color.materialred));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * setOnScrollChangeListener on View needs API 23, hence the annotation.
     */
    @TargetApi(23)
    public void initScrolls()
    {
        // Each scroll view copies the other's offset, so the lecture labels and subject rows move
        // together vertically.
        subjectScroll.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (MainBean.logShow) {
                Log.e(Tag, "sub Scrolled");
            }
            lectureScroll.scrollTo(scrollX, scrollY);
        });

        lectureScroll.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.e(Tag, "lect Scrolled");
            subjectScroll.scrollTo(scrollX, scrollY);
        });
    }

    /**
     * Adds one TableRow per lecture to subjectTable, with one cell per day, so this table must be
     * filled before the header and lecture tables are compared against it.
     */
    @TargetApi(16)
    public void initTableSubject()
    {
        //Getting Subject for row
        ArrayList<ArrayList<String>> subjectRow = getTableSubject();
        for (int i = 0; i < subjectRow.size(); i++) {

            ArrayList<String> row = subjectRow.get(i);

            TableRow tableRow = new TableRow(getActivity());

            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);

            tableRow.setLayoutParams(layoutParams);

            for (int j = 0; j < row.size(); j++) {

                TextView textView = new TextView(getActivity());
                textView.setText(row.get(j));
                textView.setGravity(Gravity.CENTER);

                textView.setTextSize((int) getResources().getDimension(R.dimen.time_table_sub_size));
                // Colours cycle every four columns and match the header's cycle: columns 0 and 4
                // are red, 1 and 5 blue, 2 green, 3 orange.
                switch (j%4)
                {
                    case 0 :
                        textView.setBackground(getResources().getDrawable(R.drawable.table_divider1));
                        textView.setTextColor(getResources().getColor(R.color.materialred));
                        break;
                    case 1 :
                        textView.setBackground(getResources().getDrawable(R.drawable.table_divide2));
                        textView.setTextColor(getResources().getColor(R.color.btn_blue_text));
                        break;
                    case 2 :
                        textView.setBackground(getResources().getDrawable(R.drawable.table_divide3));
                        textView.setTextColor(getResources().getColor(R.color.materialgreen));
                        break;
                    case 3 :
                        textView.setBackground(getResources().getDrawable(R.drawable.table_divider4));
                        textView.setTextColor(getResources().getColor(R.color.material_orange));
                        break;
                }
                textView.setPadding(20, 10, 20, 10);
                tableRow.addView(textView);
            }
            subjectTable.addView(tableRow);
        }
    }

    /**
     * Transposes TimeTablebean.Subject from one list per day into one list per lecture slot; for
     * example, 6 day lists of 8 entries become 8 rows of 6.
     */
    public ArrayList<ArrayList<String>> getTableSubject()
    {
        ArrayList<ArrayList<String>> subjectTable = new ArrayList<>();
        int subjectGroupSize = TimeTablebean.Subject.size();
        // The row count comes from the first day list, so Subject must be non-empty. A day list
        // with fewer entries gets empty cells for the lectures it lacks.
        int subjectRowSize = TimeTablebean.Subject.get(0).size();
        for (int i = 0; i < subjectRowSize; i++)
        {
            ArrayList<String> rows = new ArrayList<>();
            for (int j = 0; j < subjectGroupSize; j++)
                rows.add(i < TimeTablebean.Subject.get(j).size() ? TimeTablebean.Subject.get(j).get(i) : "");
            subjectTable.add(rows);
        }
        return subjectTable;
    }

    /**
     * Builds the single day-name row and widens each cell to match its subject column, so
     * subjectTable must already hold its rows.
     */
    @TargetApi(16)
    public void initTableHeader()
    {
        ArrayList<String> header = getTableHeader();
        headerRow = new TableRow(getActivity());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
        headerRow.setLayoutParams(layoutParams);

        for (int i=0; i < header.size(); i++)
        {
            TextView textView = new TextView(getActivity());
            textView.setText(header.get(i));
            textView.setGravity(Gravity.CENTER);

            textView.setBackground(getResources().getDrawable(R.drawable.table_divider));
            textView.setPadding(20, 10, 20, 10);
            textView.setTag(i);
            textView.setTextSize((int) getResources().getDimension(R.dimen.time_table_head_size));
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            // Uses the same four-colour cycle as the subject cells, so each day name takes its
            // column's colour.
            switch (i%4)
            {
                case 0 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divider1));
                    textView.setTextColor(getResources().getColor(R.color.materialred));
                    break;
                case 1 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divide2));
                    textView.setTextColor(getResources().getColor(R.color.btn_blue_text));
                    break;
                case 2 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divide3));
                    textView.setTextColor(getResources().getColor(R.color.materialgreen));
                    break;
                case 3 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divider4));
                    textView.setTextColor(getResources().getColor(R.color.material_orange));
                    break;
            }

            headerRow.addView(textView);

            // Called after addView, because CompareWidth finds the header cell by its index in
            // headerRow.
            CompareWidth(i, headerRow, subjectTable);
        }
        headerTable.addView(headerRow);
    }

    // Gives the header cell and the matching column the same width
    public void CompareWidth(int textViewID, TableRow rowWithH, TableLayout tableLayout)
    {
        // tableRow keeps the last row visited by the loop, which is the one widened when the
        // header is wider.
        TableRow tableRow = null;
        int maxWidth = 0, currentWidth = 0;

        // Column index textViewID picks the header cell; it is measured at its natural size
        // because layout hasn't run yet.
        int headerWidth = viewWidth(rowWithH.getChildAt(textViewID));

        // Finds the widest cell in column textViewID across all rows of the table.
        for (int j = 0; j < tableLayout.getChildCount(); j++)
        {
            tableRow = (TableRow)tableLayout.getChildAt(j);
            currentWidth = viewWidth(tableRow.getChildAt(textViewID));
            if (MainBean.logShow) {
                Log.d(Tag, maxWidth + " - " + currentWidth + " - " + headerWidth);
            }
            if (maxWidth < currentWidth)
                maxWidth = currentWidth;
        }

        // The narrower side is given the wider width; for example, header 120 and column max 90
        // set the last row's cell to 120, while header 80 and max 90 set the header cell to 90.
        if (headerWidth > maxWidth)
            tableRow.getChildAt(textViewID).setLayoutParams(new TableRow.LayoutParams(headerWidth, TableRow.LayoutParams.MATCH_PARENT));
        else
            rowWithH.getChildAt(textViewID).setLayoutParams(new TableRow.LayoutParams(maxWidth, TableRow.LayoutParams.MATCH_PARENT));
    }

    // Gives the lecture cell and the matching subject row the same height
    public void CompareHeight(int textViewID, TableRow rowWithH, TableLayout tableLayout)
    {
        TableRow tableRow;
        int maxHeight = 0, currentheight = 0;
        // The lecture row holds one cell, so its first child is the one measured.
        int lectureHeight = viewHeight(rowWithH.getChildAt(0));
        // Row textViewID of subjectTable is the subject row matching this lecture, so the lecture
        // list and subject rows must line up by index.
        tableRow = (TableRow)tableLayout.getChildAt(textViewID);

        // Takes the tallest cell in that subject row.
        for (int j = 0; j < tableRow.getChildCount(); j ++)
        {
            currentheight = viewHeight(tableRow.getChildAt(j));
            if (MainBean.logShow) {
                Log.d(Tag, "height : " + maxHeight + " - " + currentheight + " - " + lectureHeight);
            }
            if (maxHeight < currentheight)
                maxHeight = currentheight;
        }

        // If the lecture cell is taller, the subject row's first cell gets its height (and so
        // the row); otherwise the lecture cell gets the row's height.
        if (lectureHeight > maxHeight)
            tableRow.getChildAt(0).setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, lectureHeight));
        else
            rowWithH.getChildAt(0).setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, maxHeight));

    }

    /**
     * Day names are fixed here, so their count sets the header columns regardless of how many day
     * lists the data has.
     */
    public ArrayList<String> getTableHeader()
    {
        ArrayList<String> headers = new ArrayList<>();
        headers.add("MONDAY");
        headers.add("TUESDAY");
        headers.add("WEDNESDAY");
        headers.add("THURSDAY");
        headers.add("FRIDAY");
        headers.add("SATURDAY");
        return headers;
    }

    /**
     * Builds one single-cell row per lecture name and matches each to the height of its subject
     * row before adding it.
     */
    @TargetApi(16)
    public void initTableLecture()
    {
        ArrayList<String> lectureRow = getTableLectures();

        for (int i=0; i < lectureRow.size(); i++)
        {
            TableRow tableRow = new TableRow(getActivity());
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
            tableRow.setLayoutParams(layoutParams);

            TextView textView = new TextView(getActivity());
            textView.setText(lectureRow.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(20, 10, 20, 10);
            textView.setTag(i);

            tableRow.addView(textView);


            textView.setTextSize((int) getResources().getDimension(R.dimen.time_table_lecture_size));

            // Even and odd lectures alternate between two backgrounds, giving striped rows.
            switch (i%2)
            {
                case 0 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divider5));
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    break;
                case 1 :
                    textView.setBackground(getResources().getDrawable(R.drawable.table_divider));
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    break;
            }

            // Measured before the row is added to lectureTable; CompareHeight reads only the row
            // passed in and subjectTable.
            CompareHeight(i,tableRow,subjectTable);
            lectureTable.addView(tableRow);
        }
    }

    /**
     * Copies only the first list of TimeTablebean.Lecture, which supplies every lecture label.
     */
    public ArrayList<String> getTableLectures()
    {
        ArrayList<String> lectRow = new ArrayList<>();
        for (int i=0; i < TimeTablebean.Lecture.get(0).size(); i++)
            lectRow.add(TimeTablebean.Lecture.get(0).get(i));
        return lectRow;
    }

    /**
     * Builds the corner cell above the lecture column and sizes it against lectureTable, so
     * initTableLecture must run first.
     */
    @TargetApi(16)
    public void initLectHeader()
    {
        TableRow lectHeaderRow = new TableRow(getActivity());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
        lectHeaderRow.setLayoutParams(layoutParams);
        TextView textView = new TextView(getActivity());
        textView.setTextColor(getResources().getColor(R.color.text_color));
        textView.setText("LECTURES");
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getResources().getDrawable(R.drawable.table_divider));
        textView.setPadding(20, 10, 20, 10);
        textView.setTextSize((int) getResources().getDimension(R.dimen.time_table_head_size));
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        lectHeaderRow.addView(textView);
        // Column 0 is the only column of lectureTable, so the label width and the widest lecture
        // name are matched.
        CompareWidth(0, lectHeaderRow, lectureTable);
        lectureHeaderTable.addView(lectHeaderRow);
    }

    // FOR GETTING HEIGHT OF THE VIEW
    private int viewHeight(View view) {
        // Passing UNSPECIFIED as the whole spec lets the view report its natural size, which works
        // before the view has been laid out, when getHeight would still be 0.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    // FOR GETTING WIDTH OF THE VIEW
    private int viewWidth(View view) {
        // Same unconstrained measurement as viewHeight, used for widths before layout.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /**
     * Runs the webservice call off the main thread and builds the tables afterwards; the progress
     * dialog blocks the screen meanwhile.
     */
    public class GettingTimeTable extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the userID passed to execute.
            String response = new TimeTableWebservice().gettingTimeTable(strings[0]);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;
            progressDialog.dismiss();

            // The tables are built from TimeTablebean's static lists, not from the returned
            // string; the order matters because each later step measures a table built by an
            // earlier one.
            initTableSubject();
            initTableHeader();
            initTableLecture();
            initLectHeader();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Portrait orientation is requested before leaving, then back navigation closes
                // this screen.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ((AppCompatActivity) getActivity()).onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {}
}
