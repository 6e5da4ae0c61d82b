/*
 * Shows the student's medical examination results as a three-column grid of icon tiles. init
 * chooses the ID, builds the grid once from the static fields of BodyDetailBean, then calls
 * ApiCall, which starts GetBodyDetails when online. On WS_SUCCESS, the task rebuilds the whole
 * grid so the tiles re-read those static fields. On any other result, it removes the adapter so
 * the grid shows nothing. The progress dialog made in init is shown and dismissed by the task.
 */
package com.galmelio.dps_kolar.Fragments.Medical;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.Medical.MedicalReportAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Medical.BodyDetailBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Medical.MedicalReportWebservice;

import java.util.ArrayList;

public class MedicalReportsFragment extends Fragment {

    private View view;
    private ProgressDialog mProgressDialog;
    private TSnackbar snackbar;
    private String userID;

    private MedicalReportAdapter medicalReportAdapter;
    private RecyclerView recyclerView;

    public MedicalReportsFragment() {
        // Required empty public constructor
    }

    public static MedicalReportsFragment newInstance(String param1, String param2) {
        MedicalReportsFragment fragment = new MedicalReportsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_medical_reports, container, false);
        init();
        return view;
    }

    public void init(){
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        // For a parent account, the stored student_id replaces user_id as the ID sent to the
        // report service.
        if (Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type).equalsIgnoreCase(constant.PARENT))
            userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        recyclerView = view.findViewById(R.id.medical_body_recyclerView);

        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initRecyclerview();
        ApiCall();
    }

    public void initRecyclerview(){
        // Three columns per row, so the 21 tiles from getBodyDetail fill seven rows.
        GridLayoutManager mLayoutManager= new GridLayoutManager(getActivity(),3);
        recyclerView.setLayoutManager(mLayoutManager);

        // A new layout manager and adapter are created on every call, which lets onPostExecute
        // refresh the grid by calling this method again.
        medicalReportAdapter = new MedicalReportAdapter(getActivity(),getBodyDetail());
        recyclerView.setAdapter(medicalReportAdapter);

    }

    /**
     * Returns 21 tiles in a fixed display order. Each tile pairs an icon resource with a string
     * resource formatted with one static BodyDetailBean value. The values are read at call time,
     * so the tiles reflect whatever the fields hold at that moment.
     */
    public ArrayList<BodyDetailBean> getBodyDetail(){
        ArrayList<BodyDetailBean> arrayList=new ArrayList<>();

        BodyDetailBean b = new BodyDetailBean(R.drawable.ic_height,getString(R.string.height,BodyDetailBean.Height));
        arrayList.add(b);

        b= new BodyDetailBean(R.drawable.throat,getString(R.string.throat,BodyDetailBean.Throat));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.blood,getString(R.string.bloodGrp,BodyDetailBean.BloodGrp));
        arrayList.add(b);

        // Systolic and diastolic are joined into one format argument. For example, 120 and 80
        // become "120,80".
        b=new BodyDetailBean(R.drawable.bp1,getString(R.string.bp,BodyDetailBean.BPSystolic+","+BodyDetailBean.BPDiastolic));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.ear_white,getString(R.string.ear_left,BodyDetailBean.LeftEar));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.ear_white,getString(R.string.ear_right,BodyDetailBean.RightEar));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.eye_white,getString(R.string.leftEye,BodyDetailBean.LeftEye));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.eye_white,getString(R.string.rightEye,BodyDetailBean.RightEye));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.ic_hospital_medical__white_cross_in_a_circle,getString(R.string.hair,BodyDetailBean.Hair));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.ic_hospital_medical__white_cross_in_a_circle,getString(R.string.nails,BodyDetailBean.Nails));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.ic_hospital_medical__white_cross_in_a_circle,getString(R.string.hirsutism,BodyDetailBean.Hirsutism));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.skins,getString(R.string.skinHealth,BodyDetailBean.skinHealthy));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.skins,getString(R.string.skinacne,BodyDetailBean.skinAcne));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.skins,getString(R.string.skinRash,BodyDetailBean.skinRash));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.lungs,getString(R.string.lungs,BodyDetailBean.Lungs));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.nutrition,getString(R.string.nutrition,BodyDetailBean.Nutrition));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.build,getString(R.string.built,BodyDetailBean.Built));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.meter1,getString(R.string.weight,BodyDetailBean.Weight));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.nose_white,getString(R.string.nose,BodyDetailBean.Nose));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.pulse_white,getString(R.string.pulse,BodyDetailBean.pulseRate));
        arrayList.add(b);

        b=new BodyDetailBean(R.drawable.chest,getString(R.string.chest,BodyDetailBean.Chest));
        arrayList.add(b);

        return arrayList;
    }

    public void ApiCall(){
        try {
            if (Configuration.isInternetConnection(getActivity())) {
                // doInBackground receives the ID as params[0].
                new GetBodyDetails().execute(userID);
            }
            else {
                // Offline, the grid keeps the tiles built from the current static values, and a
                // red snackbar is shown.
                MainBean.showSnackbar(snackbar, getActivity(), view, getString(R.string.check_internet),
                        R.color.materialred);
            }
        }
        catch (Exception e){

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onButtonPressed(Uri uri) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public class GetBodyDetails extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            // Requests a redraw of the grid while the dialog is up.
            recyclerView.invalidate();
        }

        @Override
        protected String doInBackground(String... params) {
            return new MedicalReportWebservice()
                    .gettingDetails(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // The constant is on the left, so a null result fails the comparison and goes to the
            // else branch. Success rebuilds the grid; anything else clears it by setting the
            // adapter to null.
            if (constant.WS_SUCCESS.equalsIgnoreCase(s))
                initRecyclerview();
            else
                recyclerView.setAdapter(null);
        }
    }
}
