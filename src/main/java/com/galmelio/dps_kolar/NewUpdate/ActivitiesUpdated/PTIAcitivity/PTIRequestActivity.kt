/*
 * Lets a parent send a request to one of their child's teachers, with a message and optional
 * images. On start it fetches the teachers for the stored student ID into a list that already
 * holds a hint entry at index 0. Only when that fetch succeeds is the list bound to a spinner,
 * whose listener sets teacherID. The attach area clears the previous selection and opens the
 * system image picker; picked Uris are collected in onActivityResult and shown in a horizontal
 * list. The request button posts all of this as a multipart form on a background thread, and the
 * response handler reports the reply's result on the screen, closing it on success.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.Bean.MainBean
import com.galmelio.dps_kolar.Helper.FilePath
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment.AssigmentSelectedImageCell
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTITeacherModel.PtiTeacherModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTITeacherModel.Teacher
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.io.File
import java.io.IOException

import org.apache.http.HttpResponse
import org.apache.http.HttpVersion
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.ResponseHandler
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.MultipartEntity
import org.apache.http.entity.mime.content.ContentBody
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpParams
import org.apache.http.util.EntityUtils
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error
import org.jetbrains.anko.runOnUiThread
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser

class PTIRequestActivity: BaseActivity(){
    private lateinit var tapToSelectFilesContainer: ConstraintLayout
    private lateinit var teachersSpinner: Spinner
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewContainer: ConstraintLayout
    /**
     * Holds one cell per selected image and is cleared together with images, so the two stay in
     * step.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Filled from the picker result in onActivityResult and read by the request button when it
     * uploads.
     */
    var images:ArrayList<Uri> = ArrayList()
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private val PICK_FILE_REQUEST = 1
    /**
     * Overwritten for each image during upload, so after the loop it holds the last resolved path.
     */
    private var selectedFilePath = ""
    private val logger = AnkoLogger(PTIRequestActivity::class.java.simpleName)
    private val userType = ""
    lateinit var mHttpClient: DefaultHttpClient
    private lateinit var requestPtiButton:Button
    private var studentID = ""
    lateinit var queryEditText: EditText
    /**
     * Stays empty until a non-hint spinner row is chosen, and is sent as is.
     */
    var teacherID = ""
    /**
     * Index 0 is always the hint entry, so fetched teachers occupy positions 1 and up.
     */
    private var teacherModel = ArrayList<Teacher>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ptirequest)
        setScreenTitle("Request PTI")
        backButton.setOnClickListener{
            finish()
        }
        init()
    }
    private fun init() {
        tapToSelectFilesContainer = findViewById(R.id.reqeust_pti_attach_files_container)
        teachersSpinner = findViewById(R.id.reqeust_pti_teacher_spinner)
        recyclerView = findViewById(R.id.pti_selected_images_recyclerView)
        recyclerViewContainer = findViewById(R.id.pti_selected_images_recyclerView_container)
        requestPtiButton = findViewById(R.id.pti_request_button)
        queryEditText = findViewById(R.id.reqeust_pti_query_edittext)
        tapToSelectFilesContainer.setOnClickListener {
            // Clearing before picking makes the new choice replace the old one; without it, picks
            // would pile onto earlier selections and their cells.
            adapter.clear()
            images.clear()
            selectMultipleImages()
        }
        // The hint is inserted before the fetch so that teachers appended later start at index 1,
        // matching the disabled spinner position 0.
        teacherModel.add(0, Teacher("Tap to select Teacher", "00007"))

        if (Helpers.isInternetConnection(applicationContext)) {
            // On failure no adapter is attached, and the list keeps only the hint entry.
            getStudentTeachers {
                if (it.result) {
                    setUpTeacherSpinner()
                } else {
                    val toast = Toast.makeText(this, "No Teachers found ", Toast.LENGTH_SHORT);
                    toast.show()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
        // The form is checked at tap time (teacher, query, images) before it is uploaded.
        requestPtiButton.setOnClickListener(PTIRequestClickListener(this))
    }

    /**
     * Sends a GET with the stored student ID as a query parameter. The reply is parsed as an
     * array, and only its first element is checked for "success". Its teachers are appended to
     * teacherModel before completion is called, so the spinner sees them.
     */
    private fun getStudentTeachers(completion: (state: APIState) -> Unit) {
        showProgressDialog()
        val studID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
        val params = "studentID=" + studID
        val volley = ServiceVolley()
        APIController(volley).get("get_teachers_by_stud", params) { response ->
            dismissProgressDialog()
            val gSon = Gson()
            val list = gSon.fromJson(response, Array<PtiTeacherModel>::class.java)?.toList().orEmpty()
            if (list.firstOrNull()?.result == "success") {
                for (data in list[0].teachers)
                    teacherModel.add(data)
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }
    }

    private fun setUpTeacherSpinner() {
        // The adapter is backed by teacherModel itself, so spinner position n is teacherModel[n].
        val subjectSpinnerArrayAdapter = object : ArrayAdapter<Teacher>(
            this, android.R.layout.simple_spinner_item,
            teacherModel
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // Position 0 is restyled as a header and relabelled, so it reads differently from
                // the hint text shown in the closed spinner.
                if (position == 0) { // Hint row
                    tv.setTextColor(Color.WHITE)
                    tv.text = "Select Teacher"
                    tv.background = resources.getDrawable(R.color.colorPrimaryDark)

                } else {
                    tv.setTextColor(Color.GRAY)
                    tv.text = teacherModel[position].teacherName
                    tv.background = resources.getDrawable(R.color.white)
                }
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: View = super.getView(position, convertView, parent)
                val tv = view as TextView
                tv.setTextColor(Color.BLACK)
                tv.text = teacherModel[position].teacherName
                // The closed spinner shows the hint entry's own name while nothing has been
                // chosen.
                return tv
            }

            override fun isEnabled(position: Int): Boolean {
                // Disabling row 0 keeps the hint from being picked in the dropdown.
                return position != 0
            }

        }
        teachersSpinner.adapter = subjectSpinnerArrayAdapter
        subjectSpinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        teachersSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?, position: Int, id: Long
            ) {
                // The spinner starts at position 0 and reports it once; this guard keeps teacherID
                // unchanged for the hint row.
                if (position != 0) {
                    val item = subjectSpinnerArrayAdapter.getItem(position)
                    if (item != null) {
                        teacherID = item.teachid
                    }
                    Log.e("selected ", "Teacher id" + teacherID)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

    }

    private fun selectMultipleImages(){
        // Below API 19 a GET_CONTENT chooser is used. From 19 on, OPEN_DOCUMENT with
        // CATEGORY_OPENABLE is used. Both ask for images and allow several to be picked.
        if (Build.VERSION.SDK_INT < 19) {
            val intent = Intent()
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                PICK_FILE_REQUEST
            )
        }
        else{
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(intent, PICK_FILE_REQUEST)
        }
    }


    /**
     * A fresh client is built on each call. The multipart body carries studentID, parentID,
     * teacherID and message as text parts, plus one msg_file[] part per image. For example, three
     * selected images give three parts that all share the name msg_file[].
     */
    fun uploadPTIRequest(image:ArrayList<Uri>,queryMessage:String,teacherID:String){
        val httpParameters: HttpParams = BasicHttpParams()
        httpParameters.setParameter("http.protocol.version", HttpVersion.HTTP_1_1)
        mHttpClient = DefaultHttpClient(httpParameters)
        try {
            studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
            val post = HttpPost("https://portal.example/school/webservice/parent_add_comm")
            val entityBuilder =
                MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE)
            entityBuilder.addPart("studentID", StringBody(studentID))
            entityBuilder.addPart("parentID", StringBody(Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)))
            entityBuilder.addPart("teacherID", StringBody(teacherID))
            entityBuilder.addPart("message", StringBody(queryMessage))
            // With no images picked, the loop adds nothing and only the four text parts are sent.
            for(values in image.indices){
                val uri = image.get(values)
                // Each Uri is turned into a file path on the calling thread, before the worker
                // starts; the part is then a FileBody over that path.
                selectedFilePath = FilePath.getPath(applicationContext, uri)
                val body: ContentBody =FileBody(File(selectedFilePath))
                entityBuilder.addPart("msg_file[]",body)
                if(MainBean.logShow){
                    logger.error("Image Path =: " + selectedFilePath)
                }
            }
            post.setEntity(entityBuilder)
            // The request runs off the main thread; the handler posts the result back to the UI
            val thread_push = Thread(Runnable {
                try {
                    mHttpClient.execute(post, PhotoUploadResponseHandler())
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        Toast.makeText(this@PTIRequestActivity, "Request could not be sent, please try again", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            // run is Kotlin's scope function here; the start() inside it launches the thread, so
            // the network call leaves the main thread.
            thread_push.run { start() }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                Toast.makeText(this@PTIRequestActivity, "Selected files could not be read, please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // When several images are chosen they arrive in clipData; a single choice arrives as
            // data.data.
            if (requestCode == PICK_FILE_REQUEST && null != data) {
                if (null != data.clipData) {
                    for (i in 0 until data.clipData!!.itemCount) {
                        images.add(data.clipData!!.getItemAt(i).uri)
                    }
                    // The whole images list is re-added as cells. This matches what is picked only
                    // because the tap handler cleared both lists first.
                    showSelectedImages(images)
                }
                else {
                    val uri = data.data
                    images.add(uri)
                    showSelectedImages(images)
                }
            }
            logger.error("Selected File is  -- > $selectedFilePath")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call reveals the list, reattaches the shared adapter and a horizontal layout manager,
     * and appends one cell per Uri.
     */
    private fun showSelectedImages(selectedImages: ArrayList<Uri>){
        logger.error("Selected images are --- > $selectedImages")
        recyclerViewContainer.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        Helpers.runAnimation(recyclerView)
        for (images in selectedImages) {
            adapter.add(
                AssigmentSelectedImageCell(applicationContext, images)
            )
        }

    }

    ////====== Handler ======/////

    inner class PhotoUploadResponseHandler: ResponseHandler<Any?> {
        val activity: PTIRequestActivity get() = this@PTIRequestActivity
        /**
         * Runs on the worker thread. The response body is read as a string and parsed as a JSON
         * object, whose result PhotoUploadResultAction shows on the UI thread, and that object is
         * returned. A parse failure is printed, leaves the screen open and returns null.
         */
        @Throws(ClientProtocolException::class, IOException::class)
        override fun handleResponse(response: HttpResponse): Any? {
            val body = EntityUtils.toString(response.entity)
            try {
                val parser = JSONParser()
                val result = parser.parse(body) as JSONObject
                // Closing the activity must happen on the main thread, so it is posted there
                // instead of being called from the worker.
                applicationContext.runOnUiThread(PhotoUploadResultAction(this, result))
                return result
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    }

}
