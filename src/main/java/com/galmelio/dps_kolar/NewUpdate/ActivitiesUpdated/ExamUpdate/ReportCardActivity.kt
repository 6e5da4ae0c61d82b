/*
 * Shows a student's report card as a web page inside a WebView, switching between a term view and
 * an annual view from a bottom navigation bar. onCreate reads the term from the launching intent
 * and picks the student id from shared preferences by login type, then init finds the views, loads
 * the term page and wires the navigation. Both navigation branches and init share the url,
 * studentId and termID fields and go through startWebView. startWebView installs a fresh
 * WebViewClient that ties a loading dialog to page start and finish.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ExamUpdate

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

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class ReportCardActivity : AppCompatActivity() {
    private lateinit var toolbar: Toolbar
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var webView: WebView
    /**
     * Term key passed by the launching screen; read once in onCreate and reused whenever the term
     * tab is selected again.
     */
    private lateinit var termID: String
    /**
     * Stays empty when the login type is neither student nor parent, so the request then carries
     * an empty studentID.
     */
    private var studentId: String = ""
    var url: String = ""
    private var logger = AnkoLogger(ReportCardActivity::class.java.simpleName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card)
        termID = intent.getStringExtra("term_key")
        //student_id must be fetched.
        val loginType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        // Students are identified by their own login id, while parents use the stored id of their
        // child.
        if (loginType == Constant.STUDENT_USER) {
            studentId = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
        } else if (loginType == Constant.PARENT_USER) {
            studentId = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
        }
        // Must run after studentId and termID are set, since init builds the first page address
        // from them.
        init()
    }

    private fun init() {
        toolbar = findViewById(R.id.report_card_toolbar)
        bottomNavigation = findViewById(R.id.bottomnavigation_exam)
        webView = findViewById(R.id.term_wise_webview)
        // The term report is the initial page, matching the term tab of the bottom bar.
        url = "https://www.schoolportal.example/portal/webservice/term_report_card?studentID=$studentId&termID=$termID"
        startWebView(url)
        setUpBottomNav()
        toolbar.setTitle("Term Report Card")
        // The toolbar becomes the action bar so its taps reach onOptionsItemSelected.
        setSupportActionBar(toolbar)

    }

    private fun setUpBottomNav() {
        val onNavItemSelectedListener =
            BottomNavigationView.OnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    // The annual report needs only the student id; the term id is left out of this
                    // address.
                    R.id.bottom_nav_annual_report -> {
                        toolbar.setTitle("Annual Report Card")
                        url =
                            "https://www.schoolportal.example/portal/webservice/annual_report_card?studentID=$studentId"
                        startWebView(url)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.bottom_nav_term_report -> {
                        toolbar.setTitle("Term Report Card")
                        url =
                            "https://www.schoolportal.example/portal/webservice/term_report_card?studentID=$studentId&termID=$termID"
                        startWebView(url)
                        return@OnNavigationItemSelectedListener true
                    }
                }

                // Returning false for any other item leaves that item unselected.
                false
            }

        bottomNavigation.setOnNavigationItemSelectedListener(onNavItemSelectedListener)

    }


    fun startWebView(pageUrl: String?) {
        // A new dialog is created on every call; the client below shows it when a page starts and
        // dismisses it when it finishes.
        val dialog = Helpers.showDialog(this, this, "Loading Results")

        logger.error("url - >" + pageUrl)
        try {


            // Replaces any client set by an earlier call, so only the newest dialog is tied to
            // page events.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Every navigation request from the page loads pageUrl again instead of the
                    // requested link, which keeps the view on this report.
                    view?.loadUrl(pageUrl)
                    return true
                }

                //Show loader on url load
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    dialog.show()

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dialog.dismiss()

                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {

                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Load errors are only logged; nothing is shown to the user here.
                    logger.error("onReceviedError --> " + description)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {

                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.e("onReceivedHttpError", ": --->" + errorResponse)
                }


            }

            val webSettings = webView.getSettings()

            // JavaScript is enabled before the load so scripts on the report page can run.
            webSettings.setJavaScriptEnabled(true);

            webView.loadUrl(pageUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any options item, including the toolbar's up button, closes this screen.
        this@ReportCardActivity.finish()
        return super.onOptionsItemSelected(item)
    }
}
