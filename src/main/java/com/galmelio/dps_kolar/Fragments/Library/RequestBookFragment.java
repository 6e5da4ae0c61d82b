/*
 * Lists the user's library book requests and offers a button that opens the library search screen.
 * init chooses the user ID and builds a vertical list from the static parallel lists in
 * RequestBookBean. It then starts GetRequestedBookList when online and wires the button. On a
 * WS_SUCCESS result, the task reloads the adapter from those static lists and shows the list;
 * otherwise it shows the empty-state text instead. The progress dialog created in init is shown
 * and dismissed by the task.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Library.LibraryActivity;
import com.galmelio.dps_kolar.Adapter.Library.RequestBookAdapter;
import com.galmelio.dps_kolar.Bean.Library.RequestBookBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Library.RequestBookListWebservice;

import java.util.ArrayList;

public class RequestBookFragment extends Fragment implements View.OnClickListener {

    private View view;
    private ProgressDialog mProgressDialog;
    private TSnackbar snackbar;
    private Button RqstBtn;

    private RecyclerView recyclerView;
    private RequestBookAdapter requestBookAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String userType, userID;
    private TextView NullBook;

    public RequestBookFragment() {
    }

    public static RequestBookFragment newInstance(String param1, String param2) {
        RequestBookFragment fragment = new RequestBookFragment();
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
        view = inflater.inflate(R.layout.fragment_request_book, container, false);
        init();
        return view;
    }

    public void init() {
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        // The ID starts as the student_id value. A user type equal to constant.STUDENT, ignoring
        // case, swaps in the user_id value instead.
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        if (userType.equalsIgnoreCase(constant.STUDENT)) {
            userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        }

        recyclerView = view.findViewById(R.id.request_book_list);
        RqstBtn = view.findViewById(R.id.request_book_btn);
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        // A transparent window background leaves only the dialog's own layout visible.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NullBook = (TextView) view.findViewById(R.id.null_rqst_book);

        // The adapter is built before ApiCall because onPostExecute updates this adapter.
        initRecyclerView();

        ApiCall();

        RqstBtn.setOnClickListener(this);
    }

    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        requestBookAdapter = new RequestBookAdapter(getActivity(), getRequesteBookList());
        recyclerView.setAdapter(requestBookAdapter);
    }

    @Override
    public void onClick(View v) {
        // The check compares by reference, so only the request button's own view triggers
        // navigation.
        if (v == RqstBtn) {
            // Loads a fresh LibrarySearchFragment through LibraryActivity, titled with the
            // lib_reqst string.
            LibraryActivity.loadFragement(new LibrarySearchFragment(), getString(R.string.lib_reqst), true);
        }
    }

    public void ApiCall() {
        if (Configuration.isInternetConnection(getActivity())) {
            // Only the user ID is passed; doInBackground reads it as params[0].
            new GetRequestedBookList().execute(userID);
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getString(R.string.check_internet),
                    R.color.materialred);
        }
    }

    /**
     * Builds one bean per index from seven static lists in RequestBookBean, with UserName's size
     * as the count. RequestID, RequestedOn, BookID, Book_name, Author and Status need at least as
     * many entries, and index i across all of them describes one request. If UserName is empty,
     * the result is empty.
     */
    public ArrayList<RequestBookBean> getRequesteBookList() {
        ArrayList<RequestBookBean> requestBookBeans = new ArrayList<>();
        for (int count = 0; count < RequestBookBean.UserName.size(); count++) {
            RequestBookBean requestBookBean = new RequestBookBean(RequestBookBean.RequestID.get(count),
                    RequestBookBean.UserName.get(count),
                    RequestBookBean.RequestedOn.get(count),
                    RequestBookBean.BookID.get(count),
                    RequestBookBean.Book_name.get(count),
                    RequestBookBean.Author.get(count),
                    RequestBookBean.Status.get(count));
            requestBookBeans.add(requestBookBean);
        }
        return requestBookBeans;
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

    public class GetRequestedBookList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            // Not cancelable, so the dialog stays until onPostExecute dismisses it after the
            // request, whatever its outcome.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            return new RequestBookListWebservice()
                    .gettingrequestBook(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // Only WS_SUCCESS, ignoring case, counts as success. Any other string shows NullBook
            // and hides the list.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)) {
                NullBook.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                requestBookAdapter.UpdateDataSet(getRequesteBookList());
                requestBookAdapter.notifyDataSetChanged();
            } else {
                NullBook.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
