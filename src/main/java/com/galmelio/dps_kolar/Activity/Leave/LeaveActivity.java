/*
 * Hosts the leave screens: a toolbar with a back arrow and a bottom navigation bar that swaps a
 * history fragment and a request fragment into one frame. Students get no bottom bar, so they only
 * ever see the history. The toolbar and fragment manager sit in static fields set in init, and the
 * public static loadFragement reads them. It therefore works only after an instance has run init,
 * and it acts on the most recently created instance.
 */
package com.galmelio.dps_kolar.Activity.Leave;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Fragments.Leave.LeaveHistoryFragment;
import com.galmelio.dps_kolar.Fragments.Leave.RequestLeaveFragment;
import com.galmelio.dps_kolar.R;

public class LeaveActivity extends AppCompatActivity {

    Context context;
    /**
     * Static and assigned in init; loadFragement, being static, has no other way to reach it.
     */
    private static FragmentManager fragmentManager;

    static Toolbar toolbar;
    /**
     * Public and static, so other classes can reach the bar directly.
     */
    public static BottomNavigationView bottomNavigationView;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);

        init();
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager == getSupportFragmentManager())
            fragmentManager = null;
        if (toolbar == findViewById(R.id.leave_toolbar))
            toolbar = null;
        if (bottomNavigationView == findViewById(R.id.leave_bottomNavigationView))
            bottomNavigationView = null;
        super.onDestroy();
    }

    private void init()
    {
        context = getApplicationContext();

        toolbar = findViewById(R.id.leave_toolbar);
        // Must be set before setupBottomNav, which loads the first fragment through loadFragement.
        fragmentManager = getSupportFragmentManager();

        bottomNavigationView  = findViewById(R.id.leave_bottomNavigationView);

        setupTabBar();
        setupBottomNav();
    }

    private void setupTabBar()
    {
        setSupportActionBar(toolbar);

        // getSupportActionBar returns this toolbar only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
    }


    private void setupBottomNav()
    {
        String user_type = Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_type);
        // Compared ignoring case; hiding the bar for students leaves them on the history fragment
        // with no way to switch.
        if (user_type.equalsIgnoreCase(constant.STUDENT))
        {
            bottomNavigationView.setVisibility(View.GONE);
        }

        fragment = new LeaveHistoryFragment();
        // History is the starting page for every user type; false keeps it off the back stack, so
        // back leaves the activity.
        loadFragement(fragment, "History", false);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId())
                {
                    case R.id.leave_history_id:
                    {
                        fragment = new LeaveHistoryFragment();
                        loadFragement(fragment, "History",false);
                        break;
                    }
                    case R.id.leave_request_id:
                    {
                        fragment = new RequestLeaveFragment();
                        loadFragement(fragment, "Request Leave",false);
                        break;
                    }
                }
                // Returning true marks the tapped item selected even if its id matches neither
                // case.
                return true;
            }
        });
    }


    public static void loadFragement(Fragment fragment, String tag, Boolean addtoBackStack)
    {
        // The tag is also shown as the toolbar subtitle, e.g. "History" or "Request Leave".
        toolbar.setSubtitle(tag);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addtoBackStack)
        {
            // The back stack entry is named after the fragment's simple class name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Replace removes whatever fragment is currently in the frame.
        transaction.replace(R.id.leave_main_frame, fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow simply closes the activity.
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
