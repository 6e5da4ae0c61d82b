/*
 * Shows the news list under its own toolbar. The list first shows whatever HomeFragement already
 * holds. When a connection is available, NewsApi fetches the news off the main thread and the list
 * is rebuilt afterwards. Without a connection the list stays as it was and a red snackbar asks the
 * user to check the internet. The home arrow acts as the back button, as in DetailNewsFragment.
 */
package com.galmelio.dps_kolar.Fragments.News;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.News.NewsListAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.News.NewsWebservice;

/*
 * All the school's news, newest as the server sends them; a row opens DetailNewsFragment.
 */
public class NewsListFragment extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private TSnackbar snackbar;

    public NewsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_list, container, false);
        Toolbar toolbar = view.findViewById(R.id.news_list_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        // Required so the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.news_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Filled at once from HomeFragement.getNewsData, so rows already held show during the
        // fetch; onPostExecute swaps in a fresh adapter over the same source.
        recyclerView.setAdapter(new NewsListAdapter(HomeFragement.getNewsData(), getActivity()));
        // Adds an item decoration sized by the bottom_navigation_height dimension, truncated to
        // whole pixels.
        recyclerView.addItemDecoration(new MainActivity.BottomDecorationOffset((int) getResources().getDimension(R.dimen.bottom_navigation_height)));
        // The dialog must exist before execute, because NewsApi.onPreExecute runs synchronously
        // inside it and shows this dialog.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Configuration.isInternetConnection(getActivity())) {
            new NewsApi().execute();
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class NewsApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is set before show, so the dialog opens with it.
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // onPostExecute does not read this string; it rebuilds the list from
            // HomeFragement.getNewsData instead.
            return new NewsWebservice().getNewsDetail();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;
            progressDialog.dismiss();
            // A new adapter rather than a notify call, so the list reflects whatever getNewsData
            // returns now, even if that is a different list object.
            recyclerView.setAdapter(new NewsListAdapter(HomeFragement.getNewsData(), getActivity()));
        }
    }
}
