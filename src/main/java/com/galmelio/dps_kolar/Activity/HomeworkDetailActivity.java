/*
 * Shows one homework entry: it reads the homework id from the launching intent, requests that
 * entry from the web service, and fills the date range, instructions, subject and an attachment
 * grid. onCreate calls init, which binds the views and starts the request only when Configuration
 * reports a connection; otherwise it shows a snackbar and fetches nothing. The Volley callback
 * parses the reply, updates the labels and builds the attachments array that setupRecyclerView
 * hands to the adapter.
 */
package com.galmelio.dps_kolar.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.HomeworkDetailAttachmentsAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Helper.Helpers;
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.SchoolApplication;
import com.galmelio.dps_kolar.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView homeworkDateLabel,instructionsLabel,SubjectTitle;
    RecyclerView recyclerView;
    ConstraintLayout homeworkAttachmentsContainer;
    /**
     * Starts empty and only grows, so the grid ends up listing the attachments of every returned
     * assignment.
     */
    String[] attachments = {};
    String homeworkID;
    TSnackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);

        // Must be read before init runs, since init passes it straight into the request URL.
        homeworkID = getIntent().getStringExtra("homeworkID");

        init();
    }

    private void init() {

        toolbar = findViewById(R.id.homework_detail_toolbar);
        homeworkDateLabel = findViewById(R.id.homework_detail_date_label);
        homeworkAttachmentsContainer =  findViewById(R.id.homework_detail_attachments_layout);
        SubjectTitle = findViewById(R.id.homework_detail_subject_name);
        instructionsLabel =  findViewById(R.id.homework_detail_instructions);
        recyclerView = findViewById(R.id.homework_detail_attachments);
        setSupportActionBar(toolbar);

        if (Configuration.isInternetConnection(getApplicationContext())) {
            fetchHomeworkDetails(homeworkID);
        } else {
            MainBean.showSnackbar(snackbar, getApplicationContext(), null, getResources().getString(R.string.check_internet), R.color.materialred);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new adapter over the current attachments array in a two-column vertical grid. It is
     * called again after each assignment that has attachments, so the grid shows the array as
     * built so far.
     */
    private void setupRecyclerView() {

        HomeworkDetailAttachmentsAdapter homeworkDetailAttachmentsAdapter = new HomeworkDetailAttachmentsAdapter(getApplicationContext(),attachments);
        recyclerView.setAdapter(homeworkDetailAttachmentsAdapter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void fetchHomeworkDetails(String homeworkID) {
        // Not cancelable, so it stays up until the finally block of the success callback or the
        // error callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Fetching Practicework");
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestQueue requestQueue = SchoolApplication.Companion.getInstance().getRequestQueue();
        String URL = constant.WS_URL + "fetch_homework_byid?";
        // The id is appended without encoding; for example, id 42 gives fetch_homework_byid?id=42
        // after the base URL.
        String final_URL = URL + "id=" + homeworkID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, final_URL, response -> {
            Log.e("Response", "response "+response);
          try {
              // The reply must be a JSON array whose first element holds the result flag and the
              // assignments array; any other shape throws and is caught below.
              JSONObject result = new JSONArray(response).getJSONObject(0);
              // Any result other than success leaves the screen unfilled, but the dialog is still
              // dismissed.
              if(result.getString("result").equals("success")){
                  JSONArray results = result.getJSONArray("assignments");
                    for(int i=0; i<results.length(); i++) {
                        JSONObject object = results.getJSONObject(i);
                        String subject_ID = object.getString("subject");
                        String attachement = object.getString("attachment");
                        String attachment_path = object.getString("attachment_path");
                        String  notice_title = object.getString("title");
                        String notice_content = object.getString("instructions");
                        String notice_font = object.getString("font_type");
                        String homeworksetdate = object.getString("from_date");
                        String homeworksubmitDate = object.getString("to_date");

                        // The labels are overwritten on every pass, so with several assignments
                        // the last one's dates, instructions and subject stay on screen.
                        homeworkDateLabel.setText(homeworksetdate+" - "+homeworksubmitDate);
                        instructionsLabel.setText(notice_content);

                        // org.json returns a JSON null as the string null, hence the text
                        // comparison.
                        if (!subject_ID.equals("null")){
                            SubjectTitle.setText(subject_ID);
                        } else {
                            SubjectTitle.setText("");
                        }

                        if (!attachement.equals("null")){
                            // Splits the comma-separated list and prefixes each name with
                            // attachment_path; for example, path docs/ with a.pdf,b.jpg adds
                            // docs/a.pdf and docs/b.jpg.
                            String[] send_attachments = attachement.split(",");
                            for (String send_attachment : send_attachments) {
                                attachments = Helpers.append(attachments, attachment_path + send_attachment);
                            }setupRecyclerView();
                        }
                    }

              }
          } catch (Exception e){
              // Parse errors and missing keys end up here, and any labels already set stay as they
              // are.
              e.printStackTrace();
          } finally {
              progressDialog.dismiss();
          }
        }, error -> {
            // Network or server errors are only logged and close the dialog; the user sees no
            // message.
            Log.e("Error","in Hw"+ String.valueOf(error));
            progressDialog.dismiss();
        });

        requestQueue.add(stringRequest);
    }
}
