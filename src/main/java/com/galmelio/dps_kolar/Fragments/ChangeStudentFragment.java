/*
 * Lets a logged-in parent pick one of their students from a two-column grid, or log out. Student
 * data lives in static parallel lists on ParentStudentDetailBean. The grid is first built from
 * whatever those lists already hold, and after a background fetch for the parent's id it is
 * rebuilt from the lists; the fetch's returned string itself is ignored. Picking a student stores
 * that student's id and name in shared preferences and opens MainActivity. Without a connection
 * only a snackbar is shown and the grid keeps its current contents.
 */
package com.galmelio.dps_kolar.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.Login.LoginActivity;
import com.galmelio.dps_kolar.Adapter.Login.ParentStudentListAdapter;
import com.galmelio.dps_kolar.Bean.Detail.ParentStudentDetailBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.UserSessionMaintain;
import com.galmelio.dps_kolar.Webservices.login.GetParentStudentList;

import java.util.ArrayList;

/**
 * A {@link Fragment} subclass.
 * Use the {@link ChangeStudentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeStudentFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RecyclerView recyclerView;
    private ParentStudentListAdapter parentStudentListAdapter;
    private String parentId;
    private ImageView logout;
    private TSnackbar snackbar;
    private ProgressDialog mProgressDialog;

    /**
     * Both parameters are ignored and an empty Bundle is set.
     */
    public static ChangeStudentFragment newInstance(String param1, String param2) {
        ChangeStudentFragment fragment = new ChangeStudentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ChangeStudentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_change_student, container, false);
        // Any views already in the container are removed so they do not sit alongside this
        // fragment's layout.
        if (container != null) {
            container.removeAllViews();
        }
        init();
        return view;
    }

    public void init()
    {
        recyclerView = view.findViewById(R.id.student_list);
        logout = view.findViewById(R.id.slct_stu_logout);
        // The dialog must exist before ApiCall, because onPreExecute shows it.
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());

        // The adapter has to exist before the fetch starts, because onPostExecute updates it.
        initRecyclerView();
        // The parent id is read from the stored user id and passed to the task as params[0].
        parentId = Configuration.getSharedPrefrenceValue(getActivity(),constant.user_id);
        logout.setOnClickListener(this);
        ApiCall();
    }

    public void initRecyclerView()
    {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        parentStudentListAdapter= new ParentStudentListAdapter(getActivity(),getStudentDetails());
        recyclerView.setAdapter(parentStudentListAdapter);
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // The position indexes the static lists directly, so those lists must stay
                        // in the same order as the adapter's data.
                        Configuration.setSharedPrefrenceValue(getActivity(),constant.PREFS_NAME,constant.student_id, ParentStudentDetailBean.studentID.get(position));
                        Configuration.setSharedPrefrenceValue(getActivity(),constant.PREFS_NAME,constant.student_name, ParentStudentDetailBean.studentName.get(position));
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                });
    }

    private void ApiCall() {
        if (Configuration.isInternetConnection(getActivity())) {
            new GetStudentList().execute(parentId);
        } else {
            // Offline, nothing is fetched and the grid keeps what initRecyclerView built.
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialgreen));
        }
    }

    /**
     * As an inner class, the task uses the fragment's mProgressDialog, adapter and getActivity.
     */
    public class GetStudentList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            // Not cancelable, so the user cannot dismiss the dialog while the list is loading.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            return new GetParentStudentList().getStudentData(getActivity(), params[0]);
        }

        @Override
        protected void onPostExecute(final String response) {
            super.onPostExecute(response);
            mProgressDialog.dismiss();
            // The new data comes from the static lists rather than from the response string.
            parentStudentListAdapter.UpdateDataSet(getStudentDetails());
            parentStudentListAdapter.notifyDataSetChanged();
        }
    }

    public  ArrayList<ParentStudentDetailBean> getStudentDetails()
    {
        ArrayList<ParentStudentDetailBean> studentDetails= new ArrayList<>();
        // The loop runs over studentName's size and reads the same index from every other list, so
        // each of them must be at least that long; for example, three names give three beans built
        // from indices 0 to 2, and empty lists give an empty result.
        for( int i=0;i<ParentStudentDetailBean.studentName.size();i++ )
        {
            ParentStudentDetailBean parentStudentDetailBean = new ParentStudentDetailBean(
                    ParentStudentDetailBean.studentID.get(i),
                    ParentStudentDetailBean.studentName.get(i),
                    ParentStudentDetailBean.studentImage.get(i),
                    ParentStudentDetailBean.studentUsername.get(i),
                    ParentStudentDetailBean.studentClass.get(i),
                    ParentStudentDetailBean.studentTeacher.get(i),
                    ParentStudentDetailBean.studentTeacherPhone.get(i)
                    );

            studentDetails.add(parentStudentDetailBean);
        }
        return studentDetails;
    }

    @Override
    public void onClick(View v) {

        if (v == logout) {
            // After the stored username is cleared, NEW_TASK with CLEAR_TASK starts LoginActivity
            // in a fresh task and removes all existing activities, so Back cannot return to this
            // screen.
            new UserSessionMaintain(getActivity()).setLoginusername(null);
            Intent i = new Intent(getActivity(), LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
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
}
