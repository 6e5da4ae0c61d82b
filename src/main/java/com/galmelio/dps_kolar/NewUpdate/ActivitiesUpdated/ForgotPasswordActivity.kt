/*
 * Lets a user who enters a username ask for a one-time password for a password change, and then
 * opens ForgotPasswordOTPActivity. A tap on the button in init calls generateOTP, which makes a
 * first lookup to learn which phone numbers belong to the account. showAlert lists those numbers
 * in a single-choice dialog. Pressing Done calls getOTP, which makes a second request that varies
 * with the chosen type. On success the number, username and type are passed to the next screen.
 * Each request builds a new APIController over ServiceVolley for the "genrate_otp" endpoint and
 * shows a loading dialog until its response arrives.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import org.json.JSONObject
import java.net.URLEncoder

class ForgotPasswordActivity : BaseActivity() {

    /**
     * Bound in init before the click listener is set, so it is ready on every tap.
     */
    private lateinit var usernameEditText: TextInputEditText

    /**
     * getOTP's when matches these values, and showAlert assigns the same literals, so the two must
     * stay equal.
     */
    companion object {

        const val MOTHER = "mother"
        const val FATHER = "father"
        const val STUDENT = "student"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        setScreenTitle("Change Password")
        // backButton is inherited from BaseActivity, and pressing it closes this screen without a
        // result.
        backButton.setOnClickListener { finish() }

        init()
    }

    private fun init() {
        usernameEditText = findViewById(R.id.admissionid_edit_text)
        val getOTPBtn: Button = findViewById(R.id.get_otp_button)
        getOTPBtn.setOnClickListener {
            var username = usernameEditText.text.toString()
            // Only emptiness is checked, so a username made only of spaces is still sent.
            if (username.isNotEmpty()) {
                if (Helpers.isInternetConnection(this)) {
                    generateOTP(username)
                } else {
                    Helpers.showInternetSnackBar(this)
                }
            } else {
                Helpers.showSimpleSnackbar(
                    this,
                    "Enter Username",
                    "username cannot be empty",
                    R.color.material_orange,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            }
        }
    }

    private fun generateOTP(userName: String) {

        val servicevolley = ServiceVolley()
        val apiService = APIController(servicevolley)
        // The username is URL-encoded so a space or an & cannot split the parameters. This lookup
        // sends chk_parent=chk, while getOTP sends it empty.
        val url = "data_status=insert&user_name=${URLEncoder.encode(userName, "UTF-8")}&chk_parent=chk"

        // show() returns the dialog, which is kept so the response callback can dismiss it.
        val loadingPop = Helpers.showDialog(this,this,"Checking user").show()
        apiService.get("genrate_otp", url) { response ->
            loadingPop.dismiss()
            val jsonData = JSONObject(response)
            val result = jsonData.getString("msg")

            // msg picks the case. {"msg":"parent","mother":"111","father":"222"} gives two
            // options. Any other non-empty msg, such as "333", is itself the student's number. An
            // empty msg means the user does not exist.
            if (result == "parent") {

                val motherPhone = jsonData.getString("mother")
                val fatherPhone = jsonData.getString("father")
                val options: Array<CharSequence> = arrayOf(
                    "Mother contact : ${motherPhone}",
                    "Father contact : ${fatherPhone}"
                )
                // The student contact is empty here because showAlert maps a choice back to its
                // number by the option's label.
                showAlert(options, motherPhone, fatherPhone, "", userName)

            } else if (result.isNotEmpty()) {
                val options: Array<CharSequence> = arrayOf("Student Contact : ${result}")
                showAlert(options, "", "", result, userName)

            } else if (result == "") {
                Helpers.showSimpleSnackbar(
                    this@ForgotPasswordActivity,
                    "Not Valid User",
                    "username doesnot exist kindly reenter correct username",
                    R.color.material_orange,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            }
        }
    }

    private fun showAlert(
        options: Array<CharSequence>,
        motherContact: String,
        fatherContact: String,
        studentContact: String,
        userName: String
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select mobile number to receive otp")
        builder.setCancelable(false)

        // The listeners capture these, update them on each selection and read them when Done is
        // pressed.
        var selectedNumber = ""
        var type = ""

        builder.setIcon(R.drawable.ic_locked)
        // Passing -1 leaves nothing preselected. Picking an item enables Done. The substrings
        // "Mother", "Father" and "Student" must match the labels built in generateOTP.
        builder.setSingleChoiceItems(options, -1, DialogInterface.OnClickListener { dialog, index ->
            val alertDialog: AlertDialog = dialog as AlertDialog
            val okButton: Button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.isEnabled = true

            if (options[index].contains("Mother")) {
                selectedNumber = motherContact
                type = "mother"
            } else if (options[index].contains("Father")) {
                selectedNumber = fatherContact
                type = "father"
            } else if (options[index].contains("Student")) {
                selectedNumber = studentContact
                type = "student"
            }
        })
        builder.setPositiveButton("Done",null)
        // This later call sets the listener that Done uses. It sends the type chosen in the dialog
        // to getOTP.
        builder.setPositiveButton("Done", DialogInterface.OnClickListener { dialog, index ->
            Log.e("Selected", "User Contact ${selectedNumber}")

            if (Helpers.isInternetConnection(this)) {
                getOTP(userName, type) { result: APIState ->
                    if (result.result) {
                        // The extras phone_no, username and type carry the selection to the OTP
                        // screen.
                        val otpIntent = Intent(this,ForgotPasswordOTPActivity::class.java)
                        otpIntent.putExtra("phone_no",selectedNumber)
                        otpIntent.putExtra("username",userName)
                        otpIntent.putExtra("type",type)

                        if (Build.VERSION.SDK_INT >= 16) {
                            startActivityForResult(otpIntent, Activity.RESULT_OK, null)
                        } else {
                            startActivityForResult(otpIntent, Activity.RESULT_OK)
                        }
                    } else {
                        Helpers.showErrorSnackBar(this)
                    }
                }
            } else {
                Helpers.showInternetSnackBar(this)
            }
        })
        builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        val dialog: AlertDialog = builder.create()
        dialog.show()
        val okButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // getButton returns the button only after show(), so it is disabled here. It stays
        // disabled until an item is chosen, which keeps type from being empty.
        okButton.isEnabled = false
    }

    fun getOTP(userName: String, type: String, completion: (APIState) -> Unit) {

        val servicevolley = ServiceVolley()
        val apiService = APIController(servicevolley)
        var url = ""
        val encodedUserName = URLEncoder.encode(userName, "UTF-8")

        // If type matches none of the constants, url stays empty and the request is sent without a
        // query.
        when (type) {
            STUDENT -> {
                url = "data_status=insert&user_name=${encodedUserName}&chk_parent="
            }
            FATHER -> {
                url = "data_status=insert&user_name=${encodedUserName}&chk_parent=&father=father"
            }
            MOTHER -> {
                url = "data_status=insert&user_name=${encodedUserName}&chk_parent=&mother=mother"
            }
        }

        val loadingPop = Helpers.showDialog(this,this,"Generating OTP").show()
        apiService.get("genrate_otp", url) { response ->
            loadingPop.dismiss()
            val jsonData = JSONObject(response)
            val result = jsonData.getString("msg")

            // Any non-empty msg counts as success, and its content is not checked further.
            if (result != "") {
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }
    }
}
