/*
 * Loads and shows a student's club or galaxy listing. The "Type" argument selects the kind. init
 * binds the views and works out the student ID, with parent accounts using the stored child ID,
 * then ApiCall starts ClubDetailsWS with the ID and type. The background call returns a status
 * string. On "success" the header and list are filled from static ClubsAndGalaxyBean data. On any
 * other string they are hidden and the no-houses text is shown instead.
 */
package com.galmelio.dps_kolar.Fragments.ClubsGalaxyFragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.ClubAndGalaxy.ClubAndGalaxyAdapter;
import com.galmelio.dps_kolar.Bean.ClubsAndGalaxy.ClubsAndGalaxyBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.ClubAndGalaxy.ClubsAndGalaxyWebservice;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ClubsFragment extends Fragment {

    private RecyclerView recyclerView;
    private CircularImageView clubsHeaderImage;
    private TextView headerTitle;
    private TextView headerTeacher;
    private ProgressDialog progressDialog;
    private View view;
    private TextView noHousesText;
    private CardView headerLayout;
    private ConstraintLayout mainHeaderLayout;
    /**
     * These empty defaults stay in place when the fragment is created without arguments.
     */
    private String studentID = "";
    private String userType = "";
    private String type = "";
    private TSnackbar snackbar;

    public ClubsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when a bundle exists but has no "Type" key, so type
            // can end up null here.
            type = getArguments().getString("Type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.clubs_fragment, container, false);
        init();
        return view;
    }

    private void init() {
        mainHeaderLayout = (ConstraintLayout) view.findViewById(R.id.clubs_header_main_layout);
        headerLayout = (CardView) view.findViewById(R.id.header_layout);
        noHousesText = (TextView) view.findViewById(R.id.no_houses_text);
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // Defaults to the user's own ID. A parent account swaps in the stored student_id of the
        // child.
        studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        if (userType.equalsIgnoreCase(constant.PARENT)) {
            studentID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.clubs_recycler_view);
        clubsHeaderImage = (CircularImageView)
                view.findViewById(R.id.clubs_header_image);
        headerTitle =
                (TextView) view.findViewById(R.id.clubs_header_title);
        headerTeacher = (TextView) view.findViewById(R.id.club_header_teacher);
        // The dialog is created before ApiCall, whose onPreExecute shows it.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ApiCall();
    }

    public void ApiCall() {
        // When offline, no request is made and a red snackbar is shown. The views keep their
        // layout defaults.
        if (Configuration.isInternetConnection(getActivity())) {
            ClubDetailsWS clubDetailsWS = new ClubDetailsWS();
            clubDetailsWS.execute(studentID, type);
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
        }
    }


    /**
     * Rebuilds row objects from index-aligned static lists. Role and StuId must hold at least as
     * many entries as Name, or get(i) throws IndexOutOfBoundsException. For example, three names
     * produce three beans in the same order.
     */
    public ArrayList<ClubsAndGalaxyBean> getClubDetails() {
        ArrayList<ClubsAndGalaxyBean> arr_clubs = new ArrayList<>();
        for (int i = 0; i < ClubsAndGalaxyBean.Name.size(); i++) {
            arr_clubs.add(new ClubsAndGalaxyBean(ClubsAndGalaxyBean.Name.get(i), ClubsAndGalaxyBean.Role.get(i), ClubsAndGalaxyBean.StuId.get(i)));
        }
        return arr_clubs;
    }

    /**
     * An inner class, so onPostExecute can reach the fragment's views and dialog directly.
     */
    public class ClubDetailsWS extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            ClubsAndGalaxyWebservice clubsAndGalaxyWebservice = new ClubsAndGalaxyWebservice();
            // Arguments arrive in the order passed to execute: student ID first, then type.
            String ans = clubsAndGalaxyWebservice.gettingList(strings[0], strings[1], getActivity());
            return ans;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact string "success" shows data. Error text or any other value takes the
            // empty-state branch.
            if (s.equals("success")) {
                noHousesText.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
                mainHeaderLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // The dialog is dismissed in both branches, so the screen is never left blocked
                // after a response.
                progressDialog.dismiss();

                // The logo drawable shows while the header image loads. Header text comes from the
                // same static bean getters.
                Picasso.with(getActivity()).load(ClubsAndGalaxyBean.getcImage()).placeholder(R.drawable.logo).into(clubsHeaderImage);
                headerTitle.setText(ClubsAndGalaxyBean.gethName());
                headerTeacher.setText(ClubsAndGalaxyBean.getTeachName());
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // Each success builds a new adapter from a fresh getClubDetails snapshot of the
                // static lists.
                ClubAndGalaxyAdapter clubAndGalaxyAdapter = new ClubAndGalaxyAdapter(getActivity(), getClubDetails());
                recyclerView.setAdapter(clubAndGalaxyAdapter);
            } else {
                progressDialog.dismiss();
                // Empty state: only the no-houses text stays visible, and the header, card and
                // list are hidden.
                noHousesText.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.GONE);
                mainHeaderLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
