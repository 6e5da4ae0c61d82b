/*
 * Shows PTI screens in one container: a list by default and a request form, switched from a bottom
 * navigation bar that is hidden for student users. The FragmentManager and the bar are kept in
 * static fields, so the static loadInnerFragment can be called without a reference to the
 * activity. This works only after init has run in onCreate. init must also come before
 * initBottomView, because initBottomView uses the bar that init looks up.
 */
package com.galmelio.dps_kolar.Activity.PTI;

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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Fragments.Pti.PtiListFragment;
import com.galmelio.dps_kolar.Fragments.Pti.PtiRequestFragment;
import com.galmelio.dps_kolar.Helper.BottomNavigationHelper;
import com.galmelio.dps_kolar.R;

public class PtiActivity extends AppCompatActivity {
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Set in init and read by the static loadInnerFragment. It refers to the manager of the most
     * recently created PtiActivity until that activity is destroyed.
     */
    private static FragmentManager fragmentManager;
    private Toolbar toolbar;
    /**
     * Public and static, so other code can reach the bar. It is reassigned on each onCreate.
     */
    public static BottomNavigationView bottomNavigationView;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pti);
        init();
        initBottomView();
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
        if (bottomNavigationView == findViewById(R.id.pti_bottom_nav)) {
            bottomNavigationView = null;
        }
        super.onDestroy();
    }

    public void init(){
        toolbar = findViewById(R.id.pti_toolbar);
        collapsingToolbarLayout = findViewById(R.id.pti_collapse_tool);
        bottomNavigationView = findViewById(R.id.pti_bottom_nav);
        fragmentManager = getSupportFragmentManager();
        BottomNavigationHelper.disableShiftMode(bottomNavigationView);
        // A null tint list makes the bar draw each icon in its own colours instead of tinting it
        // by selection state.
        bottomNavigationView.setItemIconTintList(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        fragment = new PtiListFragment();
        loadInnerFragment(fragment,false);
    }

    public void initBottomView(){
        // Compares the stored user type with STUDENT, ignoring case. Students have the bar removed
        // from the layout, so they only ever see the list fragment loaded in init, even though the
        // listener is still registered.
        if (Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.user_type).equalsIgnoreCase(constant.STUDENT)){
            bottomNavigationView.setVisibility(View.GONE);
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_nav_pti:
                        fragment = new PtiListFragment();
                        loadInnerFragment(fragment, false);
                        return true;

                    case R.id.bottom_nav_request_pti:
                        fragment = new PtiRequestFragment();
                        loadInnerFragment(fragment, false);
                        return true;

                }
                return false;
            }
        });
    }

    /**
     * Static, so it depends on fragmentManager having been set by init. If addToStack is true, the
     * replacement is recorded under the fragment's class name and Back undoes it.
     */
    public static void loadInnerFragment(Fragment fragment,boolean addToStack){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToStack)
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(R.id.pti_main_lay,fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                // After triggering Back, execution breaks out to the super call below instead of
                // returning true here.
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
