/*
 * Builds the home dashboard: an action bar whose up button logs out, and a vertical list of up to
 * three items: the first notice, the first news item and the first "others" tile. init reads the
 * user from shared preferences, prepares the list and a 500 ms refresh runnable, then calls
 * ApiCall. ApiCall runs NoticeApi, whose onPostExecute starts NewsApi. While
 * MainBean.HomeFetchAvail is true, the runnable keeps rebuilding the list from static arrays in
 * NoticeHomeBeans and NewsHomeBeans. NewsApi clears the flag when it ends, which stops the loop.
 */
package com.galmelio.dps_kolar.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Activity.Login.LoginActivity;
import com.galmelio.dps_kolar.Adapter.Main.HomeMainAdapter;
import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.UserSessionMaintain;
import com.galmelio.dps_kolar.Webservices.News.NewsWebservice;
import com.galmelio.dps_kolar.Webservices.Notice.NoticeHomeListWS;

import java.util.ArrayList;

public class HomeFragement extends Fragment implements View.OnClickListener {
    private TSnackbar snackbar;
    private static Context context;
    private String userType = "", userName = "", userId = "";
    /**
     * Tile labels are static so that the static getOtherDashData can read them; they stay empty
     * strings until init loads them from resources.
     */
    private static String atten = "", exam = "", assess = "", med = "", fee = "", library = "", event = "", gallery = "", timetable = "", poll = "", pti = "";
    private View view;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private Handler HomeHandler;
    private Runnable HomeRunnable;
    private RecyclerView recyclerView;
    private HomeMainAdapter homeMainAdapter;
    /**
     * Incremented only after a news fetch returns constant.WS_SUCCESS.
     */
    public static int count = 0;
    private ImageView logout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * One shared list that getObjects clears and refills, so any reference returned earlier shows
     * the new content.
     */
    private static ArrayList<Object> objects = new ArrayList<>();

    /**
     * With 3 notices and 0 news, the result is [first notice, attendance tile]; it always holds 1
     * to 3 items, since getOtherDashData always returns 11 tiles.
     */
    public static ArrayList<Object> getObjects() {
        objects.clear();
        if (getNoticeData().size() > 0)
            objects.add(getNoticeData().get(0));
        if (getNewsData().size() > 0)
            objects.add(getNewsData().get(0));
        objects.add(getOtherDashData().get(0));

        return objects;
    }


    private void ApiCall() {
        // Without a connection, no fetch starts and a red snackbar is shown instead.
        if (Configuration.isInternetConnection(getActivity())) {
            new NoticeApi().execute();
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }

    public class NoticeApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The flag is set before the refresh loop starts, so the runnable's first run sees it
            // true and reposts itself.
            MainBean.HomeFetchAvail = true;
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(R.string.loading);
            progressDialog.show();
            UpdateHandler();
        }

        @Override
        protected String doInBackground(String... strings) {

            NoticeHomeListWS noticeHomeListWS = new NoticeHomeListWS();


            // The returned string is not examined; onPostExecute starts NewsApi whatever comes
            // back.
            return noticeHomeListWS.gettingRecord(userId, userType, "8");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Chaining here makes the news fetch start only after the notice fetch has finished.
            new NewsApi().execute();
        }
    }

    public class NewsApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... strings) {

            NewsWebservice homeListWS = new NewsWebservice();
            String response = homeListWS.getNewsDetail();

            return response;
        }

        @Override
        protected void onPostExecute(String htmlContentString) {
            super.onPostExecute(htmlContentString);
            try {
                // Only a WS_SUCCESS response refreshes the list and bumps count; a null response
                // throws here and is caught below.
                if (htmlContentString.equals(constant.WS_SUCCESS)) {
                    UpdateRecyclerView();
                    count++;
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Clearing the flag lets the runnable do one last refresh and then remove itself;
                // the dialog is dismissed on every outcome.
                MainBean.HomeFetchAvail = false;
                progressDialog.dismiss();
            }

        }
    }

    public HomeFragement() {
        // Required empty public constructor
    }

    public static HomeFragement newInstance(String noteStatus, String param2) {
        HomeFragement fragment = new HomeFragement();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_fragement, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.main_dash_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_logout);
        setHasOptionsMenu(true);
        init();
        return view;
    }

    public void onButtonPressed(Uri uri) {
    }

    @SuppressLint("NewApi")
    public void init() {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        // For students the user_id preference replaces the student_id as the id sent to the notice
        // service.
        if (userType.equalsIgnoreCase(constant.STUDENT))
            userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        userName = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_name);

        collapsingToolbarLayout= view.findViewById(R.id.home_collapse_toolbar);
        // The collapsing toolbar's title shows the user type read from preferences.
        collapsingToolbarLayout.setTitle(userType);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_dash_recyclerview);

        toolbar = (Toolbar) view.findViewById(R.id.main_dash_toolbar);
        atten = getActivity().getResources().getString(R.string.attendance);
        exam = getActivity().getResources().getString(R.string.exam);
        assess = getActivity().getResources().getString(R.string.asses);
        med = getActivity().getResources().getString(R.string.medical);
        fee = getActivity().getResources().getString(R.string.fee);
        library = getActivity().getResources().getString(R.string.library);
        event = getActivity().getResources().getString(R.string.event);
        gallery = getActivity().getResources().getString(R.string.gallery);
        timetable = getActivity().getResources().getString(R.string.timetable);
        poll = getActivity().getResources().getString(R.string.poll);
        pti = getActivity().getResources().getString(R.string.pti);
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // The transparent window background leaves only the custom progress layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The adapter must exist before ApiCall, because the runnable and NewsApi both call
        // UpdateRecyclerView.
        initRecyclerView();
        context = getActivity();
        HomeHandler = new Handler();
        // Keeps refreshing the list every 500 ms while a fetch is running
        HomeRunnable = new Runnable() {
            @Override
            public void run() {
                UpdateRecyclerView();
                // After each refresh it reposts itself while a fetch runs, and once the flag is
                // false it drops pending posts, so the loop ends one tick after NewsApi finishes.
                if (MainBean.HomeFetchAvail) {
                    UpdateHandler();
                } else {
                    removerHandler();
                }
            }
        };

        // Called last because NoticeApi.onPreExecute needs the progress dialog, handler and
        // runnable created above.
        ApiCall();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        homeMainAdapter = new HomeMainAdapter(getActivity(), getObjects());
        recyclerView.setAdapter(homeMainAdapter);
        int homerecycler = (int) getResources().getDimension(R.dimen.bottom_navigation_height);
    }

    public void UpdateRecyclerView() {
        // The adapter is given the shared list rebuilt from the static bean arrays, then redrawn.
        homeMainAdapter.UpdatedataSet(getObjects());
        homeMainAdapter.notifyDataSetChanged();
    }

    public static ArrayList<NoticeHomeBeans> getNoticeData() {
        ArrayList<NoticeHomeBeans> noticeHomeBeansArrayList = new ArrayList<NoticeHomeBeans>();
        // The loop bound is the id array's size, so the title and date arrays must be at least as
        // long or get throws.
        for (int i = 0; i < NoticeHomeBeans.noticeIDArray.size(); i++) {
            noticeHomeBeansArrayList.add(new NoticeHomeBeans(NoticeHomeBeans.noticeTitleArray.get(i),
                    NoticeHomeBeans.noticeAddedDateArray.get(i), NoticeHomeBeans.noticeIDArray.get(i)));
        }
        return noticeHomeBeansArrayList;
    }

    /** The tiles of the others row, in the order HomeMainAdapter.OthersList opens them. */
    public static ArrayList<OthersItemDashBeans> getOtherDashData() {
        // Eleven tiles, each with a label, an icon and a colour; the labels are empty if init has
        // not yet run.
        ArrayList<OthersItemDashBeans> othersItemDashBeans = new ArrayList<>();
        othersItemDashBeans.add(new OthersItemDashBeans(atten, R.drawable.ic_calendar, R.color.dark_blue_text));
        othersItemDashBeans.add(new OthersItemDashBeans(exam, R.drawable.ic_test, R.color.materialred));
        othersItemDashBeans.add(new OthersItemDashBeans(assess, R.drawable.ic_pw, R.color.material_orange));
        othersItemDashBeans.add(new OthersItemDashBeans(med, R.drawable.ic_hospital_medical_signal_of_a_cross_in_a_circle, R.color.materialgreen));
        othersItemDashBeans.add(new OthersItemDashBeans(fee, R.drawable.ic_piggy_bank, R.color.material_orange));
        othersItemDashBeans.add(new OthersItemDashBeans(library, R.drawable.ic_library, R.color.cyan_green));
        othersItemDashBeans.add(new OthersItemDashBeans(event, R.drawable.ic_events, R.color.materialred));
        othersItemDashBeans.add(new OthersItemDashBeans(gallery, R.drawable.ic_gallery, R.color.material_orange));
        othersItemDashBeans.add(new OthersItemDashBeans(timetable, R.drawable.ic_timetable, R.color.btn_blue_text));
        othersItemDashBeans.add(new OthersItemDashBeans(poll, R.drawable.poll_dash_image, R.color.materialgreen));
        othersItemDashBeans.add(new OthersItemDashBeans(pti, R.drawable.ic_teacher, R.color.dark_blue_text));
        return othersItemDashBeans;
    }

    public static ArrayList<NewsHomeBeans> getNewsData() {
        ArrayList<NewsHomeBeans> newsHomeBeans = new ArrayList<NewsHomeBeans>();
        // The six parallel news arrays are read by the same index, bounded by the id array's size.
        for (int i = 0; i < NewsHomeBeans.newsIDArray.size(); i++) {
            newsHomeBeans.add(new NewsHomeBeans(NewsHomeBeans.newstitleArray.get(i),
                    NewsHomeBeans.newsIDArray.get(i), NewsHomeBeans.newsDateArray.get(i),
                    NewsHomeBeans.newsImageArray.get(i), NewsHomeBeans.newsHeadlinesArray.get(i),
                    NewsHomeBeans.newsDetailArray.get(i)));
        }
        return newsHomeBeans;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (v == logout) {
            // Performs the same logout steps as the toolbar's home button.
            UserSessionMaintain userSessionMaintain = new UserSessionMaintain(getActivity());
            userSessionMaintain.setLoginusername(null);
            Intent a = new Intent(getActivity(), LoginActivity.class);
            a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(a);
        }
    }public void removerHandler() {
        // Removes any pending post of the runnable so that no further refresh runs.
        HomeHandler.removeCallbacks(HomeRunnable);
    }

    public void UpdateHandler() {
        // Schedules one refresh 500 ms later; the runnable calls this again itself while a fetch
        // runs.
        HomeHandler.postDelayed(HomeRunnable, 500);
    }
    public void showSnackbar(String message, int color) {
        // Any failure while building or showing the snackbar is printed instead of thrown.
        try {
            snackbar = TSnackbar.make(view.findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);

            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(color));

            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The home button shows the logout icon set in onCreateView.
            case android.R.id.home:
                UserSessionMaintain userSessionMaintain = new UserSessionMaintain(getActivity());
                // The stored login name is cleared before LoginActivity starts.
                userSessionMaintain.setLoginusername(null);
                Intent a = new Intent(getActivity(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes the existing activities, so Back does not
                // return to the dashboard after logout.
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(a);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
