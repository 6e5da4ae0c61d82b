/*
 * Shows the assignments of one subject and opens a submit screen for the tapped one. onCreate
 * takes the class, subject and section IDs and the subject name from the arguments set by
 * AssigmentSubjectFragment. init then resolves the student ID and builds the list, and ApiCall
 * starts a GettingAssignList task with the four IDs. On completion the adapter is refilled from
 * the parallel static lists in AssignmentListBean, and a tap copies that position's fields into
 * the arguments of AssignmentSubmitFragment.
 */
package com.galmelio.dps_kolar.Fragments.Assignment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Assignment.AssignmentActivity;
import com.galmelio.dps_kolar.Adapter.Assignment.AssignmentListAdapter;
import com.galmelio.dps_kolar.Bean.Assignment.AssignmentListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Assignment.StudentAssignmentWebservice;

import java.util.ArrayList;

public class AssignmentListFragment extends Fragment {


    /**
     * The three IDs and subjectName come from the arguments; studentID is resolved in init from
     * shared preferences.
     */
    private String classID, subjectID, sectionID, userType, studentID, subjectName;

    private View view;

    private RecyclerView recyclerView;

    private AssignmentListAdapter assignmentListAdapter;

    private ProgressDialog mProgressDialog;
    private TSnackbar snackbar;

    public AssignmentListFragment() {
        // Required empty public constructor
    }

    public static AssignmentListFragment newInstance(String param1, String param2) {
        AssignmentListFragment fragment = new AssignmentListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the four fields stay null and are passed on as null to the title and
        // the request.
        if (getArguments() != null) {
            classID = getArguments().getString("ClassID");
            subjectID = getArguments().getString("SubjectID");
            sectionID = getArguments().getString("SectionID");
            subjectName = getArguments().getString("Subject");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_assignment_list, container, false);

        init();

        return view;
    }

    public void init() {

        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);

        // Same rule as the subject screen: a parent account queries the stored student ID, any
        // other account its own user ID.
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        }


        // Replaces the activity's titles with the subject chosen on the previous screen.
        AssignmentActivity.toolbar.setTitle(subjectName);
        AssignmentActivity.collapsingToolbarLayout.setTitle(subjectName);


        recyclerView = view.findViewById(R.id.assignment_list);


        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initRecyclerview();

        ApiCall();

    }


    public void initRecyclerview() {

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts from AssignmentListBean's current static contents; the list is filled again after
        // the request.
        assignmentListAdapter = new AssignmentListAdapter(getActivity(), getAssignmentList());
        recyclerView.setAdapter(assignmentListAdapter);


        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                Fragment fragment = new AssignmentSubmitFragment();
                Bundle bundle = new Bundle();
                // Each value is read from the static lists at the tapped position, which relies on
                // the adapter showing items in getAssignmentList order; the keys are the argument
                // names handed to AssignmentSubmitFragment.
                bundle.putString("title", AssignmentListBean.Title.get(position));
                bundle.putString("last_date", AssignmentListBean.LastDate.get(position));
                bundle.putString("status", AssignmentListBean.ShowStat.get(position));
                bundle.putString("instruct", AssignmentListBean.Remark.get(position));
                bundle.putString("attachment", AssignmentListBean.DocFile.get(position));
                bundle.putString("assignment_id", AssignmentListBean.AssID.get(position));
                fragment.setArguments(bundle);

                // Unlike the subject screen, the title here is the fixed text "Submit Assignment".
                AssignmentActivity.loadInnerFragment(fragment, "Submit Assignment", true);
            }
        });



    }

    /**
     * Builds one bean per title and reads the other five lists at the same index, so each must be
     * at least as long. The constructor takes AssID before DocFile and Remark, an order that
     * differs from the bundle built on tap.
     */
    public ArrayList<AssignmentListBean> getAssignmentList() {


        ArrayList<AssignmentListBean> ViewStudentAssignment = new ArrayList<>();

        for (int i = 0; i < AssignmentListBean.Title.size(); i++) {
            ViewStudentAssignment.add(new AssignmentListBean(AssignmentListBean.Title.get(i), AssignmentListBean.LastDate.get(i),
                    AssignmentListBean.ShowStat.get(i), AssignmentListBean.AssID.get(i),
                    AssignmentListBean.DocFile.get(i), AssignmentListBean.Remark.get(i)));
        }

        return ViewStudentAssignment;
    }



    public void ApiCall() {

        if (Configuration.isInternetConnection(getActivity())) {

            // The argument order is fixed: doInBackground unpacks strings[0] to strings[3] as the
            // student, class, subject and section IDs.
            new GettingAssignList().execute(studentID, classID, subjectID, sectionID);
        } else {

            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }


    public class GettingAssignList extends AsyncTask<String, String, String> {

        /**
         * These task fields shadow the fragment's fields of the same names and only hold the
         * values unpacked in doInBackground.
         */
        String studentID, classID, subjectID, sectionID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable: the dialog stays up until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            StudentAssignmentWebservice obj = new StudentAssignmentWebservice();
            studentID = strings[0];
            classID = strings[1];
            subjectID = strings[2];
            sectionID = strings[3];

            return obj.getDetail(studentID, classID, subjectID, sectionID);


        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mProgressDialog.dismiss();

            // The response s is not inspected; the list is always rebuilt from
            // AssignmentListBean's static lists.
            assignmentListAdapter.UpdateDataSet(getAssignmentList());
            assignmentListAdapter.notifyDataSetChanged();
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
