/*
 * Shows either the event list or one event's details, depending on whether an "eventID" argument
 * is present. onCreateView sets up the toolbar and the dialog and then, when online, starts
 * EventApi for the list or EventDetailApi for one event. Each AsyncTask shows the dialog, calls
 * its webservice off the main thread, and fills the views when it returns. The list reads
 * EventListBean's static lists by row position, so row i and EventID index i name the same event.
 */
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
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.Event.EventDetailBean;
import com.galmelio.dps_kolar.Bean.Event.EventListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Event.EventDetailWebservice;
import com.galmelio.dps_kolar.Webservices.Event.EventListWebservice;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
 * The school's events (events_data_forApp): title, dates and place of each. A tapped row opens
 * another EventMain with the "eventID" argument, which shows that event (single_events_data_forApp).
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
        // Without this the fragment would not receive onOptionsItemSelected, and the toolbar's up
        // arrow would do nothing.
        setHasOptionsMenu(true);

        eventList = view.findViewById(R.id.event_list);
        noEventText = view.findViewById(R.id.no_event_text);
        // customprogressbar returns this same dialog, which cannot be cancelled. The transparent
        // window background leaves only the dialog's own content visible.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        eventList.setOnItemClickListener((parent, row, position, id) -> {
            EventMain detail = new EventMain();
            Bundle args = new Bundle();
            // The adapter rows are built by getEventRows in EventID order, so the tapped position
            // indexes EventID directly.
            args.putString("eventID", EventListBean.EventID.get(position));
            detail.setArguments(args);
            MainActivity.loadFragmentInner(detail, true);
        });
        // No arguments, or arguments without eventID, means list mode; any non-null id makes this
        // instance a detail screen for that id.
        String eventID = getArguments() == null ? null : getArguments().getString("eventID");
        if (Configuration.isInternetConnection(getActivity())) {
            String userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
            String userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
            if (eventID == null) {
                new EventApi().execute(userID, userType);
            } else {
                // Detail mode hides the list; the detail layout appears only after a successful
                // reply.
                eventList.setVisibility(View.GONE);
                new EventDetailApi().execute(userID, userType, eventID);
            }
        } else {
            // When offline, nothing is requested, and the screen stays empty apart from the
            // snackbar.
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
        }
        return view;
    }

    // One row per event from EventListBean's lists, which the webservice fills
    public static ArrayList<String> getEventRows() {
        // Each row has three lines: the title, then "from-date from-time - to-date to-time", then
        // the location. For example: "Sports Day\nMon 9:00 - Mon 13:00\nField". The loop runs over
        // EventID's size, so every other list must hold at least that many entries.
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < EventListBean.EventID.size(); i++) {
            rows.add(EventListBean.EventTitle.get(i) + "\n" + EventListBean.EventFrom.get(i) + " " + EventListBean.EventFromTim.get(i)
                    + " - " + EventListBean.EventTo.get(i) + " " + EventListBean.EventToTim.get(i) + "\n" + EventListBean.EventLocate.get(i));
        }
        return rows;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreateView; it acts as Back.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the event list; the params are the user id and then the user type.
     */
    public class EventApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying EventID before the call means that if the webservice adds nothing, the loop
            // in getEventRows runs zero times and the no-event text shows.
            EventListBean.EventID.clear();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread. The returned string is ignored by onPostExecute, where
            // the size of EventID alone decides what is shown.
            return new EventListWebservice().gettingEvents(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            ArrayList<String> rows = getEventRows();
            eventList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            // With zero events the adapter is empty and the no-event text becomes visible;
            // otherwise that text is hidden.
            noEventText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads one event; the params are the user id, the user type and the event id, in that order.
     */
    public class EventDetailApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return new EventDetailWebservice().gettingEvents(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Any reply other than constant.WS_SUCCESS, compared ignoring case, shows the no-event
            // text and keeps the detail layout hidden. On success the views are filled from
            // EventDetailBean's static fields. A GoingStat of "1" picks the you-are-going string,
            // and any other value picks the plain going string; both are formatted with GoingNumb
            // and IgnoreNumb.
            if (!constant.WS_SUCCESS.equalsIgnoreCase(s)) {
                noEventText.setVisibility(View.VISIBLE);
                return;
            }
            ((Toolbar) view.findViewById(R.id.event_toolbar)).setTitle(EventDetailBean.EventTitle);
            ((TextView) view.findViewById(R.id.event_detail_title)).setText(EventDetailBean.EventTitle);
            ((TextView) view.findViewById(R.id.event_detail_when)).setText(getString(R.string.event_when, EventDetailBean.EventFrom,
                    EventDetailBean.EventFromTim, EventDetailBean.EventTo, EventDetailBean.EventToTim));
            ((TextView) view.findViewById(R.id.event_detail_place)).setText(EventDetailBean.EventLocat);
            ((TextView) view.findViewById(R.id.event_detail_desc)).setText(Html.fromHtml(EventDetailBean.EventDesc));
            ((TextView) view.findViewById(R.id.event_detail_going)).setText(getString(EventDetailBean.GoingStat.equals("1")
                    ? R.string.event_you_go : R.string.event_going, EventDetailBean.GoingNumb, EventDetailBean.IgnoreNumb));
            ImageView photo = view.findViewById(R.id.event_detail_image);
            // EventImag may hold several comma-separated image addresses, and only the first is
            // loaded. An empty value skips loading, so the view keeps its layout default.
            if (!EventDetailBean.EventImag.isEmpty()) {
                // If the load fails, the system error icon is shown instead.
                Picasso.with(getActivity()).load(EventDetailBean.EventImag.split(",")[0]).error(android.R.drawable.stat_notify_error).into(photo);
            }
            // Made visible last, so the layout appears only after every field has been filled.
            view.findViewById(R.id.event_detail_layout).setVisibility(View.VISIBLE);
        }
    }
}
