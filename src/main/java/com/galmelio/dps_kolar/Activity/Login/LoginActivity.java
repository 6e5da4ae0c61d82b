/*
 * Signs a user in by checking that two text fields are filled, saving them to shared preferences,
 * and fetching a Firebase instance-ID token. It then runs LoginWebservice on an AsyncTask with the
 * username, password, device type and token. On a "success" reply it records the username in
 * UserSessionMaintain and routes by the stored user_type: Parent loads ChangeStudentFragment into
 * this screen, and Student opens MainActivity and finishes. onStart repeats that routing whenever
 * a username is already stored, so a signed-in user skips the form. Messages appear in a top
 * snackbar, with a Toast fallback.
 */
package com.galmelio.dps_kolar.Activity.Login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Fragments.ChangeStudentFragment;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.UserSessionMaintain;
import com.galmelio.dps_kolar.Validation;
import com.galmelio.dps_kolar.Webservices.LoginWebservice;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText user_txt, pass_txt;
    private Button login_btn;
    private ProgressDialog progressDialog;
    private String username;
    private String pass;
    private Fragment fragment;
    private static FragmentManager fragmentManager;
    private UserSessionMaintain userSessionMaintain;
    private TSnackbar snackbar;
    /**
     * deviceType is fixed; deviceToken is set only inside the Firebase token callback.
     */
    private String deviceToken, deviceType = "Android";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    @SuppressLint("NewApi")
    public void init() {
        userSessionMaintain = new UserSessionMaintain(getApplicationContext());

        user_txt = (EditText) findViewById(R.id.enter_user_txt);
        pass_txt = (EditText) findViewById(R.id.enter_pass_txt);

        login_btn = (Button) findViewById(R.id.login_btn);

        fragmentManager = getSupportFragmentManager();

        // One dialog is created here, with a transparent window background, and it is reused by
        // every login request.
        progressDialog = new CustomProgressDialog(this).customprogressbar(this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        login_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == login_btn) {
            // Both fields must contain text; otherwise a red snackbar asks for proper details and
            // nothing is sent.
            if (Validation.hasText(user_txt) && Validation.hasText(pass_txt)) {
                username = user_txt.getText().toString();
                pass = pass_txt.getText().toString();
                Configuration.setSharedPrefrenceValue(getApplicationContext(), constant.PREFS_NAME, constant.SAVED_USERNAME, username);
                Configuration.setSharedPrefrenceValue(getApplicationContext(), constant.PREFS_NAME, constant.SAVED_PASSWORD, pass);

                // The token arrives asynchronously, and CallApi is only called from this success
                // listener, so each request carries a fetched token. Binding the listener to the
                // activity removes it when the activity stops.
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(LoginActivity.this, instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    Log.e("newToken", newToken);
                    deviceToken = newToken;
                    CallApi();
                });

                Log.e("Device Token ", "Android -- >   :      " + deviceToken);
            } else {
                showSnackbar(getResources().getString(R.string.proper_detail), R.color.materialred);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so a stored username routes the user
        // straight on without the form.
        if (userSessionMaintain.getLoginusername() != null) {
            PostLoginIntentCheck();
        }
    }

    public void CallApi() {
        if (Configuration.isInternetConnection(getApplicationContext())) {
            // The argument order must match the strings[0..3] indices read in doInBackground.
            new LoginApi().execute(username, pass, deviceType, deviceToken);
        } else {
            showSnackbar(getResources().getString(R.string.check_internet), R.color.materialred);
        }
    }

    /**
     * If isAdd is true, the replace goes on the back stack under the fragment's simple class name
     * and MainBean.mainBack is set false; otherwise mainBack is set true. The method is static but
     * needs fragmentManager from init.
     */
    public static void loadFragmentInner(Fragment fragment, boolean isAdd) {
        // load fragment
        FragmentTransaction transction = fragmentManager.beginTransaction();
        if (isAdd) {
            transction.addToBackStack(fragment.getClass().getSimpleName());
            MainBean.mainBack = false;
        } else {
            MainBean.mainBack = true;
        }
        // The animations apply only to operations added after this call, so it precedes replace.
        transction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transction.replace(R.id.login_const_lay, fragment);
        transction.commit();
    }

    public void PostLoginIntentCheck() {
        // user_type must be non-null because equalsIgnoreCase is called on it. A value matching no
        // branch leaves the login form showing.
        String user_type = Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_type);
        System.out.println(user_type);
        if (user_type.equalsIgnoreCase("Teacher")) {

        }
        if (user_type.equalsIgnoreCase("Parent")) {
            fragment = new ChangeStudentFragment();
            loadFragmentInner(fragment, false);
        }
        if (user_type.equalsIgnoreCase("Student")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    /**
     * onPreExecute shows the dialog as non-cancelable on the UI thread. doInBackground makes the
     * network call off it, and onPostExecute dismisses the dialog before checking the reply.
     */
    public class LoginApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = new LoginWebservice().sendLoginDetail(getApplicationContext(), strings[0], strings[1], strings[2], strings[3]);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The comparison ignores case, so "Success" also counts; any other reply shows the red
            // failure message.
            if (s.equalsIgnoreCase("success")) {

                showSnackbar("Login Successfull", R.color.materialgreen);
                // The username is saved before routing, so later onStart calls skip the form.
                userSessionMaintain.setLoginusername(username);
                PostLoginIntentCheck();

            } else {
                showSnackbar("Login Failure", R.color.materialred);
            }
        }
    }

    public void showSnackbar(String message, int color) {
        try {
            // The snackbar is anchored to the content root. Any exception while building or
            // styling it, such as a missing snackbar_text view, falls back to a Toast with the
            // same message.
            snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
