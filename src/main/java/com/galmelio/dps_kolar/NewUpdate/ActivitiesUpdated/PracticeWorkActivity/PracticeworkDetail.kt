/*
 * Shows the detail of one practice-work item. onCreate sets up the back button and calls init,
 * which takes the item id from the launching Intent, or from a notification payload, and passes it
 * to callAPI. callAPI checks connectivity and then calls fetchDetail, which sends a GET request,
 * parses the JSON array, adds its homework entries to the shared model list and reports SUCCESS or
 * FAILURE through a callback. On success, the first entry fills the period and instructions views
 * and sets the title. It also builds a comma-joined list of full attachment paths, which a tap on
 * the attachments container passes to AttachmentsActivity.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.NewUpdate.AttachmentsActivity
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.HomeworkDetailModel.PracticeWorkDetail
import com.galmelio.dps_kolar.NewUpdate.NewModels.HomeworkModel.HomeworkDetailModel.PracticeWorkDetailModel
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard

class PracticeworkDetail : BaseActivity() {
    lateinit var viewAttachmentsContainer: ConstraintLayout
    lateinit var periodTextView: TextView
    lateinit var instructionsTextView: TextView
    private var id = ""
    /**
     * Set in init, and decides what the back button does.
     */
    private var isFromNotification = false
    /**
     * Filled by fetchDetail before its completion callback runs; callAPI only ever reads index 0.
     */
    var model : ArrayList<PracticeWorkDetail> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practicework_detail)
        backButton.setOnClickListener {
            // A notification launch sends back to StudentMainDashboard instead of popping this
            // screen.
            if (isFromNotification){
                val intent = Intent(this@PracticeworkDetail, StudentMainDashboard::class.java)
                startActivity(intent)
            }else{
                super.onBackPressed()
            }
        }
        init()
    }

    private fun init() {
        periodTextView = findViewById(R.id.period_homework_detail)
        instructionsTextView = findViewById(R.id.some_instructions_homework_detail)
        viewAttachmentsContainer = findViewById(R.id.view_attachments_homework_detail)
        val getInfo = intent.extras
        // The "pw_id" extra must be present even for notification launches, because it is read
        // before the "moduledata" check.
        id = getIntent().getStringExtra("pw_id")!!
      // If "moduledata" is present, its value is the id to fetch. Otherwise the sentinel "default"
      // selects the pw_id path.
      val getBgNoticeKey =  if (getInfo!!.containsKey("moduledata")) getInfo.getString("moduledata") else "default"
        Log.e("Notice in ","BG = $getBgNoticeKey")
        if (getBgNoticeKey == "default") {
            isFromNotification = false
            callAPI(id)
        } else {
            isFromNotification = true
            callAPI(getBgNoticeKey!!)
        }
    }

    private fun callAPI(id: String){
        // With no connection, only a snackbar is shown and no request is made.
        if (Helpers.isInternetConnection(applicationContext)) {
        fetchDetail(id){ result ->
            if (result.result){
                // model[0] is safe to read here because fetchDetail added entries before reporting
                // success.
                periodTextView!!.text="From : " + model[0].fromDate + " - To : " + model[0].toDate  + " "
                instructionsTextView!!.text= model[0].instructions
                var attachmentPath=model[0].attachmentPath
               var attachment = model[0].attachment
                // For example, path "p/" and attachment "a.pdf,b.jpg" give "p/a.pdf" and
                // "p/b.jpg". An empty attachment string yields none.
                val  attachments=attachment.split(",").filter { it != "" }.toTypedArray()
                var newArray = arrayOf<String>()
                for (at in attachments) {
                    newArray = Helpers.append(newArray, attachmentPath + at)
                }
                var AttString = ""
                // Each pass rebuilds the whole joined string, so AttString ends up as, for
                // example, "p/a.pdf,p/b.jpg".
                for (i in newArray.indices) {
                    val element = newArray[i]
                    // API 26 and above use joinToString; older versions go through
                    // Helpers.getCommaSepratedString.
                    AttString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        newArray.joinToString(",")
                    }else{
                        Helpers.getCommaSepratedString(newArray)
                    }

                }
                viewAttachmentsContainer!!.setOnClickListener {
                    val intent = Intent(this@PracticeworkDetail, AttachmentsActivity::class.java)
                    intent.putExtra("attachments_key", AttString)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Because the request code is negative, no result is delivered back to
                        // this activity.
                        startActivityForResult(intent, -1, null)
                    } else {
                        startActivityForResult(intent, -1)
                    }
                }
                setScreenTitle(model[0].title)

            }else{
                Toast.makeText(this@PracticeworkDetail,"fail",Toast.LENGTH_SHORT).show()
            }
        }
        }
        else {
            Helpers.showInternetSnackBar(this)

        }
    }

    private fun fetchDetail(id : String, completion : (APIState)->Unit){
        // The request sends the id in the form "id=<value>".
        val studentParams = "id=$id"
        val serviceVolley = ServiceVolley()
        val apiController =
            APIController(serviceVolley)
        // The dialog is dismissed as the first step of the response callback.
        showProgressDialog()
        apiController.get("fetch_homework_byid", studentParams) { response ->
            dismissProgressDialog()

            // The response must be a JSON array, and only its first element is checked.
            val data = Gson().fromJson(
                response,
                Array<PracticeWorkDetailModel>::class.java
            ).toList()
            // Any result other than "success" reports FAILURE and leaves model unchanged.
            if (data[0].result == "success"){
            // New entries are appended, so any existing entries stay at the front.
            for (omeworkDetail in data[0].homeworks){
                    model.add(omeworkDetail)
            }
            completion(if (model.isEmpty()) APIState.FAILURE else APIState.SUCCESS)
            }else{
                completion(APIState.FAILURE)
            }
        }
    }

}
