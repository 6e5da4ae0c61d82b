/*
 * Shows library search results and lets the user view or request a book. onCreateView inflates the
 * layout and calls init, which reads the user name, type and ID from shared preferences, builds
 * the progress dialog and sets up the list. Both the adapter and the row-click handler read
 * SearchBookBean's static lists by position, so those lists must be filled and left unchanged
 * while the screen is shown. A tap stores the book ID and opens a bottom sheet, and its request
 * button sends the user and book details to the request web service on a background task.
 */
package com.galmelio.dps_kolar.Bean.Library;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galmelio.dps_kolar.Activity.Library.ViewLibraryBooksActivity;
import com.galmelio.dps_kolar.Adapter.Library.SearchBookAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Library.LibraryRequestBookWebservice;

import java.util.ArrayList;

public class SearchBookListFragment extends Fragment {
    private AlertDialog alertDialog;
    private AlertDialog.Builder mBuilder;
    BottomSheetDialog mBottomSheetDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SearchBookAdapter searchBookAdapter;
    private TextView bookName, authName;
    private Button backBtn, rqstBtn;
    private String username, usertype, userId, bookId;
    private TSnackbar snackbar;
    private View view;
    private ProgressDialog mProgressDialog;

    public SearchBookListFragment() {
        // Required empty public constructor
    }

    public static SearchBookListFragment newInstance(String param1, String param2) {
        SearchBookListFragment fragment = new SearchBookListFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_book_list, container, false);
        init();
        return view;
    }

    public void init() {
        username = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_name);
        usertype = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
        // For a student login the user's own ID replaces the value stored under
        // constant.student_id; any other user type keeps the student ID. The type comparison
        // ignores case.
        if (usertype.equalsIgnoreCase(constant.STUDENT))
            userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        recyclerView = view.findViewById(R.id.search_book_list);
        CustomProgressDialog progressDialog = new CustomProgressDialog(getActivity());
        // The dialog is created once here and reused by every RequestBookWS run, which shows it
        // before the call and dismisses it after.
        mProgressDialog = progressDialog.customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent background for dialogue
        initRecyclerView();
    }

    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets a new list of beans built by getSearchBookList, but the click handler
        // below indexes the static lists directly, so the adapter's row order must match the
        // static list order.
        searchBookAdapter = new SearchBookAdapter(getActivity(), getSearchBookList());
        recyclerView.setAdapter(searchBookAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> {
            bookId = SearchBookBean.BookId.get(position);
            // The sheet title is "Book : " followed by the name at the same position, e.g.
            // position 0 named "Algebra" gives "Book : Algebra".
            String displayBookId = "Book : " + SearchBookBean.BookName.get(position);
            //check for the status
            switch (SearchBookBean.Status.get(position)) {
                // Only Y and N are handled: Y passes display 0 so showBottomSheet keeps the button
                // layout visible, N passes display 1 so it is hidden, and any other status matches
                // no case and opens no sheet.
                case "Y":   //for book available
                    showBottomSheet(displayBookId, getActivity().getResources().getString(R.string.book_avai),0, position);
                    break;
                case "N":  //for book is not available
                    showBottomSheet(displayBookId, getActivity().getResources().getString(R.string.book_not_avai),1,position);

                    break;
            }
        });
    }

    public void showBottomSheet(String bookName, String hint, int display, int position) {
        // A new dialog replaces the field on each tap; a RequestBookWS started from it later
        // dismisses whatever dialog the field holds at that time.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_book_bottomsheet, null);
        ConstraintLayout layout = sheetView.findViewById(R.id.request_book_bs_button_layout);
        TextView tvBookName = sheetView.findViewById(R.id.book_name_bs_id);
        TextView tvHint = sheetView.findViewById(R.id.book_availabel_hint_bs);
        Button btnViewBook = sheetView.findViewById(R.id.book_request_view_bookButton);
        Button btnRequestBook = sheetView.findViewById(R.id.book_request_request_bookButton);
        tvBookName.setText(bookName);
        tvHint.setText(hint);
        if(display==1){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
        }
        // Passes the first page, content and last page strings at this row's position to
        // ViewLibraryBooksActivity under the keys first, content and last.
        btnViewBook.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            Intent intent = new Intent(getActivity(), ViewLibraryBooksActivity.class);
            intent.putExtra("first", SearchBookBean.firstPageDataArray.get(position));
            intent.putExtra("content",  SearchBookBean.contentDataArray.get(position));
            intent.putExtra("last",  SearchBookBean.lastPageDataArray.get(position));
            getActivity().startActivity(intent);
        });
        // The request uses the bookId field rather than position; that field was set by the tap
        // that opened this sheet.
        btnRequestBook.setOnClickListener(view -> {
            ApiCall();
        });

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * Builds one SearchBookBean per index of BookName, reading the same index from the other eight
     * lists and passing subject code and price first. With empty lists the result is empty and no
     * rows show.
     */
    public ArrayList<SearchBookBean> getSearchBookList() {
        ArrayList<SearchBookBean> searchList = new ArrayList<>();
        for (int i = 0; i < SearchBookBean.BookName.size(); i++) {
            searchList.add(new SearchBookBean(
                    SearchBookBean.bookSubjectCodeArray.get(i),
                    SearchBookBean.bookPriceArray.get(i),
                    SearchBookBean.BookId.get(i),
                    SearchBookBean.BookName.get(i),
                    SearchBookBean.AuthorName.get(i),
                    SearchBookBean.Status.get(i),
                    SearchBookBean.firstPageDataArray.get(i),
                    SearchBookBean.contentDataArray.get(i),
                    SearchBookBean.lastPageDataArray.get(i)));
        }
        return searchList;
    }

    public void ApiCall() {
        try {
            // With no connection nothing is sent and a red snackbar asks the user to check the
            // connection; an exception while starting the task is printed and not rethrown.
            if (Configuration.isInternetConnection(getActivity())) {
                // The order matters because doInBackground forwards params[0] to params[3] to
                // submitDeatail by position.
                new RequestBookWS().execute(
                        username,
                        usertype,
                        bookId,
                        userId);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    public class RequestBookWS extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            // Non-cancelable, so a back press cannot close the progress dialog while the request
            // runs; onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            LibraryRequestBookWebservice webservice = new LibraryRequestBookWebservice();
            return webservice.submitDeatail(getActivity(),
                    params[0],
                    params[1],
                    params[2],
                    params[3]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            mBottomSheetDialog.dismiss();
            // Exact, case-sensitive matches pick the message: "Already Requested" gives an
            // accent-coloured note, "Successfully Requested" a green one, and any other text, such
            // as a server error, is shown as returned in red.
            if (result.equals("Already Requested")) {
                MainBean.showSnackbar(snackbar, getActivity(), view, "Book Already Requested", R.color.colorAccent);
            } else if (result.equals("Successfully Requested")) {
                MainBean.showSnackbar(snackbar, getActivity(), view, "Successfully Requested", R.color.materialgreen);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, result, R.color.materialred);
            }
        }
    }
}
