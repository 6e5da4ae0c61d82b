/*
 * Provides a library search form where the user enters a book name, an author, or both, and runs
 * the search in a background AsyncTask. The click handler requires at least one field to have
 * text, reads the user id and type from shared preferences at that moment, and passes all four
 * values to the search web service. A success status makes LibraryActivity load the
 * SearchBookListFragment created in init; any other status shows a snackbar asking the user to try
 * again.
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
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Library.LibraryActivity;
import com.galmelio.dps_kolar.Bean.Library.SearchBookListFragment;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Validation;
import com.galmelio.dps_kolar.Webservices.Library.LibraryBookSearchWebservice;

public class LibrarySearchFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TSnackbar snackbar;
    private ProgressDialog mProgressDialog;
    private Fragment fragment;
    private EditText bookName, authorName;
    private Button searchBtn;

    public LibrarySearchFragment() {
        // Required empty public constructor
    }

    public static LibrarySearchFragment newInstance(String param1, String param2) {
        LibrarySearchFragment fragment = new LibrarySearchFragment();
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
        view = inflater.inflate(R.layout.fragment_library_search, container, false);
        init();
        return view;
    }

    public void init(){
        bookName=(EditText)view.findViewById(R.id.seacrh_name_txt);
        authorName=(EditText)view.findViewById(R.id.seacrh_auth_txt);
        searchBtn=(Button)view.findViewById(R.id.search_btn);
        mProgressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The results fragment is created once per view creation and the same instance is handed
        // to LibraryActivity on every successful search.
        fragment = new SearchBookListFragment();
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == searchBtn) {
            // Either field alone is enough: an empty book name with an author filled in still
            // passes, and only both being empty shows the error snackbar.
            if (Validation.hasText(bookName) || Validation.hasText(authorName)) {
                // User id and type are read from preferences at click time rather than cached in
                // init, so the values current at that moment are sent.
                String userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
                String userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
                String bName = bookName.getText().toString();
                String aName = authorName.getText().toString();
                ApiCall(bName, aName, userId, userType);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), this.view, getResources().getString(R.string.proper_detail), R.color.materialred);
            }
        }
    }

    public void ApiCall(String bookName, String authName, String userId, String userType) {
        try {
            if (Configuration.isInternetConnection(getActivity())) {
                // The array order must match gettingSearchBook's parameters, since doInBackground
                // passes strings[0] to strings[3] positionally.
                new SearchBookList().execute(new String[]{bookName, authName, userId, userType});
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SearchBookList extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            return new LibraryBookSearchWebservice().gettingSearchBook(strings[0], strings[1], strings[2], strings[3]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // Success is a case-insensitive comparison of the returned status with
            // constant.WS_SUCCESS; every other result, including a failed call that returns a
            // different status, shows the "no matching books" message.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)) {
                // The results screen is opened through LibraryActivity's static loadFragement with
                // the lib_reqst string as its title argument.
                LibraryActivity.loadFragement(fragment, getString(R.string.lib_reqst), true);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, "No matching books found. Please try again.", R.color.materialred);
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {

    }
}
