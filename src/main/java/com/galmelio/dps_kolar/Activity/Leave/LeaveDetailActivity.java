/*
 * Shows one leave request as read-only text, filled entirely from intent extras supplied by the
 * caller. The extras are the teacher name, details, title, from and to dates, status, reason and
 * request time. init binds the views, setupView fills them, mapping the status code to a label and
 * showing the reason section only when a reason is given, and setupTabBar installs the toolbar
 * whose back arrow closes the screen.
 */
package com.galmelio.dps_kolar.Activity.Leave;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galmelio.dps_kolar.R;

public class LeaveDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtToTeacher;
    TextView txtRequestedOn;
    TextView txtLeavePeriod;
    TextView txtLeaveDetail;
    TextView txtLeaveTitle;
    TextView txtStatus;
    TextView txtReason;
    TextView reasonHeader;

    /**
     * Copies of the intent extras, set once in setupView.
     */
    String str_teacher;
    String str_leaveDetail;
    String str_leaveTitle;
    String str_period;
    String str_status;
    String str_reason;
    String str_requestOn;


    /**
     * Wraps the reason text; hidden and shown together with txtReason and reasonHeader.
     */
    ConstraintLayout reasonContainer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_detail_main_layout);

        init();
    }

    private void init()
    {
        toolbar = findViewById(R.id.leave_detail_toolbar);
        txtToTeacher = findViewById(R.id.leave_detail_teacher_name);
        txtRequestedOn = findViewById(R.id.leave_detail_requestedOn);
        txtLeavePeriod = findViewById(R.id.leave_detail_period_textView);
        txtLeaveDetail = findViewById(R.id.leave_detail_detailss);
        txtLeaveTitle = findViewById(R.id.leave_detail_title);
        txtStatus = findViewById(R.id.leave_detail_status_text);
        txtReason = findViewById(R.id.leave_detail_reason_text);
        reasonHeader = findViewById(R.id.leave_detail_reason_header_text);

        reasonContainer = findViewById(R.id.leave_detail_reason_container);

        // Views must be bound before setupView writes to them.
        setupView();
        setupTabBar();
    }


    private void setupView()
    {
        Intent intent = getIntent();

         str_teacher = intent.getStringExtra("teacher_name");
         str_leaveDetail = intent.getStringExtra("details");
         str_leaveTitle = intent.getStringExtra("title");
         // The two dates are joined with a dash, e.g. "A" and "B" give "A-B"; a missing extra
         // appears as the word null because of string concatenation.
         str_period = intent.getStringExtra("from_leave") + "-" + intent.getStringExtra("to_leave");
         str_status = intent.getStringExtra("status");
         str_reason = intent.getStringExtra("reason");
         str_requestOn = intent.getStringExtra("requested_on");

         Log.e("Intent", "REason" + str_reason);

        txtToTeacher.setText(str_teacher);
        txtRequestedOn.setText(str_requestOn);
        txtLeavePeriod.setText(str_period);
        txtLeaveTitle.setText(str_leaveTitle);
        txtLeaveDetail.setText(str_leaveDetail);

        // Only the codes "0", "1" and "2" set a label; any other value leaves the status text as
        // the layout defines it.
        switch (str_status) {
            case "0": {
                txtStatus.setText("Pending");
                break;
            }
            case "1": {
                txtStatus.setText("Approved");
                break;
            }
            case "2": {
                txtStatus.setText("Not Approved");
                break;
            }
        }
        // An empty reason hides the text, its container and its header; any other value, e.g.
        // "Unwell", shows all three and sets the text.
        if (str_reason.equals("")) {
            txtReason.setVisibility(View.GONE);
            reasonContainer.setVisibility(View.GONE);
            reasonHeader.setVisibility(View.GONE);
        } else {
            txtReason.setVisibility(View.VISIBLE);
            reasonContainer.setVisibility(View.VISIBLE);
            reasonHeader.setVisibility(View.VISIBLE);
            txtReason.setText(str_reason);
        }
    }
    private void setupTabBar()
    {
        setSupportActionBar(toolbar);

        // Relies on setSupportActionBar above, otherwise getSupportActionBar has no toolbar to
        // configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow finishes this screen, returning to whichever activity opened it.
            case android.R.id.home:
            {
                finish();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
