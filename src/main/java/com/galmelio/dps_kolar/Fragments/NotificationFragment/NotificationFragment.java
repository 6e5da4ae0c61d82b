/*
 * Fetches the signed-in user's notifications with a Volley GET and lists them in a RecyclerView.
 * init checks connectivity and passes the stored user id and type to fetchNotificationList, which
 * shows a non-cancelable progress dialog and sends the request on a new queue. The response
 * callback parses the JSON into model and attaches an adapter only once at least one item has been
 * read. The success and error callbacks both dismiss the dialog and stop the queue.
 */
package com.galmelio.dps_kolar.Fragments.NotificationFragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galmelio.dps_kolar.Adapter.NotificaitonAdapter.NotificationAdapter;
import com.galmelio.dps_kolar.Bean.NotificationModel.NotificationModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private NotificationAdapter notificationAdapter;
    /**
     * Shared by the response callback, which clears and refills it, and by the adapter, which is
     * given this same list.
     */
    private ArrayList<NotificationModel> model =new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.notification_fragment_layout,container,false);
        init();
        return view;
    }

    private void init() {
        recyclerView=view.findViewById(R.id.notifications_recyclerView);
        if(Configuration.isInternetConnection(getContext())){
            fetchNotificationList(Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id),Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type));
        }
        else{
            // Offline, only a toast is shown and no adapter is attached, so the list stays empty.
            Toast.makeText(getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
        }

    }

    //Attaches an adapter over the loaded notification list
    private void setupRecylerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call makes a new adapter over the same model list rather than notifying an existing
        // one.
        notificationAdapter=new NotificationAdapter(getContext(),model);
        recyclerView.setAdapter(notificationAdapter);
    }

    private void fetchNotificationList(String id,String type){
        ProgressDialog progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Fetching Notifications");
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        // Set after show, but before the user can act, so the dialog can only be closed by the
        // callbacks below.
        progressDialog.setCancelable(false);

        // A new queue is created for each fetch, and both callbacks stop it once the single
        // request has finished.
        RequestQueue volleyQueue= Volley.newRequestQueue(getContext());
        // For id "12" and type "parent", the query part becomes "?userID=12&userType=parent",
        // appended to WS_URL plus NOTIFICATION_LIST.
        String url=constant.WS_URL+constant.NOTIFICATION_LIST+"?userID="+id+"&userType="+type;

        //Formating date coming from server
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.ENGLISH);

        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, response -> {
            try{
                // The reply must be a JSON array whose first object carries "result"; any value
                // other than "success" leaves model and the screen unchanged.
                JSONArray responseJsonArray=new JSONArray(response);
                JSONObject responseJsonObject=responseJsonArray.getJSONObject(0);
                if(responseJsonObject.getString("result").equals("success")){
                    JSONArray dataArray=responseJsonObject.getJSONArray("data");

                    // model is cleared before the length check, so an empty data array still
                    // empties it; the early return still runs the finally block.
                    model.clear();
                    if(dataArray.length()==0){
                        return;
                    }
                    else{
                        for(int j=0;j<dataArray.length();j++){
                            JSONObject dataJsonObject=dataArray.getJSONObject(j);
                            String title=dataJsonObject.getString("title");
                            String link=dataJsonObject.getString("link");
                            String date=dataJsonObject.getString("added_on");
                            String category=dataJsonObject.getString("category");
                            String extraParams=dataJsonObject.getString("extra_perameters");


                            // A parse failure or a missing key throws into the catch below; items
                            // already added stay in model, but no adapter is attached.
                            Date date1=simpleDateFormat.parse(date);
                            Calendar calendar=Calendar.getInstance();
                            calendar.setTime(date1);
                            // Calendar.MONTH is zero-based and indexes constant.months directly;
                            // month index 2 with day 5 gives months[2] + " 5," followed by the
                            // year, with no space after the comma.
                            String myDate=constant.months[calendar.get(Calendar.MONTH)]+" "+calendar.get(Calendar.DAY_OF_MONTH)+","+calendar.get(Calendar.YEAR);
                            model.add(new NotificationModel(title,link,myDate,category,extraParams));
                        }
                        // Called once, after the loop, so the adapter sees the whole parsed list.
                        setupRecylerView();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                progressDialog.dismiss();
                volleyQueue.stop();
            }
        }, error -> {
            Log.e("Error","in Notifiaction"+error.getMessage());
            progressDialog.dismiss();
            volleyQueue.stop();
        });
        volleyQueue.add(stringRequest);
    }
}
