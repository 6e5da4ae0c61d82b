/*
 * Loads one notice from the school web service and shows its title, date, HTML body and a
 * three-column grid of attachment images. init takes the notice id from the "moduledata" extra
 * when present, otherwise from "notice_id", and records which of the two it used. callAPI checks
 * connectivity, then calls fetchNoticeDetail, which parses the response, stores it in dataModel
 * and reports the outcome through a callback. On success, setUpView reads dataModel, so dataModel
 * must be assigned before that callback fires. The toolbar's up action goes to
 * StudentMainDashboard or acts as back, depending on which extra supplied the id.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Adapters.NoticeAttachmentsCell
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeDetailModel
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.util.regex.Pattern

import org.json.JSONArray

class NoticeDetailUpdatedActivity : AppCompatActivity() {

    lateinit var dataModel : NoticeDetailModel
    /**
     * Set in init and read only by onOptionsItemSelected to choose where the up action leads.
     */
    private var isFromNotification = false
    lateinit var recyclerView: RecyclerView
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail_updated)
        init()
    }

    private fun init(){

        var intent = intent
        // The activity must be started with extras; without any, this line throws.
        val extras = intent.extras!!
        val noticeID = getIntent().getStringExtra("notice_id")


            // When opened from a notification, "moduledata" carries the notice id
            val BG = if (extras.containsKey("moduledata")) extras.getString("moduledata") else "default"
            Log.e("Notice in ", "BG = $BG")
            // BG is "default" only when "moduledata" is absent, so the "notice_id" extra must then
            // be present or the !! throws.
            if (BG == "default") {
                isFromNotification = false
                callAPI(noticeID!!)
            } else {
                isFromNotification = true
                callAPI(BG!!)
            }

        // The request is answered asynchronously after init returns, so recyclerView is assigned
        // here before setUpRecyclerView can need it.
        recyclerView = findViewById(R.id.notice_detail_attachments_recyclerView)
        setSupportActionBar(findViewById(R.id.notice_detail_toolbar_updated))
    }


    private fun callAPI(noticeID: String){
        if (Helpers.isInternetConnection(applicationContext)){
            // dataModel is assigned only in the success branch of fetchNoticeDetail, just before
            // it passes APIState.SUCCESS, so setUpView never reads an unassigned value there.
            fetchNoticeDetail(noticeID = noticeID){
                if (it.result){
                    setUpView(dataModel)
                }else{
                    Helpers.showErrorSnackBar(this)
                }
            }
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpView(model: NoticeDetailModel){
        findViewById<TextView>(R.id.notice_detail_title).text = model.title
        findViewById<TextView>(R.id.notice_detail_added_onDate).text = model.date
        findViewById<TextView>(R.id.notice_detail_notice_description).text = Html.fromHtml(model.notice)
        // An empty eve_imgnew means the notice has no attachments, and the grid is left unset.
        if (model.eve_imgnew != ""){
            setUpRecyclerView(model.eve_imgnew)
        }
    }

    private fun setUpRecyclerView(image: String){
        // The string holds full image paths joined with commas by fetchNoticeDetail. For example,
        // "p/a.jpg,p/b.jpg" becomes two cells in the grid.
        val images: List<String> = image.split(",")
        for (image in images){
            adapter.add(NoticeAttachmentsCell(image, this))
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    private fun fetchNoticeDetail(noticeID: String, completionHandler: (APIState) -> Unit){
        // The dialog stays up until either the success or the error listener dismisses it.
        val hud = Helpers.showDialog(this, applicationContext, "Loading...")
        hud.show()
        // Each call creates its own queue, and both listeners stop it once the single request is
        // done.
        val requestQueue = Volley.newRequestQueue(applicationContext)
        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        val userID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
        // Uri.encode escapes the stored user values and the id, so characters such as & or =
        // cannot break the query string.
        val url = "https://www.school-portal.example/webservice/single_notice_view_new?userid=${Uri.encode(userID)}&usertype=${Uri.encode(userType)}&noticeID=${Uri.encode(noticeID)}"
        val request = StringRequest(Request.Method.GET, url,
            {
                Log.e("Response", "Notice Detail: $it")
                Log.e("Response", "Notice Detail: $url")
                try {
                    var jsonArray = JSONArray(it)
                    // Only the first object of the response array is read, and below only the
                    // first entry of its "data" array.
                    for (index  in 0 until 1){
                        val jsonResult = jsonArray.getJSONObject(index)
                        if (jsonResult.getString("result") == "success"){
                            val jsonData = jsonResult.getJSONArray("data")
                            for (j in 0 until 1){
                                val dataObj = jsonData.getJSONObject(j)
                                val noticeID = dataObj.getString("noticeID")
                                val title = dataObj.getString("title")
                                val notice = dataObj.getString("notice")
                                val date = dataObj.getString("date")
                                // getString throws if any of these keys is missing. The catch then
                                // reports FAILURE instead of building a partial model.
                                val endDate  = dataObj.getString("end_date")
                                val studentName = dataObj.getString("stu_names")
                                val className = dataObj.getString("class_names")
                                val teacherName = dataObj.getString("teacher_names")
                                val sysadminNames = dataObj.getString("sysadmin_names")
                                val images = dataObj.getString("eve_imgnew")
                                val path = dataObj.getString("path")
                                var imageString = ""
                                if (images != ""){
                                    // Images are separated by "||". Pattern.quote is needed
                                    // because | means alternation in a regex, and dropLastWhile
                                    // drops empty pieces left by a trailing separator. For
                                    // example, "a.jpg||b.jpg||" with path "p/" gives p/a.jpg and
                                    // p/b.jpg.
                                    val imagescomma = images.split(Pattern.quote("||").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    var imagePath = arrayOf<String>()
                                    for (image in imagescomma){
                                        imagePath = Helpers.append(imagePath, "${path+image}")
                                    }

                                    for (image in imagescomma){
                                        // On API 26 and above the paths are joined with commas;
                                        // below that, the join is handed to
                                        // Helpers.getCommaSepratedString.
                                        imageString = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                                            imagePath.joinToString(",")
                                        }else{
                                            Helpers.getCommaSepratedString(imagePath)
                                        }
                                    }
                                    Log.e("Images ", "in Notice -- >$imageString")
                                }
                                // Must come before completionHandler, because callAPI's success
                                // branch passes dataModel to setUpView.
                                dataModel = NoticeDetailModel(noticeID,title,notice,date,endDate,studentName,className,teacherName,sysadminNames,imageString,path)
                                findViewById<TextView>(R.id.notice_detail_title).text = title
                                findViewById<TextView>(R.id.notice_detail_added_onDate).text = date
                                findViewById<TextView>(R.id.notice_detail_notice_description).text = Html.fromHtml(notice)
                                completionHandler(APIState.SUCCESS)
                            }
                        }else{
                            completionHandler(APIState.FAILURE)
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    completionHandler(APIState.FAILURE)
                }finally {
                    hud.dismiss()
                    requestQueue.stop()
                }
            }, {
                it.printStackTrace()
                Log.e("Error ", "Notice Detail: $Unit")
                hud.dismiss()
                requestQueue.stop()
                completionHandler(APIState.FAILURE)
            })
        requestQueue.add(request)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        Log.e("isForm", "Notification : $isFromNotification")
        // When the id came from "moduledata", the up action opens StudentMainDashboard; otherwise
        // it behaves like the back button.
        if (isFromNotification) startActivity(Intent(this, StudentMainDashboard::class.java)) else super.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
