/*
 * Shows one homework assignment, checks with the server whether the current student has already
 * submitted it, and lets the user pick images and upload them as the submission. onCreate reads
 * the assignment passed in the intent and the user type, then init binds views and setUpView wires
 * listeners and picks the initial state from the assignment status. Picked image Uris collect in
 * images and are mirrored in the GroupAdapter; uploadUserPhoto posts them as a multipart request
 * on a worker thread. Its response handler calls callAPI again on the UI thread, so the status
 * button refreshes after each upload.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.Bean.MainBean
import com.galmelio.dps_kolar.Helper.FilePath
import com.galmelio.dps_kolar.NewUpdate.AttachmentsActivity
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel.Homework
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.CheckEligblitymodels.AssignmenEligblityModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.io.File
import java.io.IOException

import org.apache.http.HttpResponse
import org.apache.http.HttpVersion
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.mime.HttpMultipartMode
import org.apache.http.entity.mime.MultipartEntity
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.CoreProtocolPNames
import org.apache.http.util.EntityUtils
import org.apache.http.client.ResponseHandler
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error
import org.jetbrains.anko.runOnUiThread
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser

class AssignmentSubmitAcitvity : BaseActivity() {
    /**
     * Log tag used only when MainBean.logShow is set during uploads.
     */
    private val tag = AssignmentSubmitAcitvity::class.java.simpleName
    private val service = ServiceVolley()
    private val apiController = APIController(service)
    private val logger = AnkoLogger(AssignmentSubmitAcitvity::class.java.simpleName)
    /**
     * Overwritten with the resolved path of each image as it is added to the upload, so after an
     * upload it holds the last file's path; onActivityResult logs it.
     */
    private var selectedFilePath: String = ""
    /**
     * Request code shared by both picker intents and matched in onActivityResult.
     */
    private val PICK_FILE_REQUEST = 1
    /**
     * Uris chosen in the picker; cleared together with adapter so the list and the shown cells
     * stay in step.
     */
    var images: ArrayList<Uri> = ArrayList()
    /**
     * Read from shared preferences in onCreate and compared against PARENT_USER and STUDENT_USER
     * to choose which stored id is sent as studentID.
     */
    var userType : String = ""
    companion object {
        const val SUBMISSION_PENDING: String = "Y";
        /**
         * setUpView compares the assignment status with this value; a match means no eligibility
         * call and no submit controls.
         */
        const val SUBMISSION_OVER : String = "N" ;

    }
    private lateinit var assignmentModel : Homework
    //Views
    private lateinit var viewAssignmentContainer : ConstraintLayout
    private lateinit var tapToSelectImagesContainer : ConstraintLayout
    private lateinit var recyclerViewContainer : ConstraintLayout
    private lateinit var assignmentTitle : TextView
    private lateinit var assignmentLastDate : TextView
    private lateinit var assignmentStatusButton : Button
    private lateinit var someInstructionsTextView : TextView
    private lateinit var submitAssignmentButton : Button
    private lateinit var removeAllImageContainer : ConstraintLayout
    private lateinit var removeAllImagesButton : Button
    private lateinit var recyclerView : RecyclerView
    private lateinit var totalSelectedImagesTextView : TextView
    /**
     * Replaced with a new client on every uploadUserPhoto call.
     */
    var mHttpClient : DefaultHttpClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_submit_acitvity)
        // The assignment must arrive as a Parcelable under "ass_model"; everything below reads
        // from it.
        assignmentModel = intent.getParcelableExtra("ass_model") as Homework
        setScreenTitle(assignmentModel.assignmentTitle)
        backButton.setOnClickListener {
            finish()
        }

        // userType has to be set before init, because init leads to setUpView and callAPI, which
        // read it to choose the student id.
        userType = Helpers.getSharePrefs(applicationContext,Constant.USER_TYPE)
        init()
    }

    /**
     * Binds every view first; setUpView dereferences these lateinit fields and would throw if
     * called before them.
     */
    private fun init() {

        removeAllImagesButton = findViewById(R.id.remove_all_assignment_images_button)
        recyclerViewContainer = findViewById(R.id.show_recycler_view_container)
        removeAllImageContainer = findViewById(R.id.remove_all_assignment_images_container)
        recyclerView = findViewById(R.id.show_assingment_selected_images)
        submitAssignmentButton = findViewById(R.id.ass_submit_button)
        totalSelectedImagesTextView = findViewById(R.id.ass_total_selected_images_text)
        viewAssignmentContainer = findViewById(R.id.ass_view_assignment_container)
        tapToSelectImagesContainer = findViewById(R.id.ass_tap_to_select_images_container)
        assignmentTitle = findViewById(R.id.ass_title_textView)
        assignmentLastDate = findViewById(R.id.ass_last_date_textView)
        assignmentStatusButton = findViewById(R.id.ass_status_button)
        someInstructionsTextView = findViewById(R.id.ass_some_instructions_textView)
        setUpView()
    }

    private fun setUpView() {
        assignmentTitle.text = assignmentModel.assignmentTitle
        assignmentLastDate.text = assignmentModel.lastDate
        someInstructionsTextView.text = assignmentModel.remark

        viewAssignmentContainer.setOnClickListener {
            val intent = Intent(applicationContext,AttachmentsActivity ::class.java)
            // Prefixes every comma-separated name in docFile with the assignment path, so docFile
            // "a.jpg,b.jpg" and path "P/" give "P/a.jpg,P/b.jpg"; the first item gets no leading
            // comma because concatImagePath is still empty.
            val imagePaths : Array<String> = assignmentModel.docFile.split(",".toRegex()).toTypedArray()
            var concatImagePath = ""
            for (imagePath in imagePaths){
                concatImagePath += (if (concatImagePath.isEmpty()) "" else ",") + assignmentModel.path + imagePath
            }
            val splitConcatedImagePath : Array<String> = concatImagePath.split(",".toRegex()).toTypedArray()
            val sentImagePathsString = Helpers.getCommaSepratedString(splitConcatedImagePath)
            logger.error("Sent Images are ---- > $sentImagePathsString")
            intent.putExtra("attachments_key",sentImagePathsString)
            startActivity(intent)
        }

        // Clearing both the adapter and images before picking makes each new pick replace the
        // earlier selection instead of appending to it.
        tapToSelectImagesContainer.setOnClickListener {
            adapter.clear()
            images.clear()
            selectMultipleImages()

        }

        // For status "N" the screen is read-only and shows DATE OVER without contacting the
        // server; any other status leaves the controls visible and lets callAPI decide whether a
        // submission already exists.
        if(assignmentModel.status.equals(SUBMISSION_OVER)){
            submitAssignmentButton.visibility = View.GONE
            tapToSelectImagesContainer.visibility = View.INVISIBLE
            assignmentStatusButton.text = "DATE OVER"
            assignmentStatusButton.background = resources.getDrawable(R.drawable.custom_status_button)
            assignmentStatusButton.setTextColor(resources.getColor(R.color.mytransparentblack))
        }else{
            submitAssignmentButton.visibility = View.VISIBLE
            tapToSelectImagesContainer.visibility = View.VISIBLE
            callAPI()
        }

        submitAssignmentButton.setOnClickListener {
            // Only uploads when at least one image is picked; otherwise a toast asks for a
            // selection.
            if(images.size != 0) {
                uploadUserPhoto(images)
            }else{
                Toast.makeText(this,"Select images first",Toast.LENGTH_SHORT).show()

            }
        }

        // Hides the preview and clears both lists, and only when there is something to remove.
        removeAllImagesButton.setOnClickListener {
            if (images.size != 0 ){
                recyclerViewContainer.visibility = View.GONE
                removeAllImageContainer.visibility = View.GONE
                images.clear()
                adapter.clear()
                adapter.notifyDataSetChanged()
            }else{
                Toast.makeText(this,"Select images first",Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Below API 19 uses a GET_CONTENT chooser; from 19 on opens the document picker limited to
     * openable images. Both allow multiple selection and report back under PICK_FILE_REQUEST.
     */
    private fun selectMultipleImages() {
        if (Build.VERSION.SDK_INT < 19){
            var intent = Intent()
            intent!!.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FILE_REQUEST)

        }else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent!!.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            startActivityForResult(intent, PICK_FILE_REQUEST)

        }
    }

    /**
     * Asks the server whether this student already submitted the assignment and updates the status
     * button and controls. Without a connection it only shows the snackbar and leaves the view as
     * setUpView set it.
     */
    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)) {
            var studentId = ""
            // Parents submit for the stored STUDENT_ID, students for their own LOGIN_USER_ID; any
            // other user type sends an empty studentID.
            if (userType.equals(Constant.PARENT_USER)) {
                 studentId = Helpers.getSharePrefs(applicationContext,Constant.STUDENT_ID)
            }else if(userType.equals(Constant.STUDENT_USER)){
                studentId = Helpers.getSharePrefs(applicationContext,Constant.LOGIN_USER_ID)
            }
            checkAssignmentEligiblity(studentId,assignmentModel.assignmentID) { state ->
                if (state.result) {
                    assignmentStatusButton.text = "SUBMITTED"
                    assignmentStatusButton.background = resources.getDrawable(R.drawable.red_border_rectangle)
                    assignmentStatusButton.setTextColor(resources.getColor(R.color.materialred))
                    tapToSelectImagesContainer.visibility = View.INVISIBLE
                    submitAssignmentButton.visibility = View.GONE

                } else {
                    assignmentStatusButton.text = "Eligible"
                    assignmentStatusButton.setTextColor(resources.getColor(R.color.cyan_green))
                    assignmentStatusButton.background = resources.getDrawable(R.drawable.green_border_rectangle)
                    tapToSelectImagesContainer.visibility = View.VISIBLE
                    submitAssignmentButton.visibility = View.VISIBLE
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    /* -------------------------------------------------------------------------------------------*/
    /*---------------------------Check Assignment Eligiblity Module------------------------------*/
    /* -------------------------------------------------------------------------------------------*/

    private fun checkAssignmentEligiblity(studentID: String, assignmentID: String, completion: (APIState) -> Unit) {

        // Endpoint name passed to APIController together with a query string such as
        // "studentID=12&assignmentID=7".
        val url = "get_student_assignments_submitted_list"
        var assignmentEligiblityList: List<AssignmenEligblityModel>
        val params = "studentID=" + studentID + "&assignmentID=" + assignmentID
        showProgressDialog()
        // The progress dialog shown above is dismissed first thing in the callback, before the
        // response is parsed.
        apiController.get(url, params) { response ->
            dismissProgressDialog()
            val gson = Gson()
            // The response is parsed as a JSON array; only its first element's result field
            // decides the outcome, and "success" maps to SUCCESS, anything else to FAILURE.
            val assignmenEligblityModel : Array<AssignmenEligblityModel>? = gson.fromJson(response,Array<AssignmenEligblityModel>::class.java)
            assignmentEligiblityList = assignmenEligblityModel?.toList().orEmpty()
            if(assignmentEligiblityList.firstOrNull()?.result.equals("success")){
                completion(APIState.SUCCESS)
                assignmentEligiblityList[0].assignmenEligblities
            }else{
                completion(APIState.FAILURE)
            }
        }
    }


    /* -------------------------------------------------------------------------------------------*/
    /*---------------------------Upload Assignment Images Module---------------------------------*/
    /* -------------------------------------------------------------------------------------------*/

    private fun uploadUserPhoto(image: ArrayList<Uri>) {
        // Request parameters set HTTP/1.1 on a new DefaultHttpClient for this upload.
        val params = BasicHttpParams()
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1)
        mHttpClient = DefaultHttpClient(params)
        val client = mHttpClient
        try {
            // Same student id choice as in callAPI, so the upload and the eligibility check refer
            // to the same student.
            var studentId = ""
            if (userType.equals(Constant.PARENT_USER)) {
                studentId = Helpers.getSharePrefs(applicationContext,Constant.STUDENT_ID)
            }else if(userType.equals(Constant.STUDENT_USER)){
                studentId = Helpers.getSharePrefs(applicationContext,Constant.LOGIN_USER_ID)
            }
            // Create URL request
            val post = HttpPost("https://www.school-portal.example/app/webservice/add_student_homework_assign")
            // Multipart body with studentID and assignmentID as text parts followed by one
            // "file[]" part per picked image.
            val reqEntity = MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE)
            reqEntity.addPart("studentID", StringBody(studentId))
            reqEntity.addPart("assignmentID", StringBody(assignmentModel.assignmentID))

            for (index in 0 until image.size) {
                val photoUri: Uri = image[index]
                // Each content Uri is turned into a file system path by FilePath so FileBody can
                // read it from disk.
                val selectedFilePath = FilePath.getPath(applicationContext, photoUri)
                this@AssignmentSubmitAcitvity.selectedFilePath = selectedFilePath
                val file = File(this@AssignmentSubmitAcitvity.selectedFilePath)
                reqEntity.addPart("file[]", FileBody(file))
                if (MainBean.logShow) {
                    (Log.i(tag, "Image path :$selectedFilePath"))
                }
            }
            post.entity = reqEntity

            // Perform request on new thread
            val thread = Thread(Runnable {
                try {
                    client?.execute(post, PhotoUploadResponseHandler())
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        Toast.makeText(this@AssignmentSubmitAcitvity, "Upload failed", Toast.LENGTH_SHORT).show()
                        callAPI()
                    }
                } finally {
                    client?.connectionManager?.shutdown()
                }
            })
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
            client?.connectionManager?.shutdown()
            Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Handles both picker results. A null data intent, as on cancel, adds nothing; any exception
     * is printed and the selection stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var selectedPhotoUri: Uri
        try {
            if (requestCode == PICK_FILE_REQUEST && data != null) {
                // clipData is filled when several items are picked, and every Uri is appended; a
                // single pick arrives as data instead.
                if (data!!.clipData != null) {
                    for (index in 0 until data!!.clipData!!.itemCount) {
                        val currentItem = data?.clipData!!.getItemAt(index)
                        selectedPhotoUri = currentItem.uri
                        images.add(selectedPhotoUri)
                    }
                    showSelectedImages(images)
                } else {
                    selectedPhotoUri = data!!.data
                    images.add(selectedPhotoUri)
                    showSelectedImages(images)
                }
            }
            logger.error("Selected File is  -- > $selectedFilePath")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Created with the activity, before onCreate runs, so the listeners in setUpView can clear it
     * at any time.
     */
    private val adapter = GroupAdapter<ViewHolder>()

    /**
     * Shows the preview containers and sets the adapter and a horizontal layout manager on every
     * call, then adds a cell for every Uri in the list. Because the tap listener clears the list
     * and adapter before each pick, this does not duplicate cells.
     */
    private fun showSelectedImages(selectedImages: ArrayList<Uri>) {
        logger.error("Selected images are --- > $selectedImages")
        recyclerViewContainer.visibility = View.VISIBLE
        removeAllImageContainer.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)
        Helpers.runAnimation(recyclerView)

        for(images in selectedImages){
            adapter.add(AssigmentSelectedImageCell(applicationContext,images))
        }
    }

    /**
     * Runs on the upload thread. It reads the whole body, parses it as a JSON object and, on
     * success, switches to the UI thread to log it and rerun callAPI, so a recorded submission
     * flips the button to SUBMITTED. A body that does not parse as an object is only printed and
     * triggers no refresh.
     */
    inner class PhotoUploadResponseHandler : ResponseHandler<Any> {
        @Throws(ClientProtocolException::class, IOException::class)
        override fun handleResponse(response: HttpResponse): Any? {
            val entity = response.entity
            val responseBody = EntityUtils.toString(entity)
            try {
                val obj = JSONParser().parse(responseBody)
                val jsonObject = obj as JSONObject
                applicationContext.runOnUiThread {
                    logger.error("Upload response --- > $jsonObject")
                    callAPI()
                }
                return jsonObject
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The parsed reply is returned for UploadUserPhotoRunnable, which reads its result
            // (uploadUserPhoto ignores it); a body that does not parse gives null.
            return null
        }
    }
}
