/*
 * Signs a user in by showing onboarding pages, requesting runtime permissions, fetching a Firebase
 * device token in the background, and sending the username, password and token to a login web
 * service through Volley when the button is pressed. deviceToken is shared state: the Firebase
 * callback writes it and the click handler reads it, so a login made before the token arrives
 * sends an empty token. On a success result, the profile fields of the first JSON object are saved
 * to shared preferences. The user type then picks which dashboard to open.
 */
package com.galmelio.dps_kolar.NewUpdate.Login

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.widget.CheckBox

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.SchoolApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ForgotPasswordActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.OnBoarding.OnBoardingAdapter
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.OnBoarding.OnboardingPageTransformer
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.launchActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.isInternetConnection
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.setSharedPrefs
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showDialog
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showInternetSnackBar
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showSimpleSnackbar
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.StudentMainDashboard
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentActivities.ParentSelectStudentActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.TeacherDashboardActivity
import com.galmelio.dps_kolar.R
import kotlinx.android.synthetic.main.activity_login_update.*

import org.json.JSONArray
import java.net.URLEncoder

class LoginUpdateActivity : AppCompatActivity() {
    /**
     * Holds the token delivered by the Firebase callback. It stays empty until that callback
     * succeeds, and callAPI gets whatever value is held at click time.
     */
    private var deviceToken : String = ""
    /**
     * Request codes that askPermission attaches to each permission request.
     */
    private val WRITEXTSTO_REQ_CODE = 2
    private var READEXTSTO_REQ_CODE = 0
    private val LOC_REQ_CODE = 1
    private lateinit var  showPasswordCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_update)
        //requesting the device token
        getDeviceToken()
        // getDeviceToken only starts an asynchronous task, so init runs at once while the token
        // request is still pending.
        init()
    }

    private fun getDeviceToken() {
        val instanceID = FirebaseInstanceId.getInstance()
        // The listener fires later, when the task completes, so this method returns before any
        // token is known.
        instanceID.instanceId.addOnCompleteListener(
            OnCompleteListener<InstanceIdResult> { task ->
                if (!task.isSuccessful) {
                    // On failure deviceToken keeps its previous value, which is empty on first
                    // launch, and nothing is written to preferences.
                    return@OnCompleteListener
                }
                // A null result or null token leaves deviceToken unchanged, yet the log and the
                // save below still run with that unchanged value.
                task.result?.token?.let { deviceToken = it }
                Log.e(LoginUpdateActivity::class.java.simpleName, "DeviceToken : $deviceToken")
                //saving to the shared preferences
                Helpers.setSharedPrefs(this@LoginUpdateActivity, "deviceToken", deviceToken)
            })
    }

    private fun init() {
        showPasswordCheckBox = findViewById(R.id.show_password_checkBox)
        onboarding_view_pager.adapter = OnBoardingAdapter(supportFragmentManager)
        onboarding_view_pager.setPageTransformer(false, OnboardingPageTransformer())
        // Each of the three calls checks only its own permission, but askPermission requests the
        // full set whenever that one is missing.
        askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITEXTSTO_REQ_CODE);
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READEXTSTO_REQ_CODE);
        askPermission(Manifest.permission.CALL_PHONE, LOC_REQ_CODE);

        login_button_id.setOnClickListener {
            val username:String = login_user_name?.text.toString()
            val password:String = login_user_password?.text.toString()

            // Both fields must be non-empty. A value of only spaces still passes this check.
            if (username != "" && password != "")
            {
                if (isInternetConnection(getApplicationContext())) {
                    // The credentials are stored before the request is sent, so they stay in
                    // preferences whatever the server answers.
                    setSharedPrefs(getApplicationContext(), Constant.USERNAME_KEY, username)
                    setSharedPrefs(getApplicationContext(), Constant.PASSWORD_KEY, password)
                    callAPI(username, password, deviceToken)
                }else{
                    showInternetSnackBar(this)
                }
            } else {
                showSimpleSnackbar(this,"Fill Form Properly","check your username/password",R.color.materialred,R.color.white,R.color.white,Gravity.TOP)
            }
        }

        forgot_passowrd_button.setOnClickListener {
            launchActivity<ForgotPasswordActivity> {  }
        }

        // When checked, the password is shown as plain text. When unchecked, it is masked again.
        showPasswordCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
           if (isChecked) {
               login_user_password.transformationMethod = HideReturnsTransformationMethod.getInstance();
           } else {
               login_user_password.transformationMethod = PasswordTransformationMethod.getInstance();
           }
        }


    }

    private fun callAPI(username: String, password: String, deviceToken: String) {
        // Every response path closes this dialog: the success listener dismisses it in its finally
        // block, and the error listener dismisses it directly.
        val progressDialog = showDialog(this,getApplicationContext(),"Logging in")
        progressDialog.show()
        val queue = SchoolApplication.instance.requestQueue
          // Username and password are URL-encoded as UTF-8. The token is appended without
          // encoding, and deviceType is fixed to Android.
          var url:String = "https://www.school-portal.example/app/webservice/login?username="+ URLEncoder.encode(username, "UTF-8")+
                  "&password=" + URLEncoder.encode(password, "UTF-8") +
                  "&deviceType=Android" +
                  "&deviceToken=" + deviceToken
        // the password is left out of the log
        Log.e("url", "-->" + url.substringBefore("&password="))
        val stringRequest = StringRequest(
            Request.Method.GET, url,
            Response.Listener<String> { response ->
                Log.e("Response ", "Calendar --> " + response)
                try {
                    // The body must be a JSON array, and only element 0 is read. An empty array, a
                    // non-JSON body or a missing key throws and falls to the catch below.
                    val jsonArray = JSONArray(response)
                    val jsonObject = jsonArray.getJSONObject(0)
                    // Any result other than the exact string "success" is reported as bad
                    // credentials, and no profile data is stored.
                    if (jsonObject.get("result").toString() == "success") {
                        //saving to the shared preferences
                        var loginuserID:String = jsonObject.getString("loginuserID").toString()
                        var name = jsonObject.getString("name").toString()
                        var email = jsonObject.getString("email").toString()
                        var classes = jsonObject.getString("classes").toString()
                        var section = jsonObject.getString("section").toString()
                        var parentId = jsonObject.getString("parent_id").toString()
                        // The key name contains a literal ampersand and must match the server's
                        // field exactly.
                        var classSection = jsonObject.getString("classes&Section").toString()
                        var userType = jsonObject.getString("usertype").toString()
                        var userName = jsonObject.getString("username").toString()
                        var photo = jsonObject.getString("photo").toString()


                        // All ten fields are written before navigation, so the next screen can
                        // read them from preferences.
                        setSharedPrefs(getApplicationContext(),Constant.LOGIN_USER_ID,loginuserID)
                        setSharedPrefs(getApplicationContext(),Constant.NAME,name)
                        setSharedPrefs(getApplicationContext(),Constant.EMAIL,email)
                        setSharedPrefs(getApplicationContext(),Constant.CLASSES,classes)
                        setSharedPrefs(getApplicationContext(),Constant.SECTION,section)
                        setSharedPrefs(getApplicationContext(),Constant.PARENT_ID,parentId)
                        setSharedPrefs(getApplicationContext(),Constant.CLASSES_AND_SECTION,classSection)
                        setSharedPrefs(getApplicationContext(),Constant.USER_TYPE,userType)
                        setSharedPrefs(getApplicationContext(),Constant.USER_NAME,userName)
                        setSharedPrefs(getApplicationContext(),Constant.PHOTO,photo)


                        // Only three user types open a screen. For any other value the profile is
                        // still saved, but the user stays on the login page without a message.
                        if (userType == Constant.STUDENT_USER){
                            //redirecting to the student dashboard
                            launchActivity<StudentMainDashboard> { }
                        }else if (userType == Constant.PARENT_USER){
                            //redirecting to the parent page
                            launchActivity<ParentSelectStudentActivity> {  }
                        }else if (userType == Constant.TEACHER_USER){
                            //redirect to the teacher dashboard
                            launchActivity<TeacherDashboardActivity> { }
                        }
                    }else{
                        showSimpleSnackbar(this,"Login Failure","check your login credentials",R.color.materialred,R.color.white,R.color.white,Gravity.TOP)
                    }
                } catch (e: Exception) {
                    // Parse errors are logged and reported to the user as an unexpected response,
                    // not as a credential failure.
                    e.printStackTrace()
                    showSimpleSnackbar(this,"Login Failure","unexpected response, please try again",R.color.materialred,R.color.white,R.color.white,Gravity.TOP)
                } finally {
                    progressDialog.dismiss()
                }
            },
            Response.ErrorListener { error -> progressDialog.dismiss(); Log.e("Error in ", "Login - > " + error.message) })
        // The request goes on the application-wide queue and runs asynchronously. Volley delivers
        // both listeners on the main thread, so they can touch views.
        queue.add(stringRequest)
    }

    /**
     * Checks only the given permission, but when it is missing it requests all three listed
     * permissions together under responseCode. Since init calls this three times in a row, several
     * overlapping requests can be issued on first launch.
     */
    private fun askPermission(permission: String, responseCode: Int) {
        // if permission not granted already
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // request permissions
            ActivityCompat.requestPermissions(this,
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                responseCode
            )
        }
    }
}
