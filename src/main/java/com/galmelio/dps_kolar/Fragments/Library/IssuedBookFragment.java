/*
 * Shows the library books issued to the current user in a vertical RecyclerView. init chooses
 * which id to query, builds the list once from whatever the static IssuedBookbean lists already
 * hold, then starts a background fetch. The web service fills those static lists, and on success
 * onPostExecute rebuilds the adapter from them and shows the list; otherwise the list is hidden
 * and a "no books" text is shown instead.
 */
package com.galmelio.dps_kolar.Fragments.Library;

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
import com.galmelio.dps_kolar.Adapter.Library.IssuedBookAdapter;
import com.galmelio.dps_kolar.Bean.Library.IssuedBookbean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Library.LibIssuedBookWebservice;

import java.util.ArrayList;

public class IssuedBookFragment extends Fragment {

    private View view;
    private TSnackbar snackbar;
    private ProgressDialog mProgressDialog;
    private String userId, userType;
    private RecyclerView recyclerView;
    private TextView NullBooks;
    private IssuedBookAdapter issuedBookAdapter;
    private LinearLayoutManager linearLayoutManager;

    public IssuedBookFragment() {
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
        view = inflater.inflate(R.layout.fragment_issued, container, false);
        init();
        return view;
    }

    public void init() {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // The student_id preference is the default id, but when the user type is STUDENT it is
        // replaced by the user_id preference.
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        if (userType.equalsIgnoreCase(constant.STUDENT))
            userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        recyclerView = (RecyclerView) view.findViewById(R.id.issued_book_list);
        NullBooks = (TextView) view.findViewById(R.id.null_issued_book);
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The adapter is built before the fetch completes, so until then it shows the static lists
        // as they stand, which may be empty or left from an earlier fetch.
        initRecyclerView();
        ApiCall();
    }

    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        issuedBookAdapter = new IssuedBookAdapter(getActivity(), getIssuedBookList());
        recyclerView.setAdapter(issuedBookAdapter);
    }

    public ArrayList<IssuedBookbean> getIssuedBookList() {
        ArrayList<IssuedBookbean> arrayList = new ArrayList<>();
        // The loop length comes from BookName alone and each other static list is read at the same
        // index, so all six lists must be filled in step, with at least as many entries as
        // BookName.
        for (int i = 0; i < IssuedBookbean.BookName.size(); i++) {
            arrayList.add(new IssuedBookbean(IssuedBookbean.IssuedDate.get(i), IssuedBookbean.ReturnDate.get(i),
                    IssuedBookbean.DueDate.get(i), IssuedBookbean.BookName.get(i), IssuedBookbean.IssuedID.get(i),IssuedBookbean.Report.get(i)));
        }
        return arrayList;
    }

    public void ApiCall() {
        try {
            if (Configuration.isInternetConnection(getActivity())) {
                // The id is passed to execute, though doInBackground reads the userId field
                // directly rather than its argument.
                new GetIssuedBooksList().execute(new String[]{userId});
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class GetIssuedBooksList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            return new LibIssuedBookWebservice().gettingIssuedBook(userId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // Success is a case-insensitive match of the returned status with constant.WS_SUCCESS;
            // any other status switches to the empty-state text.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)) {
                recyclerView.setVisibility(View.VISIBLE);
                NullBooks.setVisibility(View.GONE);
                // A fresh adapter is built from the just-filled static lists instead of updating
                // the existing one in place.
                initRecyclerView();
            } else {
                recyclerView.setVisibility(View.GONE);
                NullBooks.setVisibility(View.VISIBLE);
            }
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
}
