/*
 * Shows the medical room visits of one student as a vertical list. When the view is built, init
 * picks the student id from shared preferences, creates the progress dialog and the list adapter,
 * and only then starts the background request, because the task's callbacks use both the dialog
 * and the adapter. The rows are rebuilt from four static parallel lists on RoomVisitBean, once at
 * setup and again after the request finishes, so what is shown is whatever those lists hold at
 * each of those two moments.
 */
package com.galmelio.dps_kolar.Fragments.Medical;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.Medical.MedicalRoomVisitAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Medical.RoomVisitBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Medical.MedicalRoomVisitWebservice;

import java.util.ArrayList;

public class RoomVisitFragment extends Fragment {

    private View view;

    private RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private MedicalRoomVisitAdapter medicalRoomVisitAdapter;

    private ProgressDialog mProgressDialog;

    /**
     * Both start empty and are filled in init from shared preferences before any request is sent.
     */
    private String studentID="",userType="";

    private TSnackbar snackbar;

    public RoomVisitFragment() {
        // Required empty public constructor
    }

    public static RoomVisitFragment newInstance(String param1, String param2) {
        RoomVisitFragment fragment = new RoomVisitFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_room_visit, container, false);
        //Initialization
        init();

        return view;
    }

    public void init(){

        // The logged-in user's own id is the default; for a parent account the stored student id
        // replaces it, so the request is made for that student rather than for the parent's user
        // id.
        userType= Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentID = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        if(userType.equalsIgnoreCase(constant.PARENT)){
            studentID = Configuration.getSharedPrefrenceValue(getActivity(),constant.student_id);
        }

        //custom Progress-
        mProgressDialog =new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // Clears the dialog window's own background so only the custom progress content is drawn
        // over the screen.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        //initialization of recycler View
        initRecyclerView();

        //Api Calling
        Apicall();

    }
    public void initRecyclerView(){
        recyclerView = view.findViewById(R.id.medical_room_visit_recyclerView);
        linearLayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with whatever the static lists already hold, possibly nothing;
        // onPostExecute hands it a freshly built list later.
        medicalRoomVisitAdapter=new MedicalRoomVisitAdapter(getActivity(),getRoomVisit());
        recyclerView.setAdapter(medicalRoomVisitAdapter);
    }

    /**
     * Builds one bean per index, with the count taken from visitDate; Reason, Observ and Mgmt must
     * be at least as long or get(i) throws IndexOutOfBoundsException. For example, three visit
     * dates give three beans built from index 0, 1 and 2 of each list, and an empty visitDate
     * gives an empty list.
     */
    public ArrayList<RoomVisitBean> getRoomVisit(){
        ArrayList<RoomVisitBean> roomVisitBeans =new ArrayList<>();
        for(int i = 0; i< RoomVisitBean.visitDate.size(); i++){
            roomVisitBeans.add(new RoomVisitBean(
                    RoomVisitBean.visitDate.get(i),
                    RoomVisitBean.Reason.get(i),
                    RoomVisitBean.Observ.get(i),
                    RoomVisitBean.Mgmt.get(i)
            ));
        }
        return roomVisitBeans;
    }

    //Api Calling
    public void Apicall(){
        // Any exception from the connectivity check or from starting the task is caught and only
        // printed, so the screen keeps its current rows.
        try {

            // Without a connection no request is made; the check_internet message is shown in a
            // materialred snackbar instead.
            if(Configuration.isInternetConnection(getActivity()))
                new RoomVisitWS().execute(studentID);
            else
                MainBean.showSnackbar(snackbar,getActivity(),view,getString(R.string.check_internet),R.color.materialred);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the request off the main thread, covering the screen with a non-cancelable progress
     * dialog until it returns.
     */
    public class RoomVisitWS extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Progress Dialog
            mProgressDialog.show(); //Show ProgressDialog
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The service's return value is discarded and null is returned, so onPostExecute
            // refreshes the list from whatever the static lists hold after the call.
            new MedicalRoomVisitWebservice().gettingList(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;

            //Dismiss ProgressDialog
            mProgressDialog.dismiss();

            // Rebuilds the rows from the static lists and gives them to the adapter, then asks it
            // to redraw every row.
            medicalRoomVisitAdapter.UpdatedataSet(getRoomVisit());
            medicalRoomVisitAdapter.notifyDataSetChanged();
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
