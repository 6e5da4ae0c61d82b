/*
 * Shows a student's bus transport details: it works out a student ID from shared preferences,
 * fetches route data through a Volley-backed API, and on success fills a Groupie list with route,
 * driver and call cells while loading a bus page for that student in an embedded WebView.
 * fetchTransportDetail parses the JSON into TransportModel and reports SUCCESS or FAILURE through
 * a callback. callAPI then picks setUpRecyclerView plus startWebView, or showErrorMessage, and
 * these set the same four views in opposite ways. The adapter and studentID are shared state:
 * studentID must be set before the fetch, and the adapter is filled inside the fetch callback.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Transport

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity.EventTitleCell
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.TrasnportModel.TransportModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class TransportActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView

    lateinit var webView: WebView

    private var logger = AnkoLogger(TransportActivity::class.java.simpleName)

    /**
     * Created once with the activity; setUpRecyclerView attaches it and fetchTransportDetail adds
     * cells to it, so both work on the same list.
     */
    private val adapter = GroupAdapter<ViewHolder>()

    /**
     * Stays empty when the stored user type is neither student nor parent, and the fetch then goes
     * out with an empty studentID.
     */
    private var studentID: String = ""

    /**
     * Finishes the activity for any menu item selected, including the toolbar's up button, before
     * delegating to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        this.finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transport)
        init()
    }

    private fun init() {

        webView = findViewById(R.id.transport_webView)
        recyclerView = findViewById(R.id.transport_recyclerView)

        // The fetch callbacks use recyclerView and webView, so both lateinit views must be looked
        // up before this call.
        callAPI()

        setSupportActionBar(findViewById(R.id.transport_toolbar))


    }

    /**
     * Check for Internet Connection
     * If Yes -> Check for  the User is student or parent
     * fetch the transport details with the studentId
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)) {

            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            // Students use their own login ID, while parents use the stored ID of their child.
            if (userType == Constant.STUDENT_USER) {
                studentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            } else if (userType == Constant.PARENT_USER) {
                studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
            }

            fetchTransportDetail(studentID) { response ->
                if (response.result) {
                    setUpRecyclerView()
                    // The same per-student URL is loaded here and passed to the full-screen
                    // activity below, so both show the same page.
                    startWebView("https://www.school-portal.example/app/webservice/ios_student_bus?studentID=$studentID")

                    // The listener is attached only on success; on failure showErrorMessage hides
                    // this button.
                    findViewById<ImageView>(R.id.fullscreen_imagebutton).setOnClickListener {
                        val intent = Intent(this, FullScreenWebViewActivity::class.java)
                        intent.putExtra("url","https://www.school-portal.example/app/webservice/ios_student_bus?studentID=$studentID")
                        // Shares the WebView as a scene-transition element under a name from
                        // resources, so the full-screen screen can animate from it.
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                Pair.create<View, String>(webView, resources.getString(R.string.transport_weView_transition)))
                        startActivity(intent, options.toBundle())
                    }

                } else {
                    showErrorMessage()
                    Log.e("URL","WEbView - https://www.school-portal.example/app/webservice/ios_student_bus?studentID=$studentID")
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    /**
     * setup recyclerView adapter
     */
    internal fun setUpRecyclerView() {
        // Mirrors showErrorMessage: hides the not-a-bus-member text and shows the list, web page
        // and full-screen button.
        val errorTextView: TextView = findViewById(R.id.not_bus_member_text)


        errorTextView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        webView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.fullscreen_imagebutton).visibility = View.VISIBLE


        val layoutManager = LinearLayoutManager(applicationContext)


        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        Helpers.runAnimation(recyclerView)
    }


    /**
     * showing error msg
     */
    internal fun showErrorMessage() {
        val errorTextView: TextView = findViewById(R.id.not_bus_member_text)


        errorTextView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        webView.visibility = View.GONE
        findViewById<ImageView>(R.id.fullscreen_imagebutton).visibility = View.GONE
    }


    /**
     * Start WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun startWebView(url: String?) {

        // One dialog serves every page load: onPageStarted shows it and onPageFinished dismisses
        // it, so each link or redirect followed inside the WebView shows it again.
        val dialog = Helpers.showDialog(activity = this, context = applicationContext, message = "Loading....")
        logger.error("url - >$url")

        try {

            webView.webViewClient = object : WebViewClient() {

                // Loads every navigation in this same WebView instead of handing it to another
                // app, and returns true to mark it handled.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    view?.loadUrl(request?.url.toString())
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    dialog.show()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dialog.dismiss()
                }

                // Errors are only logged; the page stays visible and the dialog is still dismissed
                // by onPageFinished.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)

                    logger.error("onReceviedError --> $description")
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.e("onReceivedHttpError", ": --->$errorResponse")
                }

            }
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * FETCH API CALL using Services
     */

    private fun fetchTransportDetail(studentID: String, completionHandler: (APIState) -> Unit) {

        // Shown for the whole request and dismissed first in the callback, whatever the response.
        val progressDialog = Helpers.showDialog(this, context = applicationContext, message = "Getting Bus Details...")
        progressDialog.show()

        // Sent as a query string, e.g. studentID=123 for a student whose ID is 123.
        val param = "studentID=$studentID"

        APIController(ServiceVolley()).get("route_detail", param) { response ->
            progressDialog.dismiss()
            // A null parse result becomes an empty list, so firstOrNull yields null and the
            // FAILURE branch runs.
            val transportModel = Gson().fromJson(response, Array<TransportModel>::class.java)?.toList().orEmpty()
            if (transportModel.firstOrNull()?.result == "success") {
                // The handler runs before any cells are added; it attaches the adapter, and the
                // cells added right after go into that same adapter.
                completionHandler(APIState.SUCCESS)
                // Only the first data entry of the first model is shown, in two sections each
                // headed by an EventTitleCell, followed by a call button for the listed driver
                // number.
                val data = transportModel[0].data[0].apply {

                    adapter.add(EventTitleCell("Route Details"))
                    adapter.add(SimpleTitleWithDetailCell("Pickup Route :",this.pickupRouteName))
                    adapter.add(SimpleTitleWithDetailCell("Pickup Stop : ",this.pickupStopName))
                    adapter.add(SimpleTitleWithDetailCell("Drop Route :",this.dropRouteName))
                    adapter.add(SimpleTitleWithDetailCell("Drop Stop :",this.dropStopName))

                    adapter.add(EventTitleCell("Driver Details"))
                    adapter.add(SimpleTitleWithDetailCell("Driver Name : ",this.pDriverName))
                    adapter.add(SimpleTitleWithDetailCell("Driver Contact :",this.pDriverNo))
                    adapter.add(SimpleTitleWithDetailCell("Conductor Name : ",this.pConductorName))

                    adapter.add(TransportCallButton(this.pDriverNo,this@TransportActivity))

                }
            } else {
                completionHandler(APIState.FAILURE)
            }

        }
    }

}
