/*
 * Shows a student's profile: photo, name, class and section, saved username and password, and a
 * list of parent, contact, address, birthday and class teacher details. init picks which student
 * id to load, binds the views, wires the change-password link and calls ApiCall. When online,
 * ApiCall starts GetProfileDetails, which asks StudentProfileWebservice for the student in the
 * background. On the main thread the task fills the header, loads the photo with Picasso as a
 * circular drawable and builds the detail list. All shown student values are read from constant
 * fields after the call, not from the task's result, which is always null.
 */
package com.galmelio.dps_kolar.Fragments.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.Profile.ProfileAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Profile.ProfileBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Profile.StudentProfileWebservice;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {
    //declare variables
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private View view;
    private ProfileAdapter profileAdapter;
    /**
     * studentID comes from one of two preference keys depending on the user type; see init.
     */
    private String studentID,userType;//declaring studentid
    //snackbar object
    private TSnackbar snackbar;
    //    progress dialog
    private ProgressDialog mProgressDialog;
    //declaring variables
    private ImageView profilePic;//imageView for profile picture
    private TextView profileName,profileClass,profileUsername,profilePass,changePass;//textview for getting student details

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument bundle and reads its data
     * from shared preferences in init.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();//empty argument bundle
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        init();
        return view;
    }

    public void init() {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // A non-student user loads the student stored under student_id; a student user loads their
        // own record, whose id is the stored user id.
        studentID = Configuration.getSharedPrefrenceValue(getActivity(),constant.student_id);
        if (userType.equalsIgnoreCase(constant.STUDENT)){
            studentID = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        }
        recyclerView = (RecyclerView)view.findViewById(R.id.profile_detail_list);
        //custom progressdialog
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        profilePic = (ImageView)view.findViewById(R.id.user_profile_pic);
        profileName = (TextView)view.findViewById(R.id.user_profile_name);
        profileClass = (TextView)view.findViewById(R.id.user_profile_class_sec);
        profileUsername = (TextView)view.findViewById(R.id.profile_username_txt);
        profilePass = (TextView)view.findViewById(R.id.profile_pass_txt);
        changePass = (TextView)view.findViewById(R.id.prof_change_pass);
        changePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //changing fragment
                ChangePasswordFragment cpf = new ChangePasswordFragment();
                // Opens a fresh ChangePasswordFragment through MainActivity's static loader.
                MainActivity.loadFragmentInner(cpf,true);
            }
        });
        // ApiCall comes last so the dialog and every view the task touches are already bound when
        // it starts.
        ApiCall();
    }

    /**
     * Called only from onPostExecute, after the webservice call, because getProfileDetails reads
     * the current values of the constant fields.
     */
    public void initRecyclerView(){
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        profileAdapter = new ProfileAdapter(getActivity(),getProfileDetails());
        recyclerView.setAdapter(profileAdapter);
    }

    public ArrayList<ProfileBean> getProfileDetails(){
        // Seven rows in a fixed order: father name, mother name, father contact, mother contact,
        // address, birthday, class teacher. Each row pairs an icon, a label string and the value
        // currently held in constant.
        ArrayList<ProfileBean> profileBeans = new ArrayList<>();
        profileBeans.add(new ProfileBean(R.drawable.ic_man,getString(R.string.fath_nam),constant.STUDENT_FATHER_NAME));
        profileBeans.add(new ProfileBean(R.drawable.ic_woman,getString(R.string.moth_nam),constant.STUDENT_MOTHER_NAME));
        profileBeans.add(new ProfileBean(R.drawable.ic_mobile_phone,getString(R.string.fath_cont),constant.STUDENT_FATHER_CONTACT));
        profileBeans.add(new ProfileBean(R.drawable.ic_mobile_phone,getString(R.string.moth_cont),constant.STUDENT_MOTHER_CONTACT));
        profileBeans.add(new ProfileBean(R.drawable.ic_address,getString(R.string.address),constant.STUDENT_ADDRESS));
        profileBeans.add(new ProfileBean(R.drawable.ic_gift,getString(R.string.birthday),constant.STUDENT_DOB));
        profileBeans.add(new ProfileBean(R.drawable.ic_teacher,getString(R.string.class_teach),constant.STUDENT_CLASS_TEACHER));
        return profileBeans;
    }

    //asynctask for getting data from webservice
    public class GetProfileDetails extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... arg) {
            StudentProfileWebservice studentProfileWebservice = new StudentProfileWebservice();
            // The call's return value is discarded and the task returns null. The screen is filled
            // from constant fields read in onPostExecute, so the display depends on those fields
            // being set by the time this call returns.
            studentProfileWebservice.sendStudentDetail(studentID);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;
            mProgressDialog.dismiss();
            // error() shows a platform error icon if loading fails, but onError below then
            // replaces it with the rounded logo.
            Picasso.with(getActivity()).load(constant.STUDENT_IMAGE).error(android.R.drawable.stat_notify_error).into(profilePic, new Callback() {
                @Override
                public void onSuccess() {
                    try {
                        // The cast assumes Picasso placed a BitmapDrawable. If it did not, or if
                        // any later step throws, the catch falls back to the logo.
                        Bitmap imageBitmap = ((BitmapDrawable) profilePic.getDrawable()).getBitmap();
                        int width = profilePic.getWidth();
                        // Before layout the view can report a width of 0, so the
                        // student_image_size dimension is used instead.
                        if (width <= 0) {
                            width = (int) (getResources().getDimension(R.dimen.student_image_size));
                        }
                        // Height is scaled to keep the aspect ratio: a 400x300 bitmap with width
                        // 200 gives ratio 0.75 and height 150. ratio is a double so the division
                        // is not truncated to 0.
                        double ratio = imageBitmap.getHeight();
                        ratio /= imageBitmap.getWidth();
                        int height = (int) (width * ratio);
                        // The false argument turns off bilinear filtering for the resize.
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), imageBitmap);
                        roundedBitmapDrawable.setCircular(true);
                        roundedBitmapDrawable.setCornerRadius(Math.max(profilePic.getWidth(), profilePic.getHeight()));
                        profilePic.setImageDrawable(roundedBitmapDrawable);
                    } catch(Exception e) {
                        // Fallback: the app logo, made circular in the same way, replaces whatever
                        // Picasso had set.
                        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), imageBitmap);
                        roundedBitmapDrawable.setCircular(true);
                        roundedBitmapDrawable.setCornerRadius(Math.max(profilePic.getWidth(), profilePic.getHeight()));
                        profilePic.setImageDrawable(roundedBitmapDrawable);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), imageBitmap);
                    roundedBitmapDrawable.setCircular(true);
                    roundedBitmapDrawable.setCornerRadius(Math.max(profilePic.getWidth(), profilePic.getHeight()));
                    profilePic.setImageDrawable(roundedBitmapDrawable);
                }
            });
            profileName.setText(constant.STUDENT_NAME);
            // Class and section are joined as "class- section", for example "V- A".
            profileClass.setText(constant.STUDENT_CLASS+"- "+constant.STUDENT_SECTION);
            // Username and password come from preferences, not from the webservice; SAVED_PASSWORD
            // is the value ChangePasswordFragment updates after a successful change.
            String password = Configuration.getSharedPrefrenceValue(getActivity(),constant.SAVED_PASSWORD);
            String username = Configuration.getSharedPrefrenceValue(getActivity(),constant.SAVED_USERNAME);
            profileUsername.setText(username);
            profilePass.setText(password);
            initRecyclerView();
        }
    }

    public void ApiCall(){
        // Without a connection no task runs, so the views keep their layout defaults and the
        // detail list is never built.
        if (Configuration.isInternetConnection(getActivity())){
            new GetProfileDetails().execute(studentID);
        } else {
            MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.check_internet),getResources().getColor(R.color.materialgreen));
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
