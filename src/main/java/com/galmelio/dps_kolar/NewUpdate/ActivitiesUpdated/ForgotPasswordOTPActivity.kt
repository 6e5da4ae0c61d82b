/*
 * Runs the OTP step of a password reset. The user name, type and phone number from the intent feed
 * every request. A 4-digit code caught from an incoming SMS is filled into the OTP view, and a
 * completed code is sent to the "genrate_otp" endpoint. A "success" reply opens CreateNewPassword,
 * and a "fail" reply shows a red snackbar. A 200-second countdown starts at creation and enables
 * the resend button when it ends, while the SMS catcher follows the activity's start, stop and
 * permission callbacks.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.kaopiz.kprogresshud.KProgressHUD
import com.galmelio.dps_kolar.NewUpdate.CreateNewPassword
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R
import com.mukesh.OtpView
import com.stfalcon.smsverifycatcher.OnSmsCatchListener
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher

import java.net.URLEncoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONObject

class ForgotPasswordOTPActivity : AppCompatActivity() {
    private lateinit var resendOTPButton: Button
    private lateinit var otpView: OtpView
    private lateinit var smsVerifyCatcher: SmsVerifyCatcher
    private lateinit var otpTimerText: TextView
    private lateinit var countDownTimer: CountDownTimer

    private var timerRunning: Boolean = false

    /**
     * 200000 ms is 3 minutes 20 seconds, shown as 03:20 at the first tick.
     */
    private val START_TIME_IN_MILLIS: Long = 200000L
    /**
     * startTimer counts down from whatever this holds, and each tick overwrites it with the time
     * remaining.
     */
    private var mTimeLeftInMills: Long = START_TIME_IN_MILLIS

    var userName: String = ""

    private var type:String = ""
    private var phoneNumber:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_otp)
        // These values are reused as request parameters in verifyOTP and resendOTP, and as extras
        // for the next screen.
        this.userName = intent.getStringExtra("username")
        this.type = intent.getStringExtra("type")
        this.phoneNumber = intent.getStringExtra("phone_no")
        init()
    }

    override fun onStart() {
        super.onStart()
        // init runs from onCreate, so the catcher already exists when onStart forwards to it.
        smsVerifyCatcher.onStart()
    }

    override fun onStop() {
        super.onStop()
        smsVerifyCatcher.onStop()
    }

    override fun onDestroy() {
        if (this::countDownTimer.isInitialized) {
            pauseTimer()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes permission results on so the catcher can react to the permission it asks for.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun init() {
        resendOTPButton = findViewById<View>(R.id.resend_otp_button2) as Button
        otpView = findViewById<View>(R.id.otp_view_forgot_pass) as OtpView
        otpTimerText = findViewById<View>(R.id.otp_timer_id) as TextView

        val backButton = findViewById<View>(R.id.otp_back_button) as ImageButton
        backButton.setOnClickListener { this.finish() }

        // fill in the 4-digit code from an incoming SMS
        smsVerifyCatcher = SmsVerifyCatcher(this, OnSmsCatchListener<String> { smsCode -> val code = parseCode(smsCode)
            otpView.setText(code) })

        // set listener
        otpView.setOtpCompletionListener { otp ->
            this.verifyOTP(otp)
        }

        resendOTPButton.setOnClickListener {
            this.resendOTP()

        }

        startTimer()

    }

    private fun verifyOTP(otp: String){
        val request = ServiceVolley()
        val controller = APIController(request)
        val url = "genrate_otp"
        // The user name is URL-encoded into the query string, and the string is passed with the
        // endpoint name to controller.get.
        val param = "data_status=check_otp&user_name="+URLEncoder.encode(this.userName, "UTF-8")+"&user_otp="+otp
        val progressBar: KProgressHUD? = Helpers.showDialog(this, this, "Verifying OTP")
        // The dialog is shown before the request and dismissed only inside the response callback.
        progressBar!!.show()
        controller.get(url, param)

        {response ->
            progressBar.dismiss()
            val res = JSONObject(response).getString("msg")
            // Any msg other than "fail" or "success" only dismisses the dialog.
            if(res == "fail"){
                Helpers.showSimpleSnackbar(this, "Wrong OTP", "Check your one time password , start again go to previous screen press back", R.color.materialred, R.color.white, R.color.white, Gravity.TOP)
            } else if(res == "success"){
                val intent = Intent(this, CreateNewPassword::class.java)
                intent.putExtra("username", this.userName)
                intent.putExtra("type", this.type)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Android returns no result for a negative request code, so this works like a
                    // plain activity start.
                    startActivityForResult(intent, -1, null)
                }else{
                    startActivityForResult(intent, -1)
                }
            }
        }
    }

    private fun resendOTP(){
        val request = ServiceVolley()
        val controller = APIController(request)
        val url = "genrate_otp"
        // Uses the same endpoint as verifyOTP, with data_status=resend_otp and the stored phone
        // number.
        val param = "data_status=resend_otp&user_name="+URLEncoder.encode(this.userName, "UTF-8")+"&mob_num="+this.phoneNumber
        val progressBar: KProgressHUD? = Helpers.showDialog(this, this, "Resending OTP")
        progressBar!!.show()
        controller.get(url, param)

        {response ->
            progressBar.dismiss()
            val res = JSONObject(response).getString("msg")
            // The outcome is only logged, and the countdown is not restarted here.
            if(res == "success"){
                Log.e("Resend ", "OTP Success")
            } else {
                Log.e("Resend ", "OTP Failure")
            }
        }
    }

    // returns the last standalone 4-digit number in the message, or "" if none
    private fun parseCode(message: String): String{
        // The word boundaries reject digits inside longer numbers. "Code 1234." matches 1234, but
        // "12345" yields nothing. For "OTP 4821 ref 9053" the loop keeps the last match, 9053.
        val p: Pattern = Pattern.compile("\\b\\d{4}\\b")
        val m: Matcher = p.matcher(message)
        var code = ""
        while (m.find()) {
            code = m.group(0)
        }
        return code
    }

    private fun startTimer(){
        // Ticks every 1000 ms, and each tick stores the remaining milliseconds and redraws the
        // label.
        countDownTimer = object: CountDownTimer(mTimeLeftInMills, 1000){
            override fun onTick(millisUntilFinished: Long) {
                mTimeLeftInMills = millisUntilFinished
                updateCountDownText()
            }
            override fun onFinish() {
                timerRunning = false
                otpTimerText.text = ""
                // onFinish clears the label and enables the resend button if it is disabled.
                if(!resendOTPButton.isEnabled){
                    resendOTPButton.isEnabled = true
                }
            }
        }.start()
        timerRunning = true
    }
    private fun pauseTimer(){
        countDownTimer.cancel()
        timerRunning = false
    }

    private fun updateCountDownText(){
        // Here seconds holds whole minutes and seconds_1 holds the leftover seconds. For example,
        // 125000 ms is 125 s, which gives 2 and 5 and is shown as "02:05".
        val seconds = (mTimeLeftInMills / 1000).toInt() / 60
        val seconds_1 = (mTimeLeftInMills / 1000).toInt() % 60

        val timeLeftFormattedMinutes: String = java.lang.String.format(java.util.Locale.getDefault(), "%02d", seconds)
        val timeLeftFormattedSeconds: String = java.lang.String.format(java.util.Locale.getDefault(), "%02d", seconds_1)

        val timeFormatted = "$timeLeftFormattedMinutes:$timeLeftFormattedSeconds"

        otpTimerText.text = timeFormatted
    }
}
