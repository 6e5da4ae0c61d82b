/*
 * Lets a user send a leave request to a teacher chosen from a list fetched from the server. The
 * flow starts in init, which seeds the teacher list with a placeholder and calls fetchHMs. Once
 * the server returns teachers, setUpTeachersSpinner builds a spinner over them. The date pickers,
 * the spinner listener and the two text fields fill the form fields. The submit button then runs
 * requestForLeaveValidation, which calls requestLeaveAPI only when all five values are non-empty,
 * and closes the screen when the server reports success.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.google.gson.Gson
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.TeachersModel.DataHM
import com.galmelio.dps_kolar.NewUpdate.NewModels.TeachersModel.HmsModel

import java.net.URLEncoder
import java.util.Calendar

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error
import org.json.JSONArray

class RequestLeaveActivity : BaseActivity() {

    /**
     * Logs under the class's simple name. requestForLeaveValidation uses it to dump the form
     * values at error level before checking them.
     */
    private val logger = AnkoLogger(RequestLeaveActivity::class.java.simpleName)

    private val service = ServiceVolley()
    /**
     * Both endpoint calls go through this controller, and their callbacks run the completion
     * lambdas that drive the screen.
     */
    private val apiController = APIController(service)

    private lateinit var hmSpinner: Spinner

    /**
     * Index 0 always holds the placeholder added in init, and fetched teachers are appended after
     * it. The adapter therefore relies on positions 1 and up being real teachers.
     */
    private var hmModel = ArrayList<DataHM>()

    /**
     * Stays empty until the user picks a non-placeholder spinner row, which is how validation
     * tells that no teacher was chosen.
     */
    private var selectedTeacherID: String = ""

    private var titleForLeave: String = ""
    /**
     * Filled only by the date picker callbacks with the formatted display string, so an empty
     * value means no date was picked yet.
     */
    private var fromDateLeave: String = ""
    private var toDateLeave: String = ""
    private var detailForLeave: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_leave)

        setScreenTitle("Request a Leave")
        backButton.setOnClickListener { finish() }

        // init must run after setContentView, since it looks up views from that layout.
        init()
    }

    private fun init() {
        hmSpinner = findViewById(R.id.hm_spinner)
        // The placeholder must be inserted before callAPI appends server data, so that it lands at
        // position 0 where the spinner treats it as unselectable.
        hmModel.add(0, DataHM("Tap to select teacher", PLACEHOLDER_ID))

        findViewById<Button>(R.id.request_leave_from_date_button).setOnClickListener { setUpDateDialog(FROM) }
        findViewById<Button>(R.id.request_leave_to_date_button).setOnClickListener { setUpDateDialog(TO) }

        // The teacher fetch starts here, but the submit listener is attached even if it fails. In
        // that case the spinner has no adapter and submission stops at the "Select Teacher" check.
        callAPI()

        findViewById<Button>(R.id.request_a_laeve_button).setOnClickListener { requestForLeaveValidation() }
    }

    /**
     * The checks run in a fixed order: teacher, title, details, start date, end date. Only the
     * first missing value is reported. Text fields are read at tap time, while the teacher and
     * dates come from fields set by earlier callbacks.
     */
    private fun requestForLeaveValidation() {
        titleForLeave = findViewById<EditText>(R.id.request_leave_title_edittext).text.toString()
        detailForLeave = findViewById<EditText>(R.id.request_leave_details).text.toString()
        logger.error("selectedID = $selectedTeacherID , titleForLEave = $titleForLeave , details for leave = $detailForLeave  , from  = $fromDateLeave  , to = $toDateLeave ")
        if (selectedTeacherID != "") {
            if (titleForLeave != "") {
                if (detailForLeave != "") {
                    if (fromDateLeave != "") {
                        if (toDateLeave != "") {

                            // On a successful result the screen closes. Any other result shows a
                            // red error snackbar and keeps the form so the user can retry.
                            requestLeaveAPI(titleForLeave, detailForLeave, selectedTeacherID, fromDateLeave, toDateLeave) {
                                if (it.result) {
                                    finish()
                                } else {
                                    Helpers.showSimpleSnackbar(
                                        this,
                                        "Error in applying for leave",
                                        "server error found in requesting leave , kindly report in more section",
                                        R.color.materialred,
                                        R.color.white, R.color.white, Gravity.TOP
                                    )
                                }
                            }
                        } else {
                            Helpers.showSimpleSnackbar(
                                this,
                                "Provide the end date of your leave",
                                "",
                                R.color.material_orange,
                                R.color.white,
                                R.color.white,
                                Gravity.TOP
                            )
                        }
                    } else {
                        Helpers.showSimpleSnackbar(
                            this,
                            "Provide the begining date of your leave",
                            "",
                            R.color.material_orange,
                            R.color.white,
                            R.color.white,
                            Gravity.TOP
                        )
                    }
                } else {
                    Helpers.showSimpleSnackbar(
                        this,
                        "Details cannot be empty",
                        "",
                        R.color.material_orange,
                        R.color.white,
                        R.color.white,
                        Gravity.TOP
                    )
                }
            } else {
                Helpers.showSimpleSnackbar(
                    this,
                    "Title cannot be empty",
                    "",
                    R.color.material_orange,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            }

        } else {
            Helpers.showSimpleSnackbar(this, "Select Teacher", "", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
        }
    }


    private fun callAPI() {
        // With no connection the list is never fetched and the spinner is left without an adapter.
        // Only a snackbar is shown, and nothing retries later in this screen.
        if (Helpers.isInternetConnection(applicationContext)) {
            fetchHMs() {
                if (it.result) {
                    // The spinner is built only after the list arrives. On FAILURE (empty list or
                    // non-success result) it is not built at all.
                    setUpTeachersSpinner()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpDateDialog(type: String) {
        // The dialog opens on today's date. Nothing here stops picking past dates or an end date
        // earlier than the start date.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePicker = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                val DATE = "$day ${Constant.months[month]}, $year"
                // The type passed by each button decides which button label and which field
                // receive the chosen date.
                when (type) {
                    FROM -> {
                        findViewById<Button>(R.id.request_leave_from_date_button).text = DATE
                        fromDateLeave = DATE
                        Log.e("Selected", "From Date  : $DATE")
                    }
                    TO -> {
                        findViewById<Button>(R.id.request_leave_to_date_button).text = DATE
                        toDateLeave = DATE
                        Log.e("Selected", "to DAte  : $DATE")
                    }
                }
            }, year, month, day
        )
        datePicker.show()
    }

    private fun setUpTeachersSpinner() {

        val subjectSpinnerArrayAdapter = object : ArrayAdapter<DataHM>(this, android.R.layout.simple_spinner_item, hmModel) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // The dropdown shows row 0 with the text "Select Teacher" on a dark header
                // background. The closed spinner shows the placeholder's own name through getView.
                if (position == 0) {
                    tv.setTextColor(Color.WHITE)
                    tv.text = "Select Teacher"
                    tv.background = resources.getDrawable(R.color.colorPrimaryDark)
                } else {
                    tv.setTextColor(Color.GRAY)
                    tv.text = hmModel[position].name
                    tv.background = resources.getDrawable(R.color.white)
                }
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                tv.setTextColor(Color.BLACK)
                tv.text = hmModel[position].name
                return tv

            }

            // Disabling position 0 keeps the placeholder from being picked from the dropdown, so
            // only real teachers can set selectedTeacherID.
            override fun isEnabled(position: Int): Boolean {
                return if(position == 0){
                    false
                } else{
                    true
                }
            }
        }
        hmSpinner.adapter = subjectSpinnerArrayAdapter
        // Sets the layout for the open dropdown list. getView above still controls how the closed
        // spinner looks.
        subjectSpinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        hmSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The spinner selects position 0 when the adapter is attached. This check keeps
                // that initial callback from storing the placeholder's ID.
                if (position != 0) {
                    subjectSpinnerArrayAdapter.getItem(position)?.let { selectedTeacherID = it.teacherID }
                    Log.e("selected ", "Teacher id" + selectedTeacherID)
                }
            }
        }

    }

    private fun requestLeaveAPI(
        title: String,
        detail: String,
        selectedTeacher: String,
        fromDate: String,
        toDate: String,
        completion: (APIState) -> Unit
    ) {

        // "from" is the student ID of the person applying, "to" the selected teacher's ID
        val addedByParams = "&added_user_type=${encodeParam(Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE))}&added_by=${encodeParam(Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID))}"
        // Every value is form-encoded with URLEncoder, so spaces become "+" and the comma in a
        // date string becomes "%2C". For example, the title "Sick leave" is sent as "Sick+leave".
        val parameters = "from=${encodeParam(Helpers.getSharePrefs(this, Constant.STUDENT_ID))}&to=${encodeParam(selectedTeacher)}&title=${encodeParam(title)}&details=${encodeParam(detail)}&fdate=${encodeParam(fromDate)}&tdate=${encodeParam(toDate)}$addedByParams"

        showProgressDialog()

        // The progress dialog opened just above is dismissed first in the callback, whatever the
        // response turns out to be.
        apiController.get("apply_student_leave", parameters) {
            dismissProgressDialog()
            // The response is expected to be a JSON array whose first object has a "result" field.
            // Only the exact string "success" counts as success, and anything else, or no reply
            // at all (a network error), reports FAILURE.
            if (it == null) {
                completion(APIState.FAILURE)
                return@get
            }
            val json = JSONArray(it)
            val json_O = json.getJSONObject(0)
            if (json_O.getString("result") == "success") {
                Helpers.showSimpleSnackbar(
                    this,
                    "LEAVE APPLIED",
                    "Your leave was successfully applied , wait for the response from teacher",
                    R.color.cyan_green,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }

    }


    /**
     * Any value, including null, is turned into text with toString and then encoded as UTF-8.
     */
    private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    private fun fetchHMs(completion: (APIState) -> Unit) {

        showProgressDialog()

        // The request sends no parameters and expects a JSON array of HmsModel. Only the first
        // element is examined.
        apiController.get("hm_only", "") {
            dismissProgressDialog()
            val json = Gson().fromJson(it, Array<HmsModel>::class.java)?.toList().orEmpty()

            if (json.firstOrNull()?.result == "success") {
                if (json[0].dataHM.size != 0) {
                    // Results are appended after the placeholder. Calling this more than once
                    // would add duplicate teachers, because the list is never cleared.
                    for (i in json[0].dataHM) {
                        hmModel.add(i)
                    }
                    completion(APIState.SUCCESS)
                } else {
                    // no HM found
                    completion(APIState.FAILURE)
                }
            } else {
                // error
                completion(APIState.FAILURE)
            }

        }

    }

    companion object {
        /**
         * FROM and TO tag which date button opened the picker. They are compared by value in
         * setUpDateDialog.
         */
        const val FROM = "from"
        const val TO = "to"
        /**
         * ID given to the placeholder row at index 0. Selection logic skips that row by position,
         * not by this ID.
         */
        const val PLACEHOLDER_ID = "000007"
    }
}
