/*
 * Lets the signed-in user change their password. init binds the views, and a click on the button
 * checks that all three fields have text and that the new and confirm entries match. ApiCall then
 * checks the connection and starts ChangePasswordWS. That task shows a non-cancelable progress
 * dialog and calls the password webservice off the main thread with the user id, user type, old
 * and new password. Back on the main thread it dismisses the dialog, shows a toast with the
 * outcome and, on success, writes the new password back to preferences.
 */
package com.galmelio.dps_kolar.Fragments.Profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Validation;
import com.galmelio.dps_kolar.Webservices.Profile.ChangePasswordWebservice;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener{
    //declare variables
    private View view;
    /**
     * Read from shared preferences in init; userName holds the stored user id, not a display name,
     * and is sent as the first task argument.
     */
    private String userType,userName;
    //snackbar object
    private TSnackbar snackbar;
    //    progress dialog
    private ProgressDialog mProgressDialog;
    //edit text for getting old password, new password and confirm password
    private EditText oldPass,newPass,confPass;
    //button for changing password
    private Button changeBtn;
    /**
     * Filled in onClick just before ApiCall; newPas is read again in onPostExecute to store the
     * changed password, so it must keep its value while the task runs.
     */
    private String oldPas,newPas,confPas;//string to store old, new and confirmed password

    public ChangePasswordFragment() {
        //default constructor
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument bundle and reads everything
     * it needs from shared preferences in init.
     */
    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();//empty argument bundle
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.fragment_change_password, container, false);
        // init needs view to be assigned first, because every findViewById call goes through it.
        init();
        return view;
    }

    public void init(){
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userName = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        oldPass = (EditText)view.findViewById(R.id.old_pass_txt);
        newPass = (EditText)view.findViewById(R.id.new_pass_txt);
        confPass = (EditText)view.findViewById(R.id.conf_pass_txt);
        changeBtn = (Button)view.findViewById(R.id.change_pass_btn);
        //custom progressdialog
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // A transparent window background leaves only the custom progress layout visible, without
        // the default dialog frame.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        changeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == changeBtn){
            // Checks run in two stages: first that no field is empty, then that new and confirm
            // match. The old password is only checked for presence here; whether it is correct is
            // decided by the webservice.
            if (Validation.hasText(oldPass)  &&  Validation.hasText(newPass) && Validation.hasText(confPass)){
                oldPas = oldPass.getText().toString();
                newPas = newPass.getText().toString();
                confPas = confPass.getText().toString();
                // equals is case sensitive, so "Abc" and "abc" count as a mismatch and no request
                // is sent.
                if (newPas.equals(confPas)){
                    ApiCall();
                } else {
                    MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.pass_not_match),R.color.materialred);
                }
            } else {
                MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.proper_detail),R.color.materialred);
            }
        }
    }

    //asynctask for sending data to webservice
    public class ChangePasswordWS extends AsyncTask<String,String,String>{
        private Activity activity;//activity captured when the task starts
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captured here on the main thread so onPostExecute uses this same Activity for its
            // toasts and the preference write.
            activity = getActivity();
            //display progress dialog
            mProgressDialog.show();
            //make dialog non-cancelable
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... arg) {
            //method parameter values
            String userid = arg[0];//getting userid
            String type = arg[1];//getting user type
            String oldPassword= arg[2];//getting old password
            String password = arg[3];//getting password
            // The order of arg must match the execute call in ApiCall: user id, user type, old
            // password, new password.
            return new ChangePasswordWebservice().changePassword(userid, type, oldPassword, password);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();//dismiss dialog
            // Only a case-insensitive match with WS_SUCCESS counts as success; any other returned
            // string leads to the failure toast and leaves the saved password unchanged.
            if(result.equalsIgnoreCase(constant.WS_SUCCESS)){//checks success of password change
                Toast.makeText(activity,"Password Changed",Toast.LENGTH_SHORT).show();
                // Stores the new password under SAVED_PASSWORD, the key ProfileFragment reads to
                // show the password.
                Configuration.setSharedPrefrenceValue(activity,constant.PREFS_NAME,constant.SAVED_PASSWORD,newPas);
            } else {
                Toast.makeText(activity,"Password Not Changed",Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void ApiCall(){
        try {
            // Without a connection no task starts and the user only sees the snackbar. The catch
            // covers exceptions thrown while checking or starting the task, not those raised later
            // inside it.
            if (Configuration.isInternetConnection(getActivity())){//checks internet connection
                new ChangePasswordWS().execute(userName,userType,oldPas,newPas);
            } else {
                MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.check_internet),R.color.materialred);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
