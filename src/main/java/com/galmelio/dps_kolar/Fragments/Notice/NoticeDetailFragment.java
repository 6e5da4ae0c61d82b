/*
 * Shows the detail screen for one notice. The arguments supply the id, date and title,
 * onCreateView installs the toolbar, and init binds the views and listeners. CallWebservice then
 * runs DetailApi, whose background step fills static fields of NoticeHomeBeans.
 * DetailApi.onPostExecute reads those fields to build the attachment pager, the description and
 * the recipient links. Tapping a recipient link splits the matching comma-separated
 * NoticeHomeBeans list into a searchable RecyclerView panel, while the static startWebView opens
 * an attachment in a bottom WebView panel. startWebView relies on the static context, docViewer
 * and bottomNavLay that init assigns, so init must have run first.
 */
package com.galmelio.dps_kolar.Fragments.Notice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeStuListAdapter;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeViewPagerAdapter;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Notice.NoticeDetailWebservice;

import java.util.Arrays;

/**
 * The fragment is its own click listener; onClick tells apart the two close buttons and the four
 * recipient links by comparing the clicked view with the stored fields.
 */
public class NoticeDetailFragment extends Fragment implements View.OnClickListener {

    private View view;
    private String Tag = NoticeDetailFragment.class.getSimpleName();
    private Intent intent;
    private Toolbar toolbar;
    private TextView notcAdded, allStuTxt, allClassTxt, allTeachTxt, allStaffTxt, notcDesc;
    private ProgressDialog progressDialog;
    /**
     * These stay empty strings when the fragment has no arguments bundle, since onCreate only
     * overwrites them when getArguments() is non-null.
     */
    private String noticeID = "", noticeDate = "", noticeTitle = "";
    /**
     * Holds one indicator dot per attachment; it is only created in setUpViewPager when
     * attach_list has a non-empty first entry.
     */
    private ImageView[] dotsCount;
    private LinearLayout countIndicator;
    private ViewPager attachPager;
    private String arrAttch[];
    private NoticeViewPagerAdapter noticeViewPagerAdapter;
    /**
     * These fields are static so that the static startWebView can reach them; each call to init
     * overwrites them with the views of the instance being initialised.
     */
    private static Context context;
    private static WebView docViewer;
    private static BottomSheetBehavior bottomSheetBehavior;
    private static ConstraintLayout bottomNavLay, detailMembList;
    private static ImageButton closeBtn;
    private static ImageView closeList;
    private ImageView closeBottomNav;
    private String userType = "";
    /**
     * listData is the full recipient list currently shown in the panel; tempArr receives the
     * search matches built on submit.
     */
    private String[] listData, tempArr;
    private RecyclerView stuList;
    private LinearLayoutManager linearLayoutManager;
    private NoticeStuListAdapter noticeStuListAdapter;
    private SearchView searchView;
    private TextView allStuTxtTitle, allClassTxtTitle, allTeachTxtTitle, allStaffTxtTitle;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Returns a fragment whose argument Bundle is empty; param1 and param2 are not put into it, so
     * onCreate finds none of the noticeID, added_on or noticeTitle keys unless the caller sets its
     * own arguments.
     */
    public static NoticeDetailFragment newInstance(String param1, String param2) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public NoticeDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys read here are noticeID, added_on and noticeTitle; a missing key yields null
        // from the Bundle.
        if (getArguments() != null) {
            noticeID = getArguments().getString("noticeID");
            noticeDate = getArguments().getString("added_on");
            noticeTitle = getArguments().getString("noticeTitle");
        }
    }

    /**
     * The order matters: init must run before CallWebservice, because DetailApi shows
     * progressDialog and its onPostExecute writes to views that init assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notice_detail, container, false);

        //For optionsmenu
        setHasOptionsMenu(true);
        // The toolbar becomes the activity's action bar, so the up arrow arrives as
        // android.R.id.home in onOptionsItemSelected; setHasOptionsMenu(true) is what lets this
        // fragment receive that callback.
        toolbar = view.findViewById(R.id.notice_detail_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        //To initialize view
        init();
        //To call webservices
        CallWebservice();

        return view;
    }

    public void init() {
        coordinatorLayout=view.findViewById(R.id.detail_notc_lay);
        collapsingToolbarLayout=view.findViewById(R.id.notice_collpasing_toolbar);
        collapsingToolbarLayout.setTitle(noticeTitle);

        // userType comes from shared preferences. It decides here whether the heading labels are
        // hidden, and in onPostExecute whether the recipient links are configured at all.
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        context = getActivity();
        notcAdded = view.findViewById(R.id.notic_added_on);
        allStuTxt = view.findViewById(R.id.all_stud_txt);
        allClassTxt = view.findViewById(R.id.all_class_txt);
        allTeachTxt = view.findViewById(R.id.all_teach_txt);
        allStaffTxt = view.findViewById(R.id.all_staff_txt);
        notcDesc=view.findViewById((R.id.notice_detail_desc));
        allStuTxtTitle=view.findViewById(R.id.textView2);
        allClassTxtTitle=view.findViewById(R.id.textView4);
        allTeachTxtTitle=view.findViewById(R.id.textView5);
        allStaffTxtTitle=view.findViewById(R.id.textView6);

        // Student and parent users lose the four heading labels, matched case-insensitively
        // against the string resources.
        if(userType.equalsIgnoreCase(getResources().getString(R.string.student))||
                userType.equalsIgnoreCase(getResources().getString(R.string.parent))){
            allStuTxtTitle.setVisibility(View.GONE);
            allClassTxtTitle.setVisibility(View.GONE);
            allTeachTxtTitle.setVisibility(View.GONE);
            allStaffTxtTitle.setVisibility(View.GONE);
        }

        notcDesc=view.findViewById(R.id.notice_detail_desc);
        // A single dialog is built here and reused by every DetailApi run through its show and
        // dismiss calls.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        attachPager = (ViewPager) view.findViewById(R.id.notic_attach_viewPager);
        countIndicator = (LinearLayout) view.findViewById(R.id.viewPagerCountDots);
        // The layout manager is created once and reattached to stuList on every setUpRecycelerview
        // call.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        bottomNavLay = (ConstraintLayout) view.findViewById(R.id.doc_viewer_layout);
        closeBottomNav = view.findViewById(R.id.close_doc_viewer);
        docViewer = view.findViewById(R.id.doc_viewer_webView);
        detailMembList = view.findViewById(R.id.detail_notc_memb_list);
        stuList=view.findViewById(R.id.notice_detail_stud);
        closeList=view.findViewById(R.id.close_member_list);
        searchView=view.findViewById(R.id.member_list_searchView);


        notcAdded.setText("Added on : " + noticeDate);

        closeBottomNav.setOnClickListener(this);
        closeList.setOnClickListener(this);
        allStuTxt.setOnClickListener(this);
        allClassTxt.setOnClickListener(this);
        allTeachTxt.setOnClickListener(this);
        allStaffTxt.setOnClickListener(this);


        // Keeps the indicator dots in step with the visible attachment page.
        attachPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the selected one is marked. For position 2 of three
                // dots, dots 0, 1 and 2 get the unselected drawable and then dot 2 gets the
                // selected one. These are different drawables from the white and yellow ones that
                // setUpViewPager uses initially.
                for (int i = 0; i < dotsCount.length; i++) {
                    dotsCount[i].setImageResource(R.drawable.non_selected_item_dot);
                }
                dotsCount[position].setImageResource(R.drawable.selected_item_dot);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The filter is case-insensitive: with listData {"Ravi","Asha","Ravindra"} and the
                // query "rav", the list shows {"Ravi","Ravindra"}. Matches are packed at the front
                // of tempArr, which has the same length as listData, and only they are handed on.
                tempArr=new String[listData.length];
                int i,temp_i=0;
                for(i=0;i<listData.length;i++){
                    if(listData[i].toUpperCase().contains(s.toUpperCase())){
                        tempArr[temp_i]=listData[i];
                        temp_i++;
                    }
                }
                noticeStuListAdapter.UpdateDataSet(Arrays.copyOf(tempArr, temp_i));
                noticeStuListAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Any change to the query text restores the full listData, so filtering applies
                // only on submit. The null check covers text changes that happen before any list
                // has been opened.
                if (noticeStuListAdapter != null) {
                    noticeStuListAdapter.UpdateDataSet(listData);
                    noticeStuListAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {

        // The transition is begun on every click, so the visibility change of detailMembList below
        // animates with a slide from the bottom and a fade of the close icon.
        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM)).addTarget(detailMembList)
                .addTransition(new Fade()).addTarget(closeList);
        TransitionManager.beginDelayedTransition(detailMembList, transitionSet);

        // A link opens its list only when its text equals show_all_stu. setUpBelowList sets that
        // text only for a specific, non-empty list; when the list is the "all" value, the link
        // keeps its layout text and the click does nothing.
        String show_all=getResources().getString(R.string.show_all_stu);

        // Closing the document panel restores the up arrow that startWebView hid.
        if (view == closeBottomNav) {
            TransitionSet transitionSet1 = new TransitionSet()
                    .addTransition(new Slide(Gravity.BOTTOM)).addTarget(bottomNavLay);
            TransitionManager.beginDelayedTransition(bottomNavLay, transitionSet1);

            ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            bottomNavLay.setVisibility(View.GONE);

        } else if(view==allStuTxt){
            if(allStuTxt.getText().toString().equalsIgnoreCase(show_all))
                setUpRecycelerview(NoticeHomeBeans.students_list);


        }else if(view==allClassTxt){
            if(allClassTxt.getText().toString().equalsIgnoreCase(show_all))
                setUpRecycelerview(NoticeHomeBeans.classses_list);

        }else if(view==allTeachTxt){
            if(allTeachTxt.getText().toString().equalsIgnoreCase(show_all))
                setUpRecycelerview(NoticeHomeBeans.teach_list);

        }else if(view==allStaffTxt){
            if(allStaffTxt.getText().toString().equalsIgnoreCase(show_all))
                setUpRecycelerview(NoticeHomeBeans.sysadminList);

        }else if(view==closeList){
            detailMembList.setVisibility(View.GONE);
        }
    }

    /**
     * cnt is the number of comma-separated entries in attach_list. An empty attach_list splits
     * into the single element "", which the arrAttch[0] check treats as having no attachments and
     * hides the pager. For example, "a.pdf,b.jpg" gives cnt 2, so two dots are created and the
     * first is highlighted.
     */
    public void setUpViewPager(int cnt) {
        arrAttch = NoticeHomeBeans.attach_list.split(",");
        if (arrAttch.length > 0) {
            if(!arrAttch[0].equalsIgnoreCase("")) {
                dotsCount = new ImageView[cnt];
                for (int i = 0; i < cnt; i++) {
                    dotsCount[i] = new ImageView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each dot gets 20 px of horizontal margin on both sides, set in raw pixels.
                    params.setMargins(20, 0, 20, 0);
                    dotsCount[i].setImageResource(R.drawable.white_round_background);
                    if (i == 0) {
                        dotsCount[i].setImageResource(R.drawable.yellow_round_background);
                    }
                    countIndicator.addView(dotsCount[i], params);
                }
                // The adapter receives the same split entries that were counted for the dots, so
                // the page count and the dot count agree.
                noticeViewPagerAdapter = new NoticeViewPagerAdapter(getActivity(), arrAttch);
                attachPager.setAdapter(noticeViewPagerAdapter);
            }else{
                attachPager.setVisibility(View.GONE);
            }
        } else {
            attachPager.setVisibility(View.GONE);
        }
    }

    /**
     * One call configures only the link named by type, matched case-insensitively. If list equals
     * the "all" resource, the link is shown with its existing text; if it is empty, the link is
     * hidden; any other value shows the link with the show_all_stu text, which is what makes
     * onClick open the list.
     */
    public void setUpBelowList(String list,String type){

        if(type.equalsIgnoreCase("student")) {
            if (list.equalsIgnoreCase(getResources().getString(R.string.all_stu))) {
                allStuTxt.setVisibility(View.VISIBLE);
            }else if(list.equalsIgnoreCase("")){
                allStuTxt.setVisibility(View.GONE);
            } else {
                allStuTxt.setVisibility(View.VISIBLE);
                allStuTxt.setText(getResources().getString(R.string.show_all_stu));
            }
        }

        if(type.equalsIgnoreCase("class")) {
            if (list.equalsIgnoreCase(getResources().getString(R.string.all_class))) {
                allClassTxt.setVisibility(View.VISIBLE);
            }else if(list.equalsIgnoreCase("")){
                allClassTxt.setVisibility(View.GONE);
            } else {
                allClassTxt.setVisibility(View.VISIBLE);
                allClassTxt.setText(getResources().getString(R.string.show_all_stu));
            }
        }

        if(type.equalsIgnoreCase("teacher")) {
            if (list.equalsIgnoreCase(getResources().getString(R.string.all_teach))) {
                allTeachTxt.setVisibility(View.VISIBLE);
            }else if(list.equalsIgnoreCase("")){
                allTeachTxt.setVisibility(View.GONE);
            } else {
                allTeachTxt.setVisibility(View.VISIBLE);
                allTeachTxt.setText(getResources().getString(R.string.show_all_stu));
            }
        }

        if(type.equalsIgnoreCase("staff")) {
            if (list.equalsIgnoreCase(getResources().getString(R.string.all_staff))) {
                allStaffTxt.setVisibility(View.VISIBLE);
            }else if(list.equalsIgnoreCase("")){
                allStaffTxt.setVisibility(View.GONE);
            } else {
                allStaffTxt.setVisibility(View.VISIBLE);
                allStaffTxt.setText(getResources().getString(R.string.show_all_stu));
            }
        }

    }

    /**
     * The search view is expanded and the panel is shown before the data is bound. The
     * comma-separated list becomes listData, which also serves as the source for the search
     * listener, and a new adapter is created on each call.
     */
    public void setUpRecycelerview(String disp_list){
        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        detailMembList.setVisibility(View.VISIBLE);
        listData=disp_list.split(",");
        stuList.setLayoutManager(linearLayoutManager);
        noticeStuListAdapter=new NoticeStuListAdapter(getActivity(),listData);
        stuList.setAdapter(noticeStuListAdapter);
    }

    /**
     * This method is static, so it works on the views from the last init call. It hides the up
     * arrow while the viewer is open; the close_doc_viewer click brings it back.
     */
    @SuppressLint("NewApi")
    public static void startWebView(String url) {
        TransitionSet transitionSet1 = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM)).addTarget(bottomNavLay);
        TransitionManager.beginDelayedTransition(bottomNavLay, transitionSet1);

        ((AppCompatActivity) context).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        bottomNavLay.setVisibility(View.VISIBLE);

        docViewer.setWebViewClient(new WebViewClient() {
            // The dialog belongs to this client instance. It is created lazily when a page starts
            // and nulled when the page finishes, so the next page gets a fresh one.
            ProgressDialog mProgressDialog;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // docViewer instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Failures to show the dialog are printed and swallowed, so the page load
                // continues without a progress indicator.
                try {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(context);
                        mProgressDialog.setMessage("Loading..........");
                    }
                    mProgressDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // If no dialog was shown, the exception is caught here, and
                    // super.onPageFinished is then skipped.
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // The attachment address is appended unencoded as the url parameter of the Google Docs
        // embedded viewer, which loads that file inside the page.
        String doc = "http://docs.google.com/gview?embedded=true&url=" + url;
        Log.i("Url", doc);
        docViewer.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport makes the viewer page fit the WebView's
        // width on load.
        docViewer.getSettings().setLoadWithOverviewMode(true);
        docViewer.getSettings().setUseWideViewPort(true);
        docViewer.loadUrl(doc);

    }


    /**
     * The arguments are passed as user id, userType and noticeID, in the order doInBackground
     * reads them as strings[0] to strings[2]. Without a connection, only a toast appears and the
     * detail views stay unfilled.
     */
    public void CallWebservice() {
        //here we are calling webservices for this fragment
        if (Configuration.isInternetConnection(getActivity())) {
            String userid = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
            new DetailApi().execute(userid, userType, noticeID);
        } else
            Toast.makeText(getActivity(), R.string.check_internet, Toast.LENGTH_SHORT).show();
    }

    private void callingAPI(String user_id, String user_type, String notice_id) {
        String Url = constant.WS_URL
                + constant.NOTICE_DETAIL
                + "?userid="
                + user_id
                + "&usertype="
                + user_type
                + "&noticeID="
                + notice_id;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The up arrow is treated as a back press and the event is reported as consumed; other items
     * go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            ((AppCompatActivity) getActivity()).onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The background step returns null. The loaded notice reaches onPostExecute only through the
     * static fields of NoticeHomeBeans that gettingRecord fills in.
     */
    public class DetailApi extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setTitle(getResources().getString(R.string.progress_msg));
            // A non-cancelable dialog keeps the user on this screen until onPostExecute dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            new NoticeDetailWebservice().gettingRecord(strings[0], strings[1], strings[2]);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;
            progressDialog.dismiss();

            // A null attach_list skips the pager setup entirely, while an empty one still reaches
            // setUpViewPager, which then hides the pager.
            if (NoticeHomeBeans.attach_list != null) {
                String temp[] = NoticeHomeBeans.attach_list.split(",");
                setUpViewPager(temp.length);
                Log.e("Length in Notice","---> "+temp.length);
            }

            if(NoticeHomeBeans.description!=null) {
                // The description is rendered as HTML, so tags in the returned text become
                // formatting in the TextView.
                notcDesc.setText(Html.fromHtml(NoticeHomeBeans.description));
            }

            // Only the hm user type gets its recipient links configured from the four lists; for
            // other user types the links keep their layout state.
            if(userType.equalsIgnoreCase(getResources().getString(R.string.hm))){
                setUpBelowList(NoticeHomeBeans.students_list,"student");
                setUpBelowList(NoticeHomeBeans.classses_list,"class");
                setUpBelowList(NoticeHomeBeans.teach_list,"teacher");
                setUpBelowList(NoticeHomeBeans.sysadminList,"staff");
            }

            stuList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null && docViewer == view.findViewById(R.id.doc_viewer_webView)) {
            bottomNavLay = null;
            detailMembList = null;
            closeList = null;
            docViewer = null;
            context = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }
}
