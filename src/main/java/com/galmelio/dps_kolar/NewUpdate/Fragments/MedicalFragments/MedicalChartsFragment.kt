/*
 * Loads a student's medical chart web page into a WebView, with JavaScript enabled, and shows a
 * loading dialog while pages load. init picks the student id by the user type stored in shared
 * preferences: the login id for a student, or the stored student id for a parent. It then builds
 * the chart URL from that id and passes it to startWebView. startWebView installs a WebViewClient
 * that keeps navigation inside the WebView, shows the dialog when a page starts and dismisses it
 * when the page finishes, and logs load and HTTP errors.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class MedicalChartsFragment : Fragment() {

    companion object {
        fun newInstance(): MedicalChartsFragment = MedicalChartsFragment()
    }

    private lateinit var webView : WebView
    private var logger = AnkoLogger(MedicalChartsFragment::class.java.simpleName)
    /**
     * Stays empty when the user type is neither student nor parent, and the URL is then built with
     * an empty id.
     */
    private var studentID : String = ""
    private lateinit var act : Activity
    private lateinit var ctx : Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_medical_charts, container, false)
        init(view)
        return view
    }

    private fun init(view: View?) {

        view?.let {

            // Returning here leaves init, so webView is not assigned and no page is loaded.
            if (context == null) return
            ctx = context!!

            if (activity == null) return
            act = activity!!

            webView = it.findViewById(R.id.medical_charts_web_view)

            val type = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)

            if (type == Constant.STUDENT_USER) {
                studentID = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            } else if (type == Constant.PARENT_USER) {
                studentID = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
            }

            // studentID is inserted into the query string as it is, without encoding.
            var url = "https://www.schoolportal.example/school/webservice/medical_chart?studentID=$studentID"

            startWebView(url)
        }
    }


    fun startWebView(url: String?) {

        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        val dialog = Helpers.showDialog(act,ctx,"Loading....")

        logger.error("url - >" + url)

        try {

            webView.webViewClient = object : WebViewClient() {

                //Keep navigation inside the webview by letting it load the requested url
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning false lets the WebView load the request itself instead of handing
                    // it to another app.
                    return false
                }

                //Show loader on url load
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    dialog.show()
                }

                // Called when all page resources loaded
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Dismiss dialog
                    dialog.dismiss()
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Errors are only logged; the user gets no message from this callback.
                    super.onReceivedError(view, errorCode, description, failingUrl)

                    logger.error("onReceviedError --> $description")
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                     super.onReceivedHttpError(view, request, errorResponse)

                    Log.e("onReceivedHttpError",": --->" + errorResponse)
                }
            }

            val webSettings = webView.settings
            // Set before loadUrl, so the first page already runs with JavaScript.
            webSettings.javaScriptEnabled = true
            webView.loadUrl(url)

        } catch (e: Exception) {
            // Setup failures are only printed; the dialog has not been shown yet, because show
            // happens in onPageStarted.
            e.printStackTrace()
        }

    }
}
