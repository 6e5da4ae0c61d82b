/*
 * Last step of a password reset, opened by ForgotPasswordOTPActivity once the OTP checks out, with
 * the extras "username" and "type" ("student", "mother" or "father"). The user types the new
 * password twice; it is sent to the "change_password" endpoint with the parameter names that
 * ChangePasswordUpdatedActivity uses, without an old password, which the OTP step stands in for.
 * On success the screens of the reset close and the login screen shows again.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ForgotPasswordActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.R
import org.json.JSONArray
import java.net.URLEncoder

class CreateNewPassword : BaseActivity() {

    private var userName = ""
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_password)
        setScreenTitle("Create New Password")
        backButton.setOnClickListener { finish() }

        userName = intent.getStringExtra("username") ?: ""
        type = intent.getStringExtra("type") ?: ""

        val newPasswordEditText = findViewById<TextInputEditText>(R.id.new_password_edit_text)
        val confirmPasswordEditText = findViewById<TextInputEditText>(R.id.confirm_password_edit_text)
        findViewById<Button>(R.id.create_password_button).setOnClickListener {
            val newPassword = newPasswordEditText.text.toString()
            val confirmPassword = confirmPasswordEditText.text.toString()
            if (newPassword == "") {
                showWarning("PROVIDE NEW PASSWORD", "new password field cannot be empty")
            } else if (newPassword != confirmPassword) {
                showWarning("RECHECK YOUR PASSWORD", "your new password and confirm password doesnot match")
            } else if (!Helpers.isInternetConnection(this)) {
                Helpers.showInternetSnackBar(this)
            } else {
                setNewPassword(newPassword) { state ->
                    if (state.result) {
                        Toast.makeText(applicationContext, "Password changed, log in with the new password", Toast.LENGTH_LONG).show()
                        val intent = Intent(this, LoginUpdateActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        finish()
                    } else {
                        Helpers.showErrorSnackBar(this)
                    }
                }
            }
        }
    }

    private fun showWarning(title: String, message: String) {
        Helpers.showSimpleSnackbar(this, title, message, R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
    }

    /** The reset's type names the account: the student's own, or the parent's for "mother" and "father". */
    private fun setNewPassword(newPassword: String, completion: (APIState) -> Unit) {
        val userType = if (type == ForgotPasswordActivity.STUDENT) Constant.STUDENT_USER else Constant.PARENT_USER
        val params = "username=${URLEncoder.encode(userName, "UTF-8")}&usertype=$userType" +
                "&new_password=${URLEncoder.encode(newPassword, "UTF-8")}"
        val loadingPop = Helpers.showDialog(this, this, "Updating Password").show()
        APIController(ServiceVolley()).get(Constant.CHANGE_PASSWORD_API, params) { response ->
            loadingPop.dismiss()
            val result = try {
                JSONArray(response).getJSONObject(0).getString("result")
            } catch (e: Exception) {
                ""
            }
            completion(if (result == "success") APIState.SUCCESS else APIState.FAILURE)
        }
    }
}
