/*
 * Shows the student's medical charts as a web page inside a WebView. init chooses the student ID,
 * builds the chart URL from it and hands it to StartWebView. StartWebView configures the WebView's
 * client and settings, then starts the load. The client drives the shared progress dialog, showing
 * it when a page starts and dismissing it when the page finishes. Load errors appear as a
 * snackbar.
 */
package com.galmelio.dps_kolar.Fragments.Medical;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;

public class MedicalChartsFragment extends Fragment {

    private View view;
    private ProgressDialog mProgressDialog;
    private String studentID, userType, Url;
    private WebView webView;
    private TSnackbar snackbar;

    public MedicalChartsFragment() {
        // Required empty public constructor
    }

    public static MedicalChartsFragment newInstance(String param1, String param2) {
        MedicalChartsFragment fragment = new MedicalChartsFragment();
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
        view = inflater.inflate(R.layout.fragment_medical_charts, container, false);
        init();
        return view;
    }

    public void init(){
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // The ID defaults to user_id. For a user type equal to constant.PARENT, ignoring case, the
        // stored student_id is used instead.
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        }

        webView = view.findViewById(R.id.medical_charts_web_view);

        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The ID is appended as a single query parameter. For example, ID 42 gives WS_URL +
        // MEDICAL_CHARTS + "?studentID=42".
        Url = constant.WS_URL + constant.MEDICAL_CHARTS + "?" + "studentID=" + studentID;

        StartWebView(Url);
    }

    public void StartWebView(final String url) {

        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    // Here view is the WebView parameter, not the fragment's root, so the snackbar
                    // is anchored to the WebView. The WebView's error description is shown as the
                    // message.
                    MainBean.showSnackbar(snackbar, getActivity(), view, description,
                            R.color.materialred);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Every link is loaded in this same WebView, and returning true stops the
                    // system from handling it elsewhere.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is shown for each page navigation, and the matching
                    // onPageFinished dismisses it.
                    mProgressDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mProgressDialog.dismiss();
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }
            });
            // JavaScript is enabled for the chart page. The two viewport settings make the page
            // lay out at its declared width and start zoomed out to fit the screen.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.loadUrl(url);
        } catch (Exception e) {
            // Any failure while setting up the WebView is only logged, leaving the view blank.
            e.printStackTrace();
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
