/*
 * Shows the student home dashboard as a vertical list whose rows are the first item of each
 * section list, built by static builders from static arrays on the bean classes plus fixed
 * entries. On creation it asks for storage and phone permissions, reads the user type, id and name
 * from shared preferences, and sets up the collapsing toolbar with a logout indicator. When online
 * it starts a banner GET request and a chain of three background tasks: notices, then news, then
 * practice work with today's and yesterday's attendance. While MainBean.HomeFetchAvail is true a handler rebuilds the list every 500 ms;
 * the last task clears the flag and dismisses the progress dialog, which ends that loop.
 */
package com.galmelio.dps_kolar.Fragments.NewHomeFragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.Login.LoginActivity;
import com.galmelio.dps_kolar.Adapter.Main.StudentMainHomeAdapter;
import com.galmelio.dps_kolar.Bean.AnnouncemnetHeader.AnnouncmentBannerModel;
import com.galmelio.dps_kolar.Bean.Assesment.HomeWorkDashboardModel;
import com.galmelio.dps_kolar.Bean.Assesment.HomeworkDashboardBean;
import com.galmelio.dps_kolar.Bean.Attendance.AttendanceBean;
import com.galmelio.dps_kolar.Bean.Attendance.AttendanceDashboardModel;
import com.galmelio.dps_kolar.Bean.BannerModel.BannerDashboardModel;
import com.galmelio.dps_kolar.Bean.Canteen.CanteenDashboardModel;
import com.galmelio.dps_kolar.Bean.ClubsAndGalaxy.ClubsAndGalaxyDashboardModel;
import com.galmelio.dps_kolar.Bean.Dashboard.MoreItemsDashboardModel;
import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Bean.Pti.PTIDashboardModel;
import com.galmelio.dps_kolar.Bean.Transport.TransportDashboardModel;
import com.galmelio.dps_kolar.Bean.WebsiteModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Helper.Helpers;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.UserSessionMaintain;
import com.galmelio.dps_kolar.Webservices.Assesment.DashboardHomeworkWebservice;
import com.galmelio.dps_kolar.Webservices.Attendance.AttendanceWebService;
import com.galmelio.dps_kolar.Webservices.News.NewsWebservice;
import com.galmelio.dps_kolar.Webservices.Notice.NoticeHomeListWS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentMainHomeFragment extends Fragment implements View.OnClickListener{

    View view;
    private TSnackbar snackbar;
    CollapsingToolbarLayout collapsingToolbarLayout;

    private RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private StudentMainHomeAdapter homeMainAdapter;
    private String studentId,userId;
    private String userType,userName;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    StudentMainHomeAdapter studentMainHomeAdapter;
    /**
     * Static, set from getActivity() in init and used by initRecyclerView and fetchBannerData.
     */
    private static Context context;
    /**
     * Shared by every instance; getObjects clears and refills this same list, so every caller and
     * the adapter hold one list object.
     */
    private static ArrayList<Object> objects=new ArrayList<>();
    /**
     * Request codes passed to askPermission; every call requests the same three permissions and
     * only the code differs.
     */
    private int READEXTSTO_REQ_CODE = 0;
    private int WRITEXTSTO_REQ_CODE = 2;
    private int LOC_REQ_CODE = 1;
    private Handler HomeHandler;
    /**
     * Incremented once each time practiceWorkApi finishes; nothing here resets it.
     */
    public static int count=0;
    private Runnable HomeRunnable;
    private ImageView logout;
    private ArrayList<BannerDashboardModel> bannerModel = new ArrayList<>();
    /** Today's and yesterday's dates ("Dec 18,2026") and attendance marks, filled by practiceWorkApi. */
    private static final String[] attendance = {"", "", "", ""};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_home_fragement,container,false);
        init();
        return view;
    }

    private void init() {
        askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITEXTSTO_REQ_CODE);
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READEXTSTO_REQ_CODE);
        askPermission(Manifest.permission.CALL_PHONE, LOC_REQ_CODE);
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // userId starts as the stored student id and, for a student user, is replaced by the
        // stored user id; it is later sent to NoticeApi and practiceWorkApi.
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);

        if (userType.equalsIgnoreCase(constant.STUDENT)) {
            userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        }

        userName = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_name);
        context = getActivity();

        recyclerView = view.findViewById(R.id.home_dash_recyclerview);
        toolbar= view.findViewById(R.id.main_dash_toolbar);
        collapsingToolbarLayout = view.findViewById(R.id.home_collapse_toolbar);

        linearLayoutManager=new LinearLayoutManager(context);
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        Window window = progressDialog.getWindow();
        // requireNonNull throws at once if the dialog has no window; the transparent drawable
        // clears the window's default background.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        HomeHandler=new Handler();
        // Refreshes the list every 500 ms while the home data is still being fetched
        HomeRunnable=() ->{
            UpdateRecyclerView();
            // Stopping depends on this flag: practiceWorkApi sets it false, so the tick after the
            // chain ends refreshes once more and does not post again.
            if(MainBean.HomeFetchAvail){
                UpdateHandler();
            }else {
                removerHandler();
            }
        };
        initRecyclerView();
        ApiCall();
        setupNavBar();
    }

    /**
     * The home-as-up indicator is replaced with the logout icon, so the toolbar's up button
     * becomes the logout control handled in onOptionsItemSelected; setHasOptionsMenu(true) is what
     * routes that click to this fragment.
     */
    private void setupNavBar() {

        collapsingToolbarLayout.setTitle(userType);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_logout);
        setHasOptionsMenu(true);
    }

    /**
     * Takes only the first element of each section list, in this fixed order, which is the row
     * order the adapter receives; each builder is called twice, rebuilding its list both times.
     * Banner, notice, news and practice work read static arrays and are skipped when empty, while
     * the other eight builders always return entries, so the list holds 8 to 12 items. Example:
     * with no banner yet but two notices, it starts with the first notice, then news if any, then
     * the Exam tile.
     */
    public static ArrayList<Object> getObjects(){
        objects.clear();
                if (getBannerData().size()!=0)
                    objects.add(getBannerData().get(0));


                if (getNoticeData().size() != 0)
                    objects.add(getNoticeData().get(0));


                if (getNewsData().size() != 0)
                    objects.add(getNewsData().get(0));


                if (getOtherDashData().size() != 0)
                    objects.add(getOtherDashData().get(0));


                if (getPracticeWorkData().size() != 0)
                    objects.add(getPracticeWorkData().get(0));


                if (getDashboardAttendanceData().size() != 0)
                    objects.add(getDashboardAttendanceData().get(0));

                if (getTransportDashboardData().size() != 0)
                    objects.add(getTransportDashboardData().get(0));



                if (getMoreItemsData().size() != 0)
                    objects.add(getMoreItemsData().get(0));


                if (getPTIDashboardData().size() != 0)
                    objects.add(getPTIDashboardData().get(0));



                if (getCanteenDashboardData().size() != 0)
                    objects.add(getCanteenDashboardData().get(0));


                if (getClubsAndGalaxyDashboardData().size() != 0)
                    objects.add(getClubsAndGalaxyDashboardData().get(0));

                if (getWebsiteData().size() != 0)
                    objects.add(getWebsiteData().get(0));


                return objects;
    }

    /**
     * The adapter gets the shared static list; later refreshes call UpdatedataSet on
     * homeMainAdapter, so it must be set before the first handler tick.
     */
    public void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        homeMainAdapter=new StudentMainHomeAdapter(context,getObjects());
        recyclerView.setAdapter(homeMainAdapter);
        // getDimension returns pixels as a float, truncated to int for the decoration.
        float dimension = getResources().getDimension(R.dimen.bottom_navigation_height);
        MainActivity.BottomDecorationOffset bottomDecorationOffset = new MainActivity.BottomDecorationOffset((int)dimension);
        recyclerView.addItemDecoration(bottomDecorationOffset);
    }
    /**
     * Schedules one run of HomeRunnable after 500 ms; the runnable posts itself again through this
     * method while fetching continues.
     */
    public void UpdateHandler(){
        HomeHandler.postDelayed(HomeRunnable, 500);
    }
    /**
     * Drops any pending run; a run already executing is not affected.
     */
    public void removerHandler(){
        HomeHandler.removeCallbacks(HomeRunnable);
    }
    /**
     * Rebuilds the section list from the current static arrays and rebinds every row, so data
     * stored since the last tick, such as the banner, appears.
     */
    public void UpdateRecyclerView(){
        homeMainAdapter.UpdatedataSet(getObjects());
        homeMainAdapter.notifyDataSetChanged();
    }
    /**
     * Offline, only a snackbar is shown: the flag is untouched, the progress dialog is not shown
     * and the refresh loop never starts. Online, the banner request and the notice chain run
     * independently; the banner result is not pushed to the list but picked up by the next handler
     * tick.
     */
    private void ApiCall(){
        if(Configuration.isInternetConnection(getActivity())) {
            fetchBannerData();
            // These become params[0..2] of NoticeApi: user id, user type and the constant "8".
            new NoticeApi().execute(userId,userType,"8");
        }else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }
    /**
     * Creates one entry per element of AnnouncmentHeaderImageArray, all with the same fixed
     * arguments; the array's contents are never read.
     */
    public static ArrayList<AnnouncmentBannerModel> getAnnouncmentData() {
        ArrayList<AnnouncmentBannerModel> announcmentBannerModels = new ArrayList<>();
        for (int i = 0; i < AnnouncmentBannerModel.AnnouncmentHeaderImageArray.size(); i++) {
            announcmentBannerModels.add(new AnnouncmentBannerModel("1,4,12,3", "true"));
        }
        return announcmentBannerModels;
    }
    /**
     * Always one fixed entry, so getObjects always adds the website row last.
     */
    public static ArrayList<WebsiteModel> getWebsiteData(){
        ArrayList<WebsiteModel> model=new ArrayList<>();
        model.add(new WebsiteModel("dsdsd"));
        return model;
    }
    /**
     * Walks three parallel static arrays by index, bounded by noticeIDArray's size; the title and
     * date arrays must be at least that long or get(i) throws IndexOutOfBoundsException.
     */
    public static ArrayList<NoticeHomeBeans> getNoticeData() {
        ArrayList<NoticeHomeBeans> noticeHomeBeans = new ArrayList<>();
        for (int i = 0; i < NoticeHomeBeans.noticeIDArray.size(); i++) {
            noticeHomeBeans.add(new NoticeHomeBeans(NoticeHomeBeans.noticeTitleArray.get(i), NoticeHomeBeans.noticeAddedDateArray.get(i), NoticeHomeBeans.noticeIDArray.get(i)));
        }
        return noticeHomeBeans;
    }
    /**
     * One model per stored joined string; fetchBannerData only adds when the array is empty, so
     * from that path this list has zero or one entry.
     */
    public static ArrayList<BannerDashboardModel> getBannerData() {
        ArrayList<BannerDashboardModel> model = new ArrayList<>();
        for (int i = 0; i < BannerDashboardModel.BannerImageArray.size(); i++) {
            model.add(new BannerDashboardModel(BannerDashboardModel.BannerImageArray.get(i)));
        }
        return model;
    }
    /**
     * Six parallel arrays indexed together and bounded by newsIDArray's size; each must hold at
     * least that many entries.
     */
    public static ArrayList<NewsHomeBeans> getNewsData() {
        ArrayList<NewsHomeBeans> newsHomeBeans = new ArrayList<>();
        for (int i = 0; i < NewsHomeBeans.newsIDArray.size(); i++) {
            newsHomeBeans.add(new NewsHomeBeans(NewsHomeBeans.newstitleArray.get(i), NewsHomeBeans.newsIDArray.get(i), NewsHomeBeans.newsDateArray.get(i), NewsHomeBeans.newsImageArray.get(i), NewsHomeBeans.newsHeadlinesArray.get(i), NewsHomeBeans.newsDetailArray.get(i)));
        }
        return newsHomeBeans;
    }
    /**
     * Fixed tiles of label, drawable and color resource; getObjects uses only the first, Exam.
     */
    public static ArrayList<OthersItemDashBeans> getOtherDashData(){
        ArrayList<OthersItemDashBeans> othersItemDashBeans = new ArrayList<>();
        othersItemDashBeans.add(new OthersItemDashBeans("Exam", R.drawable.ic_test, R.color.materialred));
        othersItemDashBeans.add(new OthersItemDashBeans("Fees", R.drawable.ic_piggy_bank, R.color.material_orange));
        othersItemDashBeans.add(new OthersItemDashBeans("Medical", R.drawable.ic_hospital_medical_signal_of_a_cross_in_a_circle, R.color.materialgreen));
        othersItemDashBeans.add(new OthersItemDashBeans("TimeTable", R.drawable.ic_timetable, R.color.btn_blue_text));
        othersItemDashBeans.add(new OthersItemDashBeans("P.W", R.drawable.ic_pw, R.color.material_orange));
        othersItemDashBeans.add(new OthersItemDashBeans("Notice", R.drawable.ic_notice, R.color.materialgreen));
        othersItemDashBeans.add(new OthersItemDashBeans("News", R.drawable.ic_newspaper, R.color.dark_blue_text));
        return othersItemDashBeans;
    }

    /**
     * Returns an empty list while home_work_title is null; otherwise its length bounds the loop,
     * and the other five arrays must be at least as long or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<HomeWorkDashboardModel> getPracticeWorkData(){
        ArrayList<HomeWorkDashboardModel> homeWorkDashboardModels = new ArrayList<>();
        if (HomeworkDashboardBean.home_work_title!=null){
        for (int i = 0; i < HomeworkDashboardBean.home_work_title.length; i++) {
            homeWorkDashboardModels.add(new HomeWorkDashboardModel(HomeworkDashboardBean.homeworkID[i], HomeworkDashboardBean.from_date[i], HomeworkDashboardBean.sub_name[i], HomeworkDashboardBean.home_work_title[i], HomeworkDashboardBean.home_work_instruction[i], HomeworkDashboardBean.font_type[i]));
            }


        }
        return homeWorkDashboardModels;
    }
    /**
     * Today's and yesterday's dates and marks, as practiceWorkApi last fetched them.
     */
    public static ArrayList<AttendanceDashboardModel> getDashboardAttendanceData(){
        ArrayList<AttendanceDashboardModel> attendanceDashboardModels = new ArrayList<>();
        attendanceDashboardModels.add(new AttendanceDashboardModel(attendance[0], attendance[1], attendance[2], attendance[3]));
        return attendanceDashboardModels;
    }
    public static ArrayList<TransportDashboardModel> getTransportDashboardData(){
        ArrayList<TransportDashboardModel> transportDashboardModel = new ArrayList<>();
        transportDashboardModel.add(new TransportDashboardModel("Transport"));
        return transportDashboardModel;
    }
    /**
     * Fixed tiles; getObjects uses only the first, Poll.
     */
    public static ArrayList<MoreItemsDashboardModel> getMoreItemsData(){
        ArrayList<MoreItemsDashboardModel> moreItemsDashboardModel = new ArrayList<>();
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Poll", R.drawable.poll_dash_image,R.color.materialgreen));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Events", R.drawable.ic_events,R.color.materialred));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Gallery", R.drawable.ic_gallery,R.color.material_orange));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Library", R.drawable.ic_library,R.color.cyan_green));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Leave", R.drawable.ic_leave,R.color.dark_blue_text));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Assignment", R.drawable.ic_pw,R.color.material_orange));
        moreItemsDashboardModel.add(new MoreItemsDashboardModel("Calendar", R.drawable.ic_calendar,R.color.materialred));
        return moreItemsDashboardModel;
    }
    /**
     * This and the next two builders each return one fixed titled entry, so their rows always
     * appear.
     */
    public static ArrayList<PTIDashboardModel> getPTIDashboardData(){
        ArrayList<PTIDashboardModel> ptiDashboardModels = new ArrayList<>();
        ptiDashboardModels.add(new PTIDashboardModel("Parent Teacher Interaction"));
        return ptiDashboardModels;
    }
    public static ArrayList<CanteenDashboardModel> getCanteenDashboardData(){
        ArrayList<CanteenDashboardModel> canteenDashboardModels = new ArrayList<>();
        canteenDashboardModels.add(new CanteenDashboardModel("Canteen"));
        return canteenDashboardModels;
    }
    public static ArrayList<ClubsAndGalaxyDashboardModel> getClubsAndGalaxyDashboardData(){
        ArrayList<ClubsAndGalaxyDashboardModel> clubsAndGalaxyDashboardModels = new ArrayList<>();
        clubsAndGalaxyDashboardModels.add(new ClubsAndGalaxyDashboardModel("Clubs and Galaxy"));
        return clubsAndGalaxyDashboardModels;
    }

    /**
     * Matches the clicked view by identity; clears the stored login name and opens the login
     * screen without the task-clearing flags used in onOptionsItemSelected, so earlier activities
     * stay on the back stack.
     */
    @Override
    public void onClick(View v) {
        if(v == logout){
            new UserSessionMaintain(getActivity()).setLoginusername(null);
            Intent i = new Intent(getActivity(), LoginActivity.class);
            startActivity(i);
        }
    }

    /**
     * Creates a new Volley queue per call; the GET response is expected to be a JSON array whose
     * first object carries result and banners. Volley delivers the callback on the main thread,
     * the same thread the handler refresh runs on.
     */
    private void fetchBannerData() {

        RequestQueue queue = Volley.newRequestQueue(context);
        String url = constant.WS_URL + "fetch_banner";
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.e("Response in ", "Dashboard Banner Model = " + url);
                    try {
                        // A response that is not a JSON array, or a missing key in any banner,
                        // throws JSONException; the catch below logs it and the remaining banners
                        // are skipped.
                        JSONObject objLoginResponse = new JSONArray(response).getJSONObject(0);

                        if (objLoginResponse.getString("result").equals("success")) {
                            JSONArray jsonArray = objLoginResponse.getJSONArray("banners");

                            Log.e("EventDetailData ", "in Banner" + jsonArray);

                            if (jsonArray.length() != 0) {
                                for (int e = 0; e < jsonArray.length(); e++) {

                                    JSONObject objectData = jsonArray.getJSONObject(e);
                                    String id = objectData.getString("id");
                                    String from_date = objectData.getString("from_date");
                                    String to_date = objectData.getString("to_date");
                                    String banner_info = objectData.getString("banner_info");
                                    String banner_path = objectData.getString("path");
                                    String image = objectData.getString("image");

                                    // Banners with an empty image field add nothing.
                                    if (!image.equals("")){
                                        // Pattern.quote is needed because split takes a regex, and
                                        // an unquoted || is an alternation of empty patterns that
                                        // would split between every character.
                                        String[] value = image.split(Pattern.quote("||"));
                                        String concat_images[]= new String[0];
                                        String path=objectData.getString("path");

                                        // Each file name is prefixed with the banner's path; e.g.
                                        // path "p/" and image "a.jpg||b.jpg" give p/a.jpg and
                                        // p/b.jpg.
                                        for (String s : value)
                                            concat_images = Helpers.append(concat_images, path + s);

                                        String joinedString = "";

                                        // Every pass yields the same full comma-joined list, e.g.
                                        // "p/a.jpg,p/b.jpg"; String.join needs API 26, so older
                                        // devices use the helper.
                                        for (String s : value) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                joinedString = String.join(",", concat_images);
                                            } else {
                                                joinedString = Helpers.getCommaSepratedString(concat_images);
                                            }
                                        }

                                        Log.e("Images ", "in Banner-- >" + joinedString);

                                        // Only the first banner with images is stored; once the
                                        // array holds a value, later banners and later calls add
                                        // nothing.
                                        if (BannerDashboardModel.BannerImageArray.size() == 0)
                                            BannerDashboardModel.BannerImageArray.add(joinedString);
                                    }
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    queue.stop();

                },
                error -> {
                    Log.e("Error", "in Banner Dashboard " + error.getMessage());
                    queue.stop();
                }) ;


        queue.add(postRequest);


    }

    /**
     * Last task of the chain, started by NewsApi with userId as params[0]. Its fetched string is
     * ignored; onPostExecute refreshes once, then the finally block clears HomeFetchAvail so the
     * handler stops after its next tick and dismisses the dialog even if the refresh threw.
     */
    public  class practiceWorkApi extends AsyncTask<String , String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the webservice's return value becomes s in onPostExecute.
            String result = new DashboardHomeworkWebservice().sendStudentDetail(params[0]);
            // then today's and yesterday's attendance, asked as "d-M-yyyy"
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 2; i++, day.add(Calendar.DAY_OF_MONTH, -1)) {
                new AttendanceWebService().gettingAttendance(params[0], day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR));
                attendance[i] = constant.months[day.get(Calendar.MONTH)] + " " + day.get(Calendar.DAY_OF_MONTH) + "," + day.get(Calendar.YEAR);
                attendance[i + 2] = AttendanceBean.MarkedAtten;
            }
            return result;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{
                UpdateRecyclerView();
                count++;
                progressDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                MainBean.HomeFetchAvail=false;
                progressDialog.dismiss();
            }
        }
    }

    /**
     * First task of the chain. onPreExecute runs on the main thread before the network call and
     * raises HomeFetchAvail before starting the handler, since a tick that saw the flag false
     * would not post again; it also shows the dialog that practiceWorkApi later dismisses.
     */
    public  class NoticeApi extends AsyncTask<String , String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MainBean.HomeFetchAvail=true;
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(R.string.loading);
            progressDialog.show();
            UpdateHandler();
        }

        @Override
        protected String doInBackground(String... params) {
            return new NoticeHomeListWS().gettingRecord(params[0],params[1],params[2]);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Starting the next task only here keeps the fetches strictly in sequence: notices,
            // then news, then practice work.
            new NewsApi().execute();
        }
    }

    /**
     * Takes no parameters; its result is ignored, and its completion starts practiceWorkApi with
     * the current userId.
     */
    public  class NewsApi extends AsyncTask<String , String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return new NewsWebservice().getNewsDetail();
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            new practiceWorkApi().execute(userId);
        }
    }

    /**
     * color is a color resource id resolved through getResources(); any exception is caught and
     * printed so the caller carries on.
     */
    public void showSnackbar(String msg, int color) {
        try {
            snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg, TSnackbar.LENGTH_SHORT);
            final View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks only the given permission, but when it is missing requests all three together under
     * the given code; init calls this three times, so up to three requests for the same set can be
     * issued.
     */
    private void askPermission(String permission, int id) {

        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, id);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * android.R.id.home is the up button that setupNavBar gave the logout icon. Clearing the
     * stored login name and starting LoginActivity with NEW_TASK and CLEAR_TASK removes the
     * existing task's activities, so back does not return to the dashboard; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            UserSessionMaintain sessionMaintain = new UserSessionMaintain(getActivity());
            sessionMaintain.setLoginusername(null);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
