/*
 * Shows the page of the "url" extra in a WebView that fills the screen. TransportActivity opens it
 * with a shared-element transition from its own WebView, so this WebView carries the same
 * transition name.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.galmelio.dps_kolar.R

class FullScreenWebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_web_view)

        val webView = findViewById<WebView>(R.id.full_screen_webView)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
