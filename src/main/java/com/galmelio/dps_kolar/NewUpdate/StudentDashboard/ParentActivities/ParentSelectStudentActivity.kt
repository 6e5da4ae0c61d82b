/*
 * Lets a logged-in parent pick one of their students from a two-column grid, turns the toolbar's
 * back button into a logout action, and checks whether the store lists a newer app version.
 * onCreate wires the logout button and then init starts two independent asynchronous paths. In the
 * first, callAPI calls fetchStudents, which adds one SelectStudentCell per student to the shared
 * adapter, and then setUpRecyclerView attaches it. In the second, getCurrentVersion records the
 * installed version and runs GetLatestVersion, whose background step fills latestVersion;
 * onPostExecute compares the two fields and may call showUpdateDialog.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.ParentStudentsModel.StudentsModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup

class ParentSelectStudentActivity : BaseActivity() {
    
    private lateinit var recyclerView: RecyclerView
    /**
     * Created at construction so fetchStudents can fill it before setUpRecyclerView attaches it to
     * recyclerView.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var updateDialog: Dialog
    private val applicationID = "com.galmelio.dps_kolar"
    private var currentVersion = ""
    /**
     * Stays empty unless the store page is read successfully, and an empty value suppresses the
     * update dialog.
     */
    private var latestVersion = ""
    private var getLatestVersionTask: GetLatestVersion? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_select_student)
        
        setScreenTitle("Select Student")
        // The back button is reused as a logout button.
        backButton.setImageDrawable(resources.getDrawable(R.drawable.ic_logout))
        
        backButton.setOnClickListener {
            
            val userName = Helpers.getSharePrefs(this@ParentSelectStudentActivity, Constant.USER_NAME)
            val userid = Helpers.getSharePrefs(this@ParentSelectStudentActivity, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(this@ParentSelectStudentActivity, Constant.USER_TYPE)
            val deviceToken = Helpers.getSharePrefs(this@ParentSelectStudentActivity, "deviceToken")
            if (Helpers.isInternetConnection(this@ParentSelectStudentActivity)) {
                logoutTapped(userName, userid, userType, deviceToken) {
                    if (it.result) {
                        
                        val intent = Intent(applicationContext, LoginUpdateActivity::class.java)
                        // USER_TYPE is overwritten with the literal string "null" before the login
                        // screen opens. The flags clear the task, so Back cannot return to this
                        // screen.
                        Helpers.setSharedPrefs(applicationContext, Constant.USER_TYPE, "null")
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    else{
                        Helpers.showSimpleSnackbar(this,
                            "Cannot Logout",
                            "try again later",
                            R.color.material_orange,
                            R.color.white,
                            R.color.white,
                            48)
                    }
                }
                
            }
            else{
                Helpers.showInternetSnackBar(this)
            }
            
        }

        init()
    }
    
    /**
     * Sends the logout request with the stored user fields and shows a progress dialog until the
     * callback runs. The callback reads the first object of the JSON array response and reports
     * SUCCESS only when its "result" is exactly "success".
     */
    fun logoutTapped(
            userName: String,
            userId: String,
            userType: String,
            deviceToken: String,
            completion: (APIState) -> Unit
    ) {
        
        val service = ServiceVolley()
        val api = APIController(service)
        val params = "usertype=${Uri.encode(userType)}&username=${Uri.encode(userName)}&device_token=${Uri.encode(deviceToken)}&user_id=${Uri.encode(userId)}&deviceType=Android"
        val dialog = Helpers.showDialog(this, this, "Logging out....").show()
        api.get("logout",params){
            // The dialog is dismissed before parsing, so it closes even if the response is not a
            // success.
            dialog.dismiss()
            val dataResponse = try {
                (JSONArray(it)).getJSONObject(0)
            } catch (e: JSONException) {
                completion(APIState.FAILURE)
                return@get
            }
            if (dataResponse.optString("result") == "success"){
                completion(APIState.SUCCESS)
            }
            else{
                completion(APIState.FAILURE)
            }
        }
        
    }
    
    private fun init() {
        recyclerView = findViewById(R.id.select_student_recyclerView)
        // Both calls return before their network work completes, so the student list and the
        // version check finish in no fixed order.
        callAPI()
        getCurrentVersion()
    }
    override fun onDestroy() {
        getLatestVersionTask?.cancel(true)
        super.onDestroy()
    }

    //MARK: Google Play Check Update
    private fun getCurrentVersion() {
        
        val pm = getPackageManager()
        // An empty PackageInfo is the fallback, so the code after the try always has an object to
        // read.
        var pInfo = PackageInfo()
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        
        currentVersion = pInfo.versionName
        // Runs after currentVersion is set, so onPostExecute compares against the installed
        // version.
        getLatestVersionTask = GetLatestVersion().apply { execute() }
    }
    
    // Reads the published version from the store page
    @SuppressLint("StaticFieldLeak")
    private inner class GetLatestVersion : AsyncTask<String, String, JSONObject>() {
        override fun doInBackground(vararg params: String): JSONObject {
            try {
                val doc = Jsoup.connect("https://play.google.com/store/apps/details?id=$applicationID").get()
                // Takes the text of a fixed element, by position, among those with this class on
                // the store page. Any failure, whether network or a missing index, is caught here
                // and leaves latestVersion empty.
                latestVersion = doc.getElementsByClass("htlgb")[6].text()
                
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            // The returned object is always empty; the result reaches onPostExecute through the
            // latestVersion field.
            return JSONObject()
        }
        
        override fun onPostExecute(jsonObject: JSONObject) {
            Log.e("current", "Vwersion: $currentVersion")
            Log.e("latest", "Vwersion: $latestVersion")
            if (latestVersion != null) {
                if (!latestVersion.isEmpty()) {
                    // Compared part by part as numbers: "1.10" against an installed "1.9" shows
                    // the dialog; an equal, older or non-numeric listing does not.
                    val latest = latestVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
                    val current = currentVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
                    val order = (0 until maxOf(latest.size, current.size))
                        .map { latest.getOrElse(it) { 0 }.compareTo(current.getOrElse(it) { 0 }) }.firstOrNull { it != 0 }
                    if (order != null && order > 0) {
                        showUpdateDialog()
                    }
                }
            } else {
                super.onPostExecute(jsonObject)
            }
        }
    }
    
    //MARK: ShowUpdateDialog
    private fun showUpdateDialog() {
        val alertDialog = AlertDialog.Builder(this@ParentSelectStudentActivity)
        alertDialog.setTitle("A New Update  $latestVersion is Available ")
        
        alertDialog.setPositiveButton("Update") { dialog, which ->
            try {
                // The market: scheme opens the store app. If no activity handles it, the catch
                // opens the same listing through the web URL.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationID")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$applicationID")
                    )
                )
            }
            
            dialog.dismiss()
        }
        // Because the dialog cannot be cancelled and has only an Update button, Back or an outside
        // tap cannot close it.
        alertDialog.setCancelable(false)
        //Showing the alert dialog
        updateDialog = alertDialog.show()
    }
    
    
    //MARK: API
    private fun callAPI() {
        
        if (Helpers.isInternetConnection(applicationContext)) {
            
            // The logged-in user's ID is sent as the parent ID.
            val parentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            
            fetchStudents(parentID) {
                if (it.result) {
                    // fetchStudents has already added the cells by this point, so attaching the
                    // adapter displays them.
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }
    
    private fun showErrorMessage() {
    
    }
    
    private fun setUpRecyclerView() {
        
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(applicationContext, 2)
    }
    
    
    /**
     * Calls "get_student_parent" with the parent ID while a progress dialog is shown. Gson parses
     * the response as an array of StudentsModel, and only the first element's result and students
     * are used.
     */
    private fun fetchStudents(id: String, completion: (APIState) -> Unit) {
        
        val params = "parentID=${id}"
        val service = ServiceVolley()
        val api = APIController(service)
        
        this.showProgressDialog()
        api.get("get_student_parent", params) {
            
            this.dismissProgressDialog()
            val responseData = try {
                Gson().fromJson(it, Array<StudentsModel>::class.java)?.toList().orEmpty()
            } catch (e: JsonParseException) {
                emptyList<StudentsModel>()
            }
            
            if (responseData.isNotEmpty() && responseData[0].result == "success") {
                for (data in responseData[0].students) {
                    // The adapter is only appended to, never cleared, so each successful call adds
                    // another full set of cells.
                    adapter.add(SelectStudentCell(data, this))
                }
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
            
        }
    }
    
}
