/*
 * Shows the notice board list on a screen with its own back-arrow toolbar. On view creation, init
 * reads the user's type, id and name from shared preferences and fills a RecyclerView from
 * HomeFragement.getNoticeData(). It then starts NoticeApi, which calls NoticeHomeListWS off the
 * main thread behind a progress dialog. When the call finishes, the adapter reloads from
 * HomeFragement.getNoticeData() rather than from the returned string, so the list changes only if
 * that shared source has changed. Without a connection, a red snackbar is shown and the first list
 * stays as it is.
 */
package com.galmelio.dps_kolar.Fragments.Notice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeboardListAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Notice.NoticeHomeListWS;

public class NoticeboardFragment extends Fragment {
    private Context context;
    private View view;
    /**
     * progressDialog is created in init and shown and dismissed by NoticeApi, so init must run
     * before any NoticeApi executes.
     */
    private Toolbar toolbar;private RecyclerView recyclerView;
    private NoticeboardListAdapter noticeboardListAdapter;private ProgressDialog progressDialog;
    /**
     * Passed to MainBean.showSnackbar on the offline path; within this class only showSnackbar
     * assigns it.
     */
    private TSnackbar snackbar;
    private String userType,userId,userName;
    public NoticeboardFragment() {
        // Required empty public constructor
    }
    public static NoticeboardFragment newInstance(String param1, String param2) {
        NoticeboardFragment fragment = new NoticeboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    @Override    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_noticeboard, container, false);
        // init calls view.findViewById, so it can only run after the layout has been inflated into
        // view.
        init();
        return view;
    }
    @SuppressLint("NewApi")
    public void init(){
        //@ FindView
        userType = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_type);
        // userId defaults to the stored student id; the check below replaces it with the stored
        // user id only when the user type matches constant.STUDENT, ignoring case.
        userId = Configuration.getSharedPrefrenceValue(getActivity(),constant.student_id);
        if(userType.equalsIgnoreCase(constant.STUDENT)){
            userId = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        }
        userName = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_name);
        recyclerView = (RecyclerView)view.findViewById(R.id.notice_board_list);
        toolbar = (Toolbar)view.findViewById(R.id.notice_list_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        progressDialog=new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // A transparent window background leaves only the custom progress layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without this, the fragment's onOptionsItemSelected is not called, and the back arrow
        // would do nothing here.
        setHasOptionsMenu(true);
        // The adapter must exist before ApiCall, because NoticeApi.onPostExecute calls
        // UpdateDataSet on it.
        initRecyclerView();
        ApiCall();
    }
    public void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        noticeboardListAdapter = new NoticeboardListAdapter(getActivity(),HomeFragement.getNoticeData());
        recyclerView.setAdapter(noticeboardListAdapter);
        // The bottom navigation height is read as a float in pixels and cast to int, so any
        // fraction is dropped before it is used as the decoration offset.
        float bottomNavHeight = getResources().getDimension(R.dimen.bottom_navigation_height);
        MainActivity.BottomDecorationOffset bottomDecorationOffset = new MainActivity.BottomDecorationOffset((int) bottomNavHeight);
        recyclerView.addItemDecoration(bottomDecorationOffset);
    }
    private void ApiCall(){
        if(Configuration.isInternetConnection(getActivity())){
            // Arguments reach doInBackground as params[0..2]: user id, user type, and an empty
            // string as the third value.
            new NoticeApi().execute(userId,userType,"");
        }else{
            MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.check_internet),getResources().getColor(R.color.materialred));
        }
    }
    /**
     * color is a colour resource id and is resolved here; the snackbar is anchored to the
     * android.R.id.content view inside this fragment's layout.
     */
    public void showSnackbar(String message, int color){
        snackbar = TSnackbar.make(view.findViewById(android.R.id.content), message,TSnackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
    public void onButtonPressed(Uri uri) {
    }
    @Override    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow triggers the activity's back handling, and returning true marks
        // the item as consumed.
        if(id==android.R.id.home){
            ((AppCompatActivity)getActivity()).onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override public void onDetach() {
        super.onDetach();
    }
    public class NoticeApi extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {  super.onPreExecute();
            // Message and title are set before show, so the dialog opens with its text already in
            // place.
            progressDialog.setMessage(getResources().getString(R.string.please_wait));  progressDialog.setTitle(R.string.loading);
            progressDialog.show();
        }
        @Override protected String doInBackground(String... params) {
            // Runs on a background thread; the returned string is passed to onPostExecute but not
            // read there.
            return new NoticeHomeListWS().gettingRecord(params[0],params[1],params[2]);
        }
        @Override protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The list reloads from the same static source used in initRecyclerView, after the
            // dialog is dismissed on the main thread.
            noticeboardListAdapter.UpdateDataSet(HomeFragement.getNoticeData());
            noticeboardListAdapter.notifyDataSetChanged();
        }
    }
}
