/*
 * Hosts a toolbar and a WebView that loads one fixed website with JavaScript enabled. init binds
 * the views, installs the toolbar as the action bar and calls startWebView, which attaches a
 * WebViewClient before loading so the client sees the first page. The client shows a progress
 * dialog while each page loads, hides it when the page finishes, and logs load and HTTP errors.
 * Any options item, including the toolbar's up button, closes the screen.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.kaopiz.kprogresshud.KProgressHUD
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class WebsitupdateActivity : AppCompatActivity() {

    private lateinit var webView : WebView
    /**
     * Tags log lines with the class's simple name.
     */
    private var logger: AnkoLogger = AnkoLogger(WebsitupdateActivity::class.java.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_websitupdate)

        init()
    }

    private fun init(){
        webView = findViewById<WebView>(R.id.website_webview)
        findViewById<Toolbar>(R.id.website_toolbar).apply {
            this@WebsitupdateActivity.setSupportActionBar(this)
        }

        startWebView("http://www.school.example")
    }

     fun startWebView(url: String?) {
        // One dialog serves every page load: it is shown in onPageStarted and dismissed in
        // onPageFinished.
        val dialog: KProgressHUD = Helpers.showDialog(this,applicationContext,"Loading....")
         logger.error("url - >"+url)
        try { webView.setWebViewClient(object : WebViewClient() {
            // Every navigation request is loaded in this same view; returning true keeps the
            // WebView from handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                dialog.show()
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dialog.dismiss()
            }
            // This older callback reports a failure by error code and description, and here the
            // description is only logged.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                logger.error("onReceviedError --> "+description)
            }
             // Called for HTTP status errors on any resource the page loads; the response object
             // is only logged.
             override fun onReceivedHttpError( view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                 super.onReceivedHttpError(view, request, errorResponse)

                 Log.e("onReceivedHttpError", ": --->"+errorResponse)
             }
         })
             val webSettings = webView.getSettings()
             // JavaScript is enabled before loadUrl, so the first page runs its scripts.
             webSettings.javaScriptEnabled = true
             webView.loadUrl(url)
        }catch (e: Exception) { e.printStackTrace()
        } }

    /**
     * Every menu item finishes the activity, and then the superclass handler's result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

}
