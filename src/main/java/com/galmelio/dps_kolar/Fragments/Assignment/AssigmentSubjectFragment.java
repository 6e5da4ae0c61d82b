/*
 * Lists the signed-in student's subjects in a two-column grid and opens that subject's assignment
 * list on tap. init resolves the student ID, sets the host activity's titles and builds the grid,
 * then ApiCall starts a GettingSubjectTeacherWS task. When the task finishes, the adapter is
 * refilled from the parallel static lists in AssignmentBean through getSubjectList. A tap reads
 * the same lists by position to fill the arguments of AssignmentListFragment.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Assignment.AssignmentActivity;
import com.galmelio.dps_kolar.Adapter.Assignment.AssignmentSubjectAdapter;
import com.galmelio.dps_kolar.Bean.Assignment.AssignmentBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Assignment.GettingStudentSubjectTeacherWebservice;

import java.util.ArrayList;

public class AssigmentSubjectFragment extends Fragment {

    private View view;
    private String userType, studentID;

    private RecyclerView recyclerView;

    private AssignmentSubjectAdapter assignmentSubjectAdapter;

    private ProgressDialog progressDialog;
    private TSnackbar snackbar;



    public AssigmentSubjectFragment() {
        // Required empty public constructor
    }

    public static AssigmentSubjectFragment newInstance(String param1, String param2) {
        AssigmentSubjectFragment fragment = new AssigmentSubjectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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

        view = inflater.inflate(R.layout.fragment_assigment_subject, container, false);

        init();

        return view;
    }

    public void init() {


        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);

        // A student account uses its own user ID; a parent account queries the stored student ID
        // instead.
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        }


        // Titles are set through static fields of AssignmentActivity; AssignmentListFragment
        // replaces them with the subject name when it opens.
        AssignmentActivity.toolbar.setTitle(getResources().getString(R.string.assignment));
        AssignmentActivity.collapsingToolbarLayout.setTitle(getResources().getString(R.string.assignment));

        recyclerView = view.findViewById(R.id.assignment_subject_list);

        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initRecyclerview();

        ApiCall();

    }


    public void initRecyclerview() {

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts from whatever AssignmentBean's static lists already hold; the grid is filled
        // again once the request completes.
        assignmentSubjectAdapter = new AssignmentSubjectAdapter(getActivity(), getSubjectList());
        recyclerView.setAdapter(assignmentSubjectAdapter);


        // position indexes AssignmentBean's static lists directly, which matches the grid because
        // getSubjectList builds items in the same order.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView1, position, v) -> {

            Fragment fragment = new AssignmentListFragment();
            Bundle bundle = new Bundle();
            // These four keys are the ones AssignmentListFragment.onCreate reads back; renaming a
            // key on one side leaves that field null on the other.
            bundle.putString("ClassID", AssignmentBean.ClassesID.get(position));
            bundle.putString("SubjectID", AssignmentBean.SubjectID.get(position));
            bundle.putString("SectionID", AssignmentBean.SectionID.get(position));
            bundle.putString("Subject",AssignmentBean.SubjectName.get(position));
            fragment.setArguments(bundle);
            // The subject name also serves as the title passed to loadInnerFragment.
            AssignmentActivity.loadInnerFragment(fragment, AssignmentBean.SubjectName.get(position), true);



        });


    }



    /**
     * Builds one bean per subject name and reads the other five lists at the same index, so each
     * must hold at least as many entries: four subjects read indices 0 to 3 of all six lists.
     */
    public ArrayList<AssignmentBean> getSubjectList() {

        ArrayList<AssignmentBean> ViewAssignment = new ArrayList<>();

        for (int i = 0; i < AssignmentBean.SubjectName.size(); i++) {
            ViewAssignment.add(new AssignmentBean(AssignmentBean.SubjectName.get(i), AssignmentBean.SubjectID.get(i), AssignmentBean.SectionID.get(i),
                    AssignmentBean.ClassesID.get(i), AssignmentBean.TeacherName.get(i), AssignmentBean.TeacherID.get(i)));
        }


        return ViewAssignment;

    }



    public void ApiCall() {

        if (Configuration.isInternetConnection(getActivity())) {

            // studentID is the only parameter, read back as strings[0] in doInBackground.
            new GettingSubjectTeacherWS().execute(studentID);
        } else {

            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }




    public class GettingSubjectTeacherWS extends AsyncTask<String, String, String> {

        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the dialog blocks the screen until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            GettingStudentSubjectTeacherWebservice obj = new GettingStudentSubjectTeacherWebservice();
            response = obj.gettingSubjects(strings[0]);

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // The returned string is not inspected; the grid is rebuilt from AssignmentBean's
            // lists whatever the call returned.
            assignmentSubjectAdapter.UpdateDataSet(getSubjectList());
            assignmentSubjectAdapter.notifyDataSetChanged();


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
