/*
 * Shows a three-column grid of attachments taken from a comma-separated argument string, and opens
 * a tapped attachment in a WebView panel that slides up from the bottom. onCreate reads the
 * string, onCreateView inflates the layout, and init splits the string and hands the pieces to the
 * HomeworkAttach adapter, which calls back openCSVFile with a URL. startWebView is static and
 * works only through the static fields docViewer, bottomNavLay and context. Those are set by init
 * and onAttach and cleared by onDestroyView and onDetach, so a page can only be opened between
 * those calls.
 */
package com.galmelio.dps_kolar.Fragments.Assesments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Adapter.Assesment.HomeworkAttach;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.R;

public class AssesmentAttachFragment extends Fragment implements View.OnClickListener, HomeworkAttach.TapHomeworkAttachmentListener {

    private RecyclerView recyclerView;
    /**
     * Shared by every instance and used for the WebViewClient's progress dialog; set by the
     * constructor and onAttach.
     */
    private static Context context;
    private ImageView closeBottomNav;
    /**
     * Static so that the static startWebView can reach the viewer and its panel; init assigns both
     * from the current view.
     */
    private static WebView docViewer;
    private static ConstraintLayout bottomNavLay;
    private View view;
    /**
     * Raw comma-separated attachment string from the arguments; Attach holds the split pieces
     * given to the adapter.
     */
    private String Attachments;
    private String Attach[];

    public AssesmentAttachFragment() {
    }

    public AssesmentAttachFragment(Context context) {
        this.context = context;
    }

    public static AssesmentAttachFragment newInstance(String param1, String param2) {
        // The bundle gets no entries here, so onCreate leaves Attachments null and init builds an
        // empty grid.
        AssesmentAttachFragment fragment = new AssesmentAttachFragment(context);
        Bundle args = new Bundle();


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key is the text of R.string.attachmnt, so a caller must store the attachment
            // string under that same resource text.
            Attachments = getArguments().getString(getResources().getString(R.string.attachmnt));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_assesment_attach, container, false);
        init();
        return view;
    }

    @Override
    public void openCSVFile(String url) { startWebView(url); }

    public void init() {
        this.recyclerView = view.findViewById(R.id.asses_attach_list);
        // "a.pdf,b.jpg" gives two grid entries, and null gives none; split drops trailing empties,
        // so "a,b," gives two entries, while "" gives one empty entry.
        this.Attach = Attachments == null ? new String[0] : Attachments.split(",");
        this.bottomNavLay = view.findViewById(R.id.doc_viewer_layout);
        this.closeBottomNav = view.findViewById(R.id.close_doc_viewer);
        this.docViewer = view.findViewById(R.id.doc_viewer_webView);

        initRecyclerView();

        closeBottomNav.setOnClickListener(this);
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HomeworkAttach homeworkAttach = new HomeworkAttach(getActivity(), Attach, this);
        recyclerView.setAdapter(homeworkAttach);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (view == closeBottomNav) {
            TransitionSet set = new TransitionSet()
                    .addTransition(new Slide(Gravity.BOTTOM))
                    .addTarget(bottomNavLay);
            // The transition must begin before the visibility change so that hiding the panel
            // animates as a slide toward the bottom.
            TransitionManager.beginDelayedTransition(bottomNavLay, set);
            bottomNavLay.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public static void startWebView(final String url) {
        TransitionSet set = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM))
                .addTarget(bottomNavLay);
        TransitionManager.beginDelayedTransition(bottomNavLay, set);
        // The panel is made visible before loading starts so that it slides up while the page
        // begins to load.
        bottomNavLay.setVisibility(View.VISIBLE);

        // A new client is installed on each call, so its mProgressDialog belongs only to the pages
        // loaded by this call.
        docViewer.setWebViewClient(new WebViewClient() {
            ProgressDialog mProgressDialog;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps each followed link inside the
                // panel.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // An earlier dialog is dismissed first so that redirects, each of which starts
                    // a page, do not stack dialogs.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Loading..........");
                    mProgressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // If no dialog exists, the exception is caught and printed, and
                    // super.onPageFinished is skipped for that page.
                    mProgressDialog.dismiss();

                    super.onPageFinished(view, url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        // The URL is logged only while MainBean.logShow is true.
        if (MainBean.logShow) {
            Log.i("Url", url);
        }
        docViewer.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport zooms the page out to fit the panel's width.
        docViewer.getSettings().setLoadWithOverviewMode(true);
        docViewer.getSettings().setUseWideViewPort(true);
        docViewer.loadUrl(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AssesmentAttachFragment.context = context;
    }

    @Override
    public void onDestroyView() {
        // Statics are cleared only while they still hold this view's WebView, so a newer
        // instance's views are left in place.
        if (view != null && docViewer == view.findViewById(R.id.doc_viewer_webView)) {
            docViewer = null;
            bottomNavLay = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The shared context is cleared only when it is this fragment's own activity.
        if (context == getActivity()) {
            context = null;
        }
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }

}
