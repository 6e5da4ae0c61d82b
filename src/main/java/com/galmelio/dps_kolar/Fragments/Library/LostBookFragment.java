/*
 * Shows the signed-in user's lost library books in a vertical list. init picks the user ID and
 * builds the list from the static parallel lists in LostBookBean. It then starts GetLostBookList
 * if the device is online. When the request returns WS_SUCCESS, the adapter is reloaded from those
 * same static lists and the list is shown; any other result hides the list and shows the
 * empty-state text. The progress dialog made in init is shown and dismissed by the task.
 */
package com.galmelio.dps_kolar.Fragments.Library;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.galmelio.dps_kolar.Adapter.Library.LostBookAdapter;
import com.galmelio.dps_kolar.Bean.Library.LostBookBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Library.LibLostBookWebservice;

import java.util.ArrayList;

public class LostBookFragment extends Fragment {

    private View view;
    private ProgressDialog mProgressDialog;
    private TSnackbar snackbar;
    private String userType, userId;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LostBookAdapter lostBookAdapter;
    private TextView NullBooks;

    public LostBookFragment() {

    }

    public static LostBookFragment newInstance(String param1, String param2) {
        LostBookFragment fragment = new LostBookFragment();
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
        view = inflater.inflate(R.layout.fragment_lost_book, container, false);
        init();
        return view;
    }

    public void init() {
        // The ID starts as the stored student_id value. When the stored user type equals
        // "student", ignoring case, the user_id value replaces it. Both values go to the web
        // service, ID first.
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        if (userType.equalsIgnoreCase("student")) {
            userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        }

        recyclerView = view.findViewById(R.id.lost_book_list);
        NullBooks = view.findViewById(R.id.null_lost_book);

        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // Clears the dialog window's background so only the dialog's own layout is drawn.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The adapter must exist before the request starts, because onPostExecute calls
        // UpdateDataSet on it.
        initRecyclerview();
        ApiCall();
    }

    public void initRecyclerview() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        lostBookAdapter = new LostBookAdapter(getActivity(), getLostBook());
        recyclerView.setAdapter(lostBookAdapter);
    }

    public void ApiCall() {
        try {
            if (Configuration.isInternetConnection(getActivity())) {
                // doInBackground reads these by position: params[0] is the user ID and params[1]
                // the user type.
                new GetLostBookList().execute(userId, userType);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet),
                        R.color.materialred);
            }
        } catch (Exception e) {
            // Any exception from the connectivity check or the task launch is only logged, so the
            // list stays as initRecyclerview built it.
            e.printStackTrace();
        }
    }

    /**
     * Zips the static lists of LostBookBean into beans by index, using BookName's size as the
     * count. LostOn, Status and FineType need at least that many entries, and entry i of each list
     * belongs to the same book. If BookName is empty, the result is an empty list.
     */
    public ArrayList<LostBookBean> getLostBook() {
        ArrayList<LostBookBean> lostBookBeans = new ArrayList<>();
        for (int count = 0; count < LostBookBean.BookName.size(); count++) {
            LostBookBean lostBookBean = new LostBookBean(LostBookBean.BookName.get(count),
                    LostBookBean.LostOn.get(count),
                    LostBookBean.Status.get(count),
                    LostBookBean.FineType.get(count));
            lostBookBeans.add(lostBookBean);
        }
        return lostBookBeans;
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

    public class GetLostBookList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            // The dialog is not cancelable, so the user cannot close it while the request runs.
            // onPostExecute dismisses it whatever the result.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            return new LibLostBookWebservice()
                    .gettingLostBook(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // Rows come from the static LostBookBean lists as they stand when the call returns.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)) {
                recyclerView.setVisibility(View.VISIBLE);
                NullBooks.setVisibility(View.GONE);
                lostBookAdapter.UpdateDataSet(getLostBook());
                lostBookAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                NullBooks.setVisibility(View.VISIBLE);
            }
        }
    }
}
