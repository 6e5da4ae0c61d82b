/*
 * The user type and ids come from shared preferences and decide whose reports are shown. If the
 * device is online, TermApi fetches the terms off the main thread while a progress dialog is up.
 * When it finishes, the spinner gets ExamTermBean.termList. Selecting any row but the first loads
 * a report URL into the WebView, taking the term id from ExamTermBean.termListId one index lower.
 * Only termList has the extra prompt row, so the two static lists must stay aligned with that
 * offset of one.
 */
package com.galmelio.dps_kolar.Activity.Exam;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galmelio.dps_kolar.Bean.Exam.ExamTermBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Exam.ExamTermWebservice;

/*
 * Exams: the terms from exam_terms in a spinner (its first row asks to pick one); picking a term shows
 * that term's report card of the student below it.
 */
public class ExamActivity extends AppCompatActivity {

    private Spinner termSpinner;
    private WebView reportView;
    private ProgressDialog progressDialog;
    private String studentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        Toolbar toolbar = findViewById(R.id.exam_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        String userType = Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_type);
        studentID = Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_id);
        // For a parent the reports are those of the chosen child, stored under student_id, not
        // those of the signed-in user id.
        if (userType.equalsIgnoreCase(constant.PARENT))
            studentID = Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.student_id);

        termSpinner = findViewById(R.id.exam_term_spinner);
        reportView = findViewById(R.id.exam_report_webView);
        // A plain WebViewClient keeps page and link loads inside this WebView instead of handing
        // them to a browser.
        reportView.setWebViewClient(new WebViewClient());
        progressDialog = new CustomProgressDialog(this).customprogressbar(this);
        // A transparent window background leaves only the custom progress view visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        termSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row, which the spinner selects once the adapter is set,
                // so no report loads until the user picks a term.
                if (position > 0) {
                    // Example: picking spinner row 2 sends termListId.get(1) as termID, together
                    // with the studentID chosen in onCreate.
                    reportView.loadUrl(constant.WS_URL + constant.TERM_WISE_REPORT + "?studentID=" + studentID
                            + "&termID=" + ExamTermBean.termListId.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (Configuration.isInternetConnection(getApplicationContext())) {
            new TermApi().execute(studentID);
        } else {
            Toast.makeText(getApplicationContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class TermApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs on a background thread, so the network call does not block the UI.
            return new ExamTermWebservice().gettingTerm(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The spinner is filled from the shared static list, so it shows whatever the term
            // webservice left there.
            termSpinner.setAdapter(new ArrayAdapter<>(ExamActivity.this, android.R.layout.simple_list_item_1, ExamTermBean.termList));
        }
    }
}
