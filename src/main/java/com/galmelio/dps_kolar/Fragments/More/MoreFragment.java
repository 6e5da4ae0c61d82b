/*
 * Builds the More tab's list once the view is inflated: init reads the stored user type, fills the
 * row list through setData and hands it to MoreMainAdapter. For a parent it then starts
 * GetStudentList, which shows a blocking progress dialog and fetches the student list off the main
 * thread for the stored user id. On return it rebuilds the rows and refreshes the adapter. setData
 * clears and refills the same list instance that was passed to the adapter.
 */
package com.galmelio.dps_kolar.Fragments.More;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.More.MoreMainAdapter;
import com.galmelio.dps_kolar.Bean.Detail.ParentStudentDetailBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Fragments.ChangeStudentFragment;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.login.GetParentStudentList;

import java.util.ArrayList;

/**
 * MainActivity's More tab: for a parent the list of their students (a tap switches the student),
 * then the other options (0 About Us, 1 Contact Us), both handled by MoreMainAdapter.
 */
public class MoreFragment extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private MoreMainAdapter moreMainAdapter;
    private ArrayList<Object> data = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private TSnackbar snackbar;
    private String userType;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        init();
        return view;
    }

    public void init() {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);

        recyclerView = view.findViewById(R.id.more_main_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        setData();
        moreMainAdapter = new MoreMainAdapter(getActivity(), data);
        recyclerView.setAdapter(moreMainAdapter);

        // The dialog must exist before ApiCall runs, because GetStudentList.onPreExecute shows it
        // synchronously inside execute; moving this below the ApiCall line would leave it null
        // there.
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (userType.equalsIgnoreCase(constant.PARENT))
            ApiCall();
    }

    // One row per section: the student list (parents only) and the other options
    public void setData() {
        data.clear();
        ArrayList<ParentStudentDetailBean> students = getStudentDetails();
        // Each section is one row: a parent with three students gets the first student and "About
        // Us", two rows; a parent with no students, or any other user, gets only the options row.
        if (userType.equalsIgnoreCase(constant.PARENT) && students.size() > 0)
            data.add(students.get(0));
        data.add(getOtherOptionList().get(0));
    }

    public void ApiCall() {
        if (Configuration.isInternetConnection(getActivity())) {
            new GetStudentList().execute(Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id));
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getString(R.string.check_internet), R.color.materialred);
        }
    }

    public class GetStudentList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            // Not cancellable, so the dialog stays until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread with the user id passed to execute; onPostExecute does
            // not read the returned string.
            return new GetParentStudentList().getStudentData(getActivity(), params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // Rebuilds the rows from getStudentDetails so a parent's student row can appear once
            // the fetch has finished, then redraws the list.
            setData();
            moreMainAdapter.notifyDataSetChanged();
        }
    }

    // MoreMainAdapter asks for it statically; ChangeStudentFragment builds the same list
    public static ArrayList<ParentStudentDetailBean> getStudentDetails() {
        // Builds a new ChangeStudentFragment only to reuse its list-building method.
        return new ChangeStudentFragment().getStudentDetails();
    }

    // The order matters: MoreMainAdapter opens About Us for 0 and Contact Us for 1
    public static ArrayList<String> getOtherOptionList() {
        ArrayList<String> options = new ArrayList<>();
        options.add("About Us");
        options.add("Contact Us");
        return options;
    }
}
