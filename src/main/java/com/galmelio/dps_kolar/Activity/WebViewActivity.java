/*
 * Displays a remote document in a WebView by loading it through an embedded online document
 * viewer, with a progress dialog during each page load. init creates the first dialog, binds the
 * views, starts loading the URL from the intent extra, and then sets up the toolbar with a back
 * arrow. The WebViewClient shows the dialog when a page starts, dismisses and drops it when the
 * page finishes, and keeps link navigation inside this view.
 */
package com.galmelio.dps_kolar.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galmelio.dps_kolar.R;

public class WebViewActivity extends AppCompatActivity {


    WebView webView;
    ProgressDialog mProgressDialog;
    String url;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
    }

    private void init() {
        // This first dialog has no message; the ones created later in onPageStarted carry the
        // loading text.
        mProgressDialog = new ProgressDialog(this);
        webView =  findViewById(R.id.webView_main_ID);
        toolbar = findViewById(R.id.web_view_toolbar);
        startWebView(getIntent().getStringExtra("url"));
        setupTabBar();
    }

    private void setupTabBar() {

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_new);
    }


    @SuppressLint("NewApi")
    public void startWebView(String documentURL) {

        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Loading the link in this same view and returning true keeps navigation here instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                view.loadUrl(urls);
                return true;
            }


            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // The dialog is released after each finished page, so recreate it here
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(WebViewActivity.this);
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
                    // If a finish arrives without a matching start, the dialog is already null;
                    // the exception this throws is caught and printed.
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

        Log.i("Url", documentURL);
        // JavaScript is turned on for the viewer page, while file access is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Uri.encode escapes reserved characters so the document address stays a single query
        // value; for example, & becomes %26 and / becomes %2F.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(documentURL));

    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
