/*
 * Shows a calendar, and when the user picks a day it fetches that day's events for the signed-in
 * user from the web service and lists them under the calendar. The date listener checks
 * connectivity, then calls fetchingCalendarData with the stored user id, the user type and a
 * formatted date. The Volley response is parsed into CalendarModel entries in the shared model
 * list, which setUpRecyclerView binds to the RecyclerView through a CalendarAdapter. No connection
 * produces a toast, and an empty result produces a snackbar.
 */
package com.galmelio.dps_kolar.Activity.StudentCalendarActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.CalendarAdapter;
import com.galmelio.dps_kolar.Bean.CalendarModel;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentCalendarActivity extends AppCompatActivity {
    Toolbar toolbar;
    CalendarView calendarView;
    RecyclerView recyclerView;
    CalendarAdapter calendarAdapter;
    private TSnackbar snackbar;
    /**
     * Shared by the response handler and the adapter; each answer replaces its contents.
     */
    private ArrayList<CalendarModel> model = new ArrayList<>();
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_main_file);
        init();
    }

    private void init(){
        toolbar=findViewById(R.id.calendar_main_layout_toolbar);
        calendarView=findViewById(R.id.calendar_view_main_ID);
        recyclerView=findViewById(R.id.calendar_recyler_view);
        setSupportActionBar(toolbar);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence month+1. For example, day 5 with month
                // index 0 becomes "5-1-" followed by the year, with no zero padding.
                if (Configuration.isInternetConnection(getApplicationContext()))
                fetchingCalendarData(Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.user_id),Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.user_type),dayOfMonth+"-"+(month+1)+"-"+year);
                else
                    Toast.makeText(getApplicationContext(),R.string.check_internet,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Each call creates a new adapter and layout manager over the same model list, replacing
     * whatever the RecyclerView showed before.
     */
    private void setUpRecyclerView() {
        calendarAdapter = new CalendarAdapter(getApplicationContext(), model);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(calendarAdapter);
    }

    /**
     * Appends six identical fixed entries to model and then binds the adapter so they are
     * displayed.
     */
    private void fetchData() {
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        model.add(new CalendarModel("23 Jul,2019", "25 Aug ,2019", "10:00AM", "1:30PM", "Events Title", "mere senior ko ladki nahi milti ", "Event"));
        setUpRecyclerView();
    }

    private void fetchingCalendarData(String username,String usertype,String date){
        String params = "?username="+username+"&usertype="+usertype+"&date="+date;
        // The query parameters are appended directly to constant.WS_URL plus
        // constant.STUDENT_CALENDAR.
        String apiToCall = constant.WS_URL+constant.STUDENT_CALENDAR+params;
        Log.e("URL is ","url - >"+apiToCall);
        model.clear();
        setUpRecyclerView();
           // Volley runs this callback on the main thread, so it can update the views directly.
           StringRequest request = new StringRequest(Request.Method.GET, apiToCall, response -> {
            Log.e("Response is ","-->"+response);
            try {
                JSONArray jsonArray =new JSONArray(response);
                // The response must be a JSON array whose first element carries "result" and
                // "data". A different shape throws JSONException, which the catch below handles.
                JSONObject json= jsonArray.getJSONObject(0);
                // Only a "success" result is handled. Any other value leaves the list empty.
                if (json.getString("result").equals("success")) {
                        JSONArray array = json.getJSONArray("data");
                        model.clear();
                        setUpRecyclerView();
                        if (!(array.length() == 0)) {
                                for (int i = 0; i < array.length(); i++) {
                                    // Each event object must contain all seven keys. If one is
                                    // missing, getString throws, the loop stops, and entries
                                    // already appended stay in model.
                                    JSONObject object = array.getJSONObject(i);
                                    String start_date = object.getString("start_date");
                                    String end_date = object.getString("end_date");
                                    String from_time = object.getString("from_time");
                                    String to_time = object.getString("to_time");
                                    String title = object.getString("title");
                                    String description = object.getString("description");
                                    String type = object.getString("type");
                                    model.add(new CalendarModel(start_date, end_date, from_time, to_time, title, description, type));
                                    setUpRecyclerView();
                                }

                        } else {
                            // Reached when the server reports success but returns an empty data
                            // array.
                            MainBean.showSnackbar(snackbar, getApplicationContext(), null, "No Events Were Found ", R.color.material_orange);
                        }
                }
            } catch (JSONException e) {
                // Parse failures are only logged; the user sees no message.
                e.printStackTrace();
            }
        }, error -> Log.e("Error is ","-->"+error.getMessage()));
        // One request queue is created on first use and reused for later date selections.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's home arrow behaves like the system Back key, and the event is
                // consumed.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
