package com.galmelio.dps_kolar.Fragments.Event;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Bean.Event.EventListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Event.EventListWebservice;

import java.util.ArrayList;

/*
 * The school's events (events_data_forApp): title, dates and place of each.
 */
public class EventMain extends Fragment {

    private View view;
    private ListView eventList;
    private TextView noEventText;
    private ProgressDialog progressDialog;
    private TSnackbar snackbar;

    public EventMain() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_main, container, false);
        Toolbar toolbar = view.findViewById(R.id.event_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        setHasOptionsMenu(true);

        eventList = view.findViewById(R.id.event_list);
        noEventText = view.findViewById(R.id.no_event_text);
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Configuration.isInternetConnection(getActivity())) {
            new EventApi().execute(Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id),
                    Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type));
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
        }
        return view;
    }

    // One row per event from EventListBean's lists, which the webservice fills
    public static ArrayList<String> getEventRows() {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < EventListBean.EventID.size(); i++) {
            rows.add(EventListBean.EventTitle.get(i) + "\n" + EventListBean.EventFrom.get(i) + " " + EventListBean.EventFromTim.get(i)
                    + " - " + EventListBean.EventTo.get(i) + " " + EventListBean.EventToTim.get(i) + "\n" + EventListBean.EventLocate.get(i));
        }
        return rows;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class EventApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EventListBean.EventID.clear();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return new EventListWebservice().gettingEvents(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            ArrayList<String> rows = getEventRows();
            eventList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            noEventText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
