/*
 * Lets the user switch between five medical screens, shown one at a time in a single container,
 * using a bottom navigation bar under a toolbar with a back arrow. init sets up the toolbar and
 * the bar, registers the tab listener and then shows the room visit screen as the starting
 * content. Each tab tap builds a new fragment and replaces the container's content without a back
 * stack entry, so Back leaves the activity instead of going back through earlier tabs.
 */
package com.galmelio.dps_kolar.Activity.Medical;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmelio.dps_kolar.Fragments.Medical.MedicalAdvisoryFragment;
import com.galmelio.dps_kolar.Fragments.Medical.MedicalChartsFragment;
import com.galmelio.dps_kolar.Fragments.Medical.MedicalReportsFragment;
import com.galmelio.dps_kolar.Fragments.Medical.MedicalVaccineFragment;
import com.galmelio.dps_kolar.Fragments.Medical.RoomVisitFragment;
import com.galmelio.dps_kolar.Helper.BottomNavigationHelper;
import com.galmelio.dps_kolar.R;

public class MedicalActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private BottomNavigationView bottomNavigationView;
    /**
     * Holds the fragment most recently passed to loadInnerFragment. It is reassigned on every tab
     * selection, so earlier instances are not reused.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because every findViewById in init looks up
        // views in it.
        setContentView(R.layout.activity_medical);
        init();
    }

    public void init(){
        toolbar = findViewById(R.id.medical_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the previous
        // line has run, so these calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        bottomNavigationView = findViewById(R.id.medical_bottom_nav);
        BottomNavigationHelper.disableShiftMode(bottomNavigationView);
        // The listener is registered before the first fragment is loaded, so the bar responds to
        // taps from the moment the screen appears.
        initBottomNavigation();
        fragment = new RoomVisitFragment();
        loadInnerFragment(fragment,false);
    }

    public void initBottomNavigation(){
        // Returning true marks the tapped item as selected. The final false leaves the selection
        // unchanged for any id not listed here.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.med_bottom_room:
                    fragment = new RoomVisitFragment();
                    loadInnerFragment(fragment,false);
                    return true;

                case R.id.med_bottom_report:
                    fragment = new MedicalReportsFragment();
                    loadInnerFragment(fragment,false);
                    return true;

                case R.id.med_bottom_charts:
                    fragment = new MedicalChartsFragment();
                    loadInnerFragment(fragment,false);
                    return true;

                case R.id.med_bottom_advisory:
                    fragment = new MedicalAdvisoryFragment();
                    loadInnerFragment(fragment,false);
                    return true;

                case R.id.med_bottom_vaccine:
                    fragment = new MedicalVaccineFragment();
                    loadInnerFragment(fragment,false);
                    return true;
            }
            return false;
        });
    }

    /**
     * The new fragment replaces whatever currently sits in medical_main_layout. When addToStack is
     * true, the change is recorded under the fragment's simple class name so that Back reverses
     * it. commit only schedules the transaction; it does not run immediately.
     */
    public void loadInnerFragment(Fragment fragment,boolean addToStack){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToStack)
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(R.id.medical_main_layout,fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow arrives as android.R.id.home. It is routed to onBackPressed
            // so that it behaves like the system Back key, and true consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;

                default:
                    return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }
}
