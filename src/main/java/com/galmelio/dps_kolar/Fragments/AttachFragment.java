/*
 * Shows a comma-separated attachment list from the fragment arguments as a three-column grid. When
 * the adapter reports a tap through openCSVFile, the file opens in a bottom panel whose WebView
 * loads it through the Google Docs embedded viewer. The panel views and the context are kept in
 * static fields so that the static startWebView can reach them. init sets these fields, and
 * onDestroyView clears them only while they still belong to this fragment's view. If the argument
 * is null or empty, the grid is hidden and a no-attachments message is shown instead.
 */
package com.galmelio.dps_kolar.Fragments;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Adapter.Assesment.HomeworkAttach;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Fragments.Gallery.ImagerViewerFragment;
import com.galmelio.dps_kolar.R;

public class AttachFragment extends Fragment implements View.OnClickListener, HomeworkAttach.TapHomeworkAttachmentListener {

    private String tag = AttachFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private String[] Attach;
    private View view;
    private String Attachments;
    /**
     * Static so startWebView can use it; only the most recently initialised instance's panel is
     * held.
     */
    private static ConstraintLayout bottomNavLay;
    private static WebView docViewer;
    private ImageView closeBottomNav;
    /**
     * Set only when attachments exist, and then used by the progress dialog and by LoadInner's
     * string lookup.
     */
    private static Context context;
    private String module;
    TextView noAttachTextView;
    /**
     * Both parameters are ignored and the Bundle is left empty, so onCreate reads null attachments
     * and the fragment shows the empty message.
     */
    public static AttachFragment newInstance(String param1, String param2) {
        AttachFragment fragment = new AttachFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AttachFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The attachment key comes from a string resource, and "Module" decides what LoadInner
            // does.
            Attachments=getArguments().getString(getResources().getString(R.string.attachmnt));
            module=getArguments().getString("Module");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_assesment_attach, container, false);
        init();
        return view;
    }

    public void init()
    {
        bottomNavLay = view.findViewById(R.id.doc_viewer_layout);
        closeBottomNav = view.findViewById(R.id.close_doc_viewer);
        docViewer = view.findViewById(R.id.doc_viewer_webView);
        recyclerView=view.findViewById(R.id.asses_attach_list);
        noAttachTextView=view.findViewById(R.id.no_attach_TextView);
        if( Attachments != null && !Attachments.equals(""))
        {
            // For example, "a.pdf,b.jpg" gives two grid cells, while "a.pdf," gives one, because
            // split drops trailing empty strings.
            Attach=Attachments.split(",");
            context = getActivity();
            initRecyclerView();
            // The close listener is only needed here, since the panel can only be opened from a
            // grid tap.
            closeBottomNav.setOnClickListener(this);
        }else {
            recyclerView.setVisibility(View.GONE);
            noAttachTextView.setVisibility(View.VISIBLE);
        }
    }

    public void initRecyclerView()
    {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        HomeworkAttach homeworkAttach=new HomeworkAttach(getActivity(),Attach,this);
        recyclerView.setAdapter(homeworkAttach);
    }

    @Override
    public void openCSVFile(String file) {
        startWebView(file);
    }
    public void LoadInner(int position) {
        // Only the PTI module reacts; in that case an image viewer for the tapped path is pushed
        // onto PtiActivity, and any other module does nothing.
        if (module.equalsIgnoreCase(context.getResources().getString(R.string.pti)))
        {
            ImagerViewerFragment pfm = new ImagerViewerFragment();
            Bundle args = new Bundle();
            args.putString("imagePath",Attach[position]);
            pfm.setArguments(args);
            PtiActivity.loadInnerFragment(pfm,true);
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if (v == closeBottomNav) {
            TransitionSet set = new TransitionSet()
                    .addTransition(new Slide(Gravity.BOTTOM))
                    .addTarget(bottomNavLay);
            // The delayed transition must begin before the visibility change so that hiding slides
            // the panel down.
            TransitionManager.beginDelayedTransition(bottomNavLay,set);
            bottomNavLay.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public static void startWebView(String file)
    {
        TransitionSet set = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM))
                .addTarget(bottomNavLay);
        // The panel is made visible inside the transition so it slides up from the bottom.
        TransitionManager.beginDelayedTransition(bottomNavLay,set);
        bottomNavLay.setVisibility(View.VISIBLE);
        // A fresh client is installed on every call, so each opened file starts with no progress
        // dialog.
        docViewer.setWebViewClient(new WebViewClient() {
            ProgressDialog mProgressDialog;

            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
            }

            // Returning true after loading the URL here keeps link navigation inside the panel
            // instead of passing it to an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // One dialog is reused across page starts until onPageFinished dismisses it
                    // and sets it to null; failures, such as a missing context, are only printed.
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

            public void onPageFinished(WebView view, String url) {
                try {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                    super.onPageFinished(view, url);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // The file address is percent-encoded into the viewer's url parameter, so "a b.pdf"
        // becomes "a%20b.pdf" and colons and slashes become %3A and %2F.
        String url1 = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(file);
        if (MainBean.logShow) {
            Log.i("Url", url1);
        }
        // The viewer page needs JavaScript, and overview mode together with a wide viewport fits
        // the page to the panel width.
        docViewer.getSettings().setJavaScriptEnabled(true);
        docViewer.getSettings().setLoadWithOverviewMode(true);
        docViewer.getSettings().setUseWideViewPort(true);
        docViewer.loadUrl(url1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Another instance may have replaced the static fields, so they are cleared only when they
        // still point at this fragment's views.
        if (view != null && docViewer == view.findViewById(R.id.doc_viewer_webView)) {
            bottomNavLay = null;
            docViewer = null;
            context = null;
        }
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }
}
