/*
 * Collects the old, new and confirm passwords from three text fields, checks them on the device,
 * and sends them to a web service as a Volley GET request. changePasswordTapped runs the checks in
 * a fixed order. It calls changePasswordAPI only when every field is filled, the new and confirm
 * values match, and Helpers reports a connection. changePasswordAPI shows a progress dialog and
 * builds a query string from the stored user name and type plus the URL-encoded passwords. It
 * reads the reply as a JSON array whose first object holds a "result" field, and both listeners
 * close the dialog and stop the queue made for that call.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import org.json.JSONArray
import java.net.URLEncoder

class ChangePasswordUpdatedActivity : AppCompatActivity() {

    lateinit var toolbar : Toolbar

    lateinit var oldPass_ET: EditText
    lateinit var newPass_ET: EditText
    lateinit var confirmNewPass_ET: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_updated)

        // Binds the lateinit views, so it must run before any tap reaches changePasswordTapped;
        // reading those fields earlier throws.
        init()
    }

    private fun init() {

        toolbar = findViewById(R.id.change_password_toolbar)

        oldPass_ET = findViewById(R.id.et_old_pass)
        newPass_ET = findViewById(R.id.et_new_pass)
        confirmNewPass_ET = findViewById(R.id.et_confirm_new_pass)

        setSupportActionBar(toolbar)

    }

    /**
     * Public with a single View parameter, the shape an XML onClick attribute needs. The checks go
     * old, new, confirm, then match, and the first one that fails shows its snackbar and stops.
     * For example, old "a", new "b", confirm "c" passes all three empty checks, so the mismatch
     * snackbar shows and no request is sent.
     */
    fun changePasswordTapped(view: View) {

        var  oldPass = oldPass_ET.text.toString()
        var  newPass = newPass_ET.text.toString()
        var  confirmPass = confirmNewPass_ET.text.toString()

        // Only an exactly empty string fails here, so a field holding only spaces passes every
        // empty check.
        if (oldPass != ""){

            if (newPass != ""){

                if (confirmPass != ""){

                    if (newPass == confirmPass){

                        var context = applicationContext
                        if (Helpers.isInternetConnection(context)){
                            changePasswordAPI(oldPass, newPass)
                        }else {
                            Helpers.showInternetSnackBar(this)
                        }


                    }else {
                        Helpers.showSimpleSnackbar(this,"RECHECK YOUR PASSWORD",
                            "your new password and confirm password doesnot match",
                            R.color.colorAccent,
                            R.color.white,
                            R.color.white,
                            Gravity.TOP)
                    }

                }else {
                    Helpers.showSimpleSnackbar(this,"CONFIRM NEW PASSWORD",
                        "confirm your new password please",
                        R.color.colorAccent,
                        R.color.white,
                        R.color.white,
                        Gravity.TOP)
                }

            }else {
                Helpers.showSimpleSnackbar(this,"PROVIDE NEW PASSWORD",
                    "new password field cannot be empty",
                    R.color.colorAccent,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP)
            }

        }else {
            Helpers.showSimpleSnackbar(this,"PROVIDE OLD PASSWORD",
                "old password field cannot be empty",
                R.color.colorAccent,
                R.color.white,
                R.color.white,
                Gravity.TOP)
        }

    }

    private fun changePasswordAPI(oldPass : String, newPass : String) {

        var dialog = Helpers.showDialog(this, applicationContext, "Updating Password")
        dialog.show()

        // A new queue is created for each submission and stopped in both listeners once the reply
        // or error arrives.
        var newRequestQueue = Volley.newRequestQueue(applicationContext)

        // username is URL-encoded in the query below, but user_type is inserted as stored.
        var username = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)
        var user_type = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)

        // Encoding keeps characters such as & or = in a password from splitting the query, e.g.
        // "a&b" becomes "a%26b".
        var encodedOldPass = URLEncoder.encode(oldPass, "UTF-8")
        var encodedNewPass = URLEncoder.encode(newPass, "UTF-8")

        var parameters = "?username=${URLEncoder.encode(username, "UTF-8")}&usertype=${user_type}&old_password=${encodedOldPass}&new_password=${encodedNewPass}"

        var endpoint = "https://www.school-portal.example/school/webservice/change_password"

        var url = endpoint + parameters

        // the query string carries the passwords, so only the endpoint is logged
        Log.e("URL : ",endpoint)

        // Volley delivers both listeners on the main thread, so they can update views and dismiss
        // the dialog directly.
        var passwordRequest = StringRequest(Request.Method.GET, url, object : Response.Listener<String>{
            override fun onResponse(response: String?) {

                try {
                    Log.e("Response", "Change pass : ${response}")

                    // Expects a top-level array; a plain object, an empty array or a missing
                    // "result" key throws and falls into the catch block.
                    var mainArray = JSONArray(response)
                    var mainObject = mainArray.getJSONObject(0)

                    var result = mainObject.getString("result")
                    // Any value other than exactly "success" is shown as a failure.
                    if (result == "success"){
                        Helpers.showImageSnackBar(this@ChangePasswordUpdatedActivity,
                            R.color.materialgreen,
                            R.drawable.ic_check_white_24dp,
                            "Password Updated",
                            "your password was successfully updated",
                            R.color.white,
                            R.color.white,
                            Gravity.TOP)
                    }else {
                        Helpers.showImageSnackBar(this@ChangePasswordUpdatedActivity,
                            R.color.materialred,
                            R.drawable.ic_close_white_24dp,
                            "Error",
                            "there was problem while updating your password",
                            R.color.white,
                            R.color.white,
                            Gravity.TOP)
                    }

                    // The fields are cleared after either parsed outcome, but they keep their text
                    // when parsing throws or the request itself fails.
                    oldPass_ET.text.clear()
                    newPass_ET.text.clear()
                    confirmNewPass_ET.text.clear()

                }catch (e : Exception){
                    e.printStackTrace()
                    Helpers.showImageSnackBar(this@ChangePasswordUpdatedActivity,
                        R.color.materialred,
                        R.drawable.ic_close_white_24dp,
                        "Error",
                        "there was problem while updating your password",
                        R.color.white,
                        R.color.white,
                        Gravity.TOP)
                }finally {
                    // Runs whether parsing succeeded or threw, so the dialog never stays open
                    // after a reply.
                    dialog.dismiss()
                    newRequestQueue.stop()
                }

            }

        }, object : Response.ErrorListener{
            // Network failures show no snackbar; they are only logged before the dialog closes.
            override fun onErrorResponse(error: VolleyError?) {
                error?.printStackTrace()
                Log.e("error", "Change pass : ${error}")
                dialog.dismiss()
                newRequestQueue.stop()
            }

        })

        newRequestQueue.add(passwordRequest)

    }

    /**
     * Any menu item, including the toolbar's Up arrow, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }




}
