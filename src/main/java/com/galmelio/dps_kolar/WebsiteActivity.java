/*
 * Shows a WebView under a toolbar with an up arrow and loads one fixed site with JavaScript
 * enabled. The up arrow behaves like the Back key.
 */
package com.galmelio.dps_kolar;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/*
 * The school's website, opened from the old home's Website tile; links open in the same view.
 */
public class WebsiteActivity extends AppCompatActivity {

    private static final String WEBSITE_URL = "http://www.school.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);

        Toolbar toolbar = findViewById(R.id.website_main_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        WebView webView = findViewById(R.id.website_main_webView);
        // Without a WebViewClient set, a followed link would be offered to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(WEBSITE_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed is not overridden, so Back finishes the screen instead of stepping
            // back through the WebView's page history.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
