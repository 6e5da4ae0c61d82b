/*
 * Lists polls on a PollActivity screen. init sets the activity's static toolbar titles and
 * attaches an adapter built from PollBean's static lists, then starts GettingPollList. That task
 * calls PollListWebservice with the user id and type behind a non-cancelable dialog. On a
 * "success" result, the adapter is rebuilt from the same PollBean lists and a prompt text is
 * shown; any other result shows a not-found message instead.
 */
package com.galmelio.dps_kolar.Fragments.Poll;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Poll.PollActivity;
import com.galmelio.dps_kolar.Adapter.Poll.PollListAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Poll.PollBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Poll.PollListWebservice;

import java.util.ArrayList;

public class PollListFragment extends Fragment {
    public View view;public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PollListAdapter pollListAdapter;
    /**
     * Its text is set only in onPostExecute: a tap prompt on success, a not-found message
     * otherwise.
     */
    TextView noPollText;
    private String userType,userID;private TSnackbar snackbar;
    public PollListFragment() {
        // Required empty public constructor
    }
    public static PollListFragment newInstance(String param1, String param2) {
        PollListFragment fragment = new PollListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }
    @Override    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_poll_list, container, false);
        init();
        return view;
    }
    public void init(){
        // noPollText and the adapter are set up before ApiCall, because onPostExecute writes to
        // both.
        noPollText = (TextView) view.findViewById(R.id.noPoll_textView);
        userType = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_type);
        userID = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        recyclerView = (RecyclerView)view.findViewById(R.id.poll_list);
        progressDialog=new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reads PollActivity's static toolbar fields, so this fragment relies on that activity
        // having set them before init runs.
        PollActivity.toolbar.setTitle("Poll");
        PollActivity.collapsingToolbarLayout.setTitle("Poll");
        initRecyclerView();
        ApiCall();
    }
    public void initRecyclerView(){
        linearLayoutManager   = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        pollListAdapter = new PollListAdapter(getActivity(),getPollList());
        recyclerView.setAdapter(pollListAdapter);
    }
    /**
     * Builds one PollBean per entry in PollBean.Title, taking index i from the parallel ID,
     * Options, Type and Answer lists; each of those must be at least as long as Title or get
     * throws. Three titles give three beans, and an empty Title gives an empty list.
     */
    public ArrayList<PollBean> getPollList(){
        ArrayList<PollBean> getdata = new ArrayList<>();
        for(int i=0;i<PollBean.Title.size();i++){
            getdata.add(new PollBean(PollBean.ID.get(i),PollBean.Title.get(i),PollBean.Options.get(i),PollBean.Type.get(i),PollBean.Answer.get(i)));
        }
        return getdata;
    }
    public void ApiCall(){
        try{
        if(Configuration.isInternetConnection(getActivity())){
           // params[0] is the user id and params[1] is the user type, matching the order
           // gettingpoll receives them.
           new GettingPollList().execute(userID,userType);
        }else{
            // Offline, no request is made, so noPollText keeps its layout text and the list keeps
            // its initial items.
            MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.check_internet),getResources().getColor(R.color.materialred));
        } }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onButtonPressed(Uri uri) {
    }
    @Override    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override    public void onDetach() {
        super.onDetach();
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    public class GettingPollList extends AsyncTask<String,String,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // Non-cancelable, so the dialog stays up until the finally block in onPostExecute.
            progressDialog.setCancelable(false);
        }
        @Override
        protected String doInBackground(String... params) {
            return new PollListWebservice().gettingpoll(params[0],params[1]);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try{
                // A null result throws here, is caught below, and still reaches the finally block;
                // any non-success result leaves the adapter's current items in place.
                if(s.equals("success")) {
                    noPollText.setText(R.string.tap_to_open_poll);
                    // The list is rebuilt from PollBean's static lists, not from s, which only
                    // signals the status.
                    pollListAdapter.UpdateDataSet(getPollList());
                    pollListAdapter.notifyDataSetChanged();
                }else{
                    noPollText.setText("No Polls Were Found");
                }
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                // Runs on every path, including exceptions, so the dialog never stays open after
                // the task completes.
                progressDialog.dismiss();
            }

        }
    }
}
