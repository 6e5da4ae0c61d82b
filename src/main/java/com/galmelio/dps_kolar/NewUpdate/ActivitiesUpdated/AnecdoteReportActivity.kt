/*
 * Lets the user pick a report date from a list fetched from the server, then shows the matching
 * report page in a WebView. Control runs from onCreate to init, which resolves the student id. It
 * then goes to callAPI, which checks connectivity and calls getDates. getDates fills dateModel
 * with a placeholder at index 0 followed by the server's dates. Its completion installs the
 * spinner adapter and a selection listener that loads the report URL. The adapter views and the
 * listener all read dateModel by spinner position, so that list and the spinner must stay
 * index-aligned.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.AnecdoteModel
import com.galmelio.dps_kolar.R

import org.jetbrains.anko.find
import org.json.JSONArray

class AnecdoteReportActivity : AppCompatActivity() {

    /**
     * Index 0 is the "Tap to select Date" entry added by getDates. Every spinner position maps
     * directly to this index, so removing or reordering that first entry shifts every date by one.
     */
    var dateModel = ArrayList<AnecdoteModel>()
    lateinit var datesSpinner: Spinner
    private lateinit var webView: WebView
    /**
     * Set in init before callAPI runs, so the report URL built on selection already has it.
     */
    private var studentID = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anecdote_report)
        setSupportActionBar(findViewById<Toolbar>(R.id.anecdote_toolbar))
        init()
    }


    private fun init() {
        datesSpinner = find(R.id.anecdote_spinner)
        webView = find(R.id.anecdote_webView)
        // Parent users view the report of their stored student; any other user type uses their own
        // login id.
        studentID =
            if(Helpers.getSharePrefs(this,Constant.USER_TYPE) == Constant.PARENT_USER){
                Helpers.getSharePrefs(this,Constant.STUDENT_ID)
            }else{
                Helpers.getSharePrefs(this,Constant.LOGIN_USER_ID)
            }
        callAPI()
    }

    private fun callAPI() {
        // Without a connection no request is made and the spinner keeps no adapter, so nothing can
        // be selected.
        if (Helpers.isInternetConnection(this)) {
            getDates {
                // The adapter and listener are installed only on SUCCESS; a FAILURE leaves the
                // screen unchanged.
                if (it.result) {
                    // The placeHolder text here only labels dropdown row 0, while the closed
                    // spinner's row 0 text comes from dateModel[0].
                    val adapter = customSpinner(
                        items = dateModel,
                        placeHolder = "Select date",
                        placeHolderBackground = R.color.colorPrimaryDark
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    datesSpinner.adapter = adapter

                    datesSpinner.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {

                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Position 0 is the placeholder, so choosing it loads nothing. This
                            // also covers the selection a spinner reports when it is first given
                            // its adapter.
                            if (position != 0 && parent != null) {
                                Log.e("Date", "Selected - " + dateModel[position].date)
                                // Each new date reuses the same WebView through startWebView,
                                // which also sets up a fresh client and progress dialog.
                                startWebView("https://www.school-portal.example/webservice/parview_result?studentID=$studentID&rept_date=${dateModel[position].date}")
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }
        } else {
            Helpers.showInternetSnackBar(this as Activity)
        }
    }


    private fun getDates(completion: (result: APIState) -> Unit) {
        val api = APIController(ServiceVolley())
        // Same id rule as init, recomputed here from shared preferences.
        val id = if(Helpers.getSharePrefs(this,Constant.USER_TYPE) == Constant.PARENT_USER){
                Helpers.getSharePrefs(this,Constant.STUDENT_ID)
            }else{
            Helpers.getSharePrefs(this,Constant.LOGIN_USER_ID)
            }

        // The dialog is dismissed first in the callback, before parsing, whatever the result.
        val hud = Helpers.showDialog(this, this, "Getting dates....").show()
        api.get("get_class_date_by_id", "stu_id=$id", Completion@{
            hud.dismiss()
            // Only the first object of the returned array is read. Its "folders" value is one
            // comma-separated string, so "a,b,c" yields the placeholder plus three rows at
            // positions 0 to 3.
            val jsonArray = JSONArray(it)
            val jsonObject = jsonArray.getJSONObject(0)
            if (jsonObject.getString("result") == "success") {
                val dates = jsonObject.getString("folders")
                val array = dates.split(",")
                // Rows are appended to dateModel rather than replacing it, with the placeholder
                // added before the dates so it sits at index 0 on the first load.
                dateModel.add(AnecdoteModel("Tap to select Date"))
                array.forEach { item ->
                    dateModel.add(AnecdoteModel(item))
                }
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        })
    }

    /**
     * Each call builds a new progress dialog. The client shows it whenever a page starts and
     * dismisses it when that page finishes.
     */
    internal fun startWebView(url: String) {
        val progress = Helpers.showDialog(this, this, "Loading Anecdote Report")

        Log.e("URL ", "ANECDOTE === WEBVIEW ==== $url")
        try {
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Every link is loaded back into this same WebView. Returning true stops the
                    // system from handing the navigation to another app.
                    request?.url?.let { view?.loadUrl(it.toString()) }
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    progress.show()

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progress.dismiss()
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    Log.e("URL ", "ANECDOTE === onReceivedError ==== $url")

                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.e("onReceivedHttpError", ": --->$errorResponse")
                }
            }
            // JavaScript is enabled before loadUrl so the first page already runs its scripts.
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Row text is taken from dateModel by position rather than from items, so the views match the
     * list only when items is dateModel, as callAPI passes.
     */
    internal fun <T> customSpinner(
        items: List<T>,
        placeHolder: String,
        placeHolderBackground: Int
    ): ArrayAdapter<T> {
        return object : ArrayAdapter<T>(this, android.R.layout.simple_spinner_item, items) {

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
                // first row shows the placeholder on the highlight background
                if (position == 0) {
                    view.setTextColor(Color.WHITE)
                    view.text = placeHolder
                    // textAlignment exists only from API 17 (JELLY_BEAN_MR1), so older devices
                    // keep the default alignment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // placeHolderBackground is a color resource id, which getDrawable turns into a
                    // solid background.
                    view.background = resources.getDrawable(placeHolderBackground)
                } else {
                    view.setTextColor(Color.GRAY)
                    view.text = dateModel[position].date
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    view.background = resources.getDrawable(R.color.white)
                }

                return view
            }

            /**
             * The closed spinner shows the selected row in black. At position 0 it shows
             * dateModel's "Tap to select Date", not placeHolder.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: TextView = super.getView(position, convertView, parent) as TextView
                view.setTextColor(Color.BLACK)
                view.text = dateModel[position].date
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    view.textAlignment = View.TEXT_ALIGNMENT_CENTER
                return view
            }

            /**
             * Row 0 is disabled so the placeholder cannot be picked from the dropdown.
             */
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
    }

    /**
     * Every menu item, including the toolbar's up button, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

}
