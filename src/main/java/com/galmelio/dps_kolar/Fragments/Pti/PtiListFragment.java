/*
 * Shows the signed-in user's parent–teacher queries as a vertical list and opens the reply screen
 * for answered ones. On view creation it reads the student id, parent id and user type from shared
 * preferences. It builds an adapter from the static parallel lists held on PTIBean, then starts a
 * background web call that, on "success", rebuilds the adapter from those same lists. Any other
 * result swaps the list for a no-entries message. The click handler indexes the same static lists
 * by row position, so they must keep the order and length the adapter was last built from.
 */
package com.galmelio.dps_kolar.Fragments.Pti;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Adapter.Pti.PtiListItemAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Pti.PtiHistoryWebservice;

import java.util.ArrayList;

public class PtiListFragment extends Fragment {

    public static PtiListFragment newInstance(String param1, String param2) {
        PtiListFragment fragment = new PtiListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    private TextView noPTIListTextView;

    public PtiListFragment() {
    }

    private ClipData attachFile;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private PtiListItemAdapter ptiListItemAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TSnackbar snackbar;

    /**
     * Kept after onCreateView because init and ApiCall's snackbar both need the inflated layout.
     */
    private View view;
    private String studentID, parentID, userType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pti_list, container, false);
        init();
        return view;
    }
    public void init(){
        noPTIListTextView = (TextView) view.findViewById(R.id.noPtiListTextView);
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        parentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.STUDENT_FATHER_ID);
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);


        // A parent logs in with their own id, so the student id comes from the stored child
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
            parentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);


        }
        // Created before ApiCall because PtiListWS.onPreExecute shows it; the window background is
        // made transparent so only the custom progress view is visible.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        Window window = progressDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        recyclerView = (RecyclerView) view.findViewById(R.id.pti_list);
        // The adapter must exist before ApiCall, since onPostExecute calls UpdateDataSet on it.
        // Its first contents are whatever the static PTIBean lists hold at this moment.
        initRecyclerView();
        ApiCall();
    }

    public void initRecyclerView(){
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ptiListItemAdapter = new PtiListItemAdapter(getActivity(), getPtiList());
        recyclerView.setAdapter(ptiListItemAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Rows whose status equals "unrep", ignoring case, do nothing on tap. Every other
                // row opens PtiReplyFragment with that row's fields, under the keys its onCreate
                // reads back.
                if(!PTIBean.Status.get(position).equalsIgnoreCase("unrep")){
                Fragment fragment = new PtiReplyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("teachName", PTIBean.TeachName.get(position));
                bundle.putString("askOn", PTIBean.AddedOn.get(position));
                bundle.putString("query", PTIBean.Message.get(position));
                bundle.putString("reply", PTIBean.Reply.get(position));
                bundle.putString("replyOn", PTIBean.RepliedOn.get(position));
                bundle.putString("usrFile", PTIBean.MsgFile.get(position));
                bundle.putString("teachFile", PTIBean.ReplyFile.get(position));
                fragment.setArguments(bundle);
                PtiActivity.loadInnerFragment(fragment, true);}
            }
        });
    }

    /**
     * Builds one PTIBean per index of PTIBean.Status, reading every other list at the same index.
     * Each of those lists must be at least as long as Status, or get throws
     * IndexOutOfBoundsException. An empty Status list gives an empty result.
     */
    public ArrayList<PTIBean> getPtiList(){
        ArrayList<PTIBean> pti = new ArrayList<>();
        for(int i=0; i<PTIBean.Status.size();i++){
            pti.add(new PTIBean(PTIBean.Message.get(i), PTIBean.MsgFile.get(i), PTIBean.Reply.get(i), PTIBean.ReplyFile.get(i), PTIBean.TeachName.get(i), PTIBean.AddedOn.get(i), PTIBean.RepliedOn.get(i), PTIBean.Status.get(i)));
        }
        return pti;
    }

    public void ApiCall(){
        try {
            // With no connection no task starts, so the progress dialog never appears and the list
            // keeps what getPtiList gave at setup; only a red snackbar reports it.
            if (Configuration.isInternetConnection(getActivity())) {
                new PtiListWS().execute(studentID, parentID, userType);  }
            else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PtiListWS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Made non-cancelable so the dialog stays up for the whole request; it is dismissed
            // only in onPostExecute's finally block.
            progressDialog.show();
            progressDialog.setCancelable(false);
            recyclerView.invalidate();
        }

        @Override
        protected String doInBackground(String... userName) {
            String response = "";
            // Runs off the main thread and sends the first two task arguments (student id, parent
            // id) with the fixed type "Student".
            response = new PtiHistoryWebservice().gettingpti(userName[0], userName[1], "Student");

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // A null response makes equals throw NullPointerException, which the catch below
                // absorbs. The finally block still dismisses the dialog and the list stays as it
                // was.
                if (response.equals("success")) {
                    // The response is only a status word, so the rows are rebuilt by re-reading
                    // the static PTIBean lists as they stand after the call.
                    ptiListItemAdapter.UpdateDataSet(getPtiList());
                    ptiListItemAdapter.notifyDataSetChanged();
                }
                else{
                    // Any answer other than "success" hides the list and shows the empty-state
                    // text instead.
                    noPTIListTextView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                progressDialog.dismiss();
            }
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
