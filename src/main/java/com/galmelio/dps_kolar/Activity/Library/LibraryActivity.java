/*
 * Hosts a toolbar and a bottom navigation bar that swap three library screens (lost, issued and
 * requested books) into one container, starting with the lost-books screen. init stores the
 * toolbar and fragment manager in static fields so the static loadFragement can be called without
 * an instance. Each tab tap builds a fresh fragment and replaces whatever the container held.
 * onDestroy clears those static fields only when they still point at this instance's objects.
 */
package com.galmelio.dps_kolar.Activity.Library;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmelio.dps_kolar.Fragments.Library.IssuedBookFragment;
import com.galmelio.dps_kolar.Fragments.Library.LostBookFragment;
import com.galmelio.dps_kolar.Fragments.Library.RequestBookFragment;
import com.galmelio.dps_kolar.R;

public class LibraryActivity extends AppCompatActivity {

    private static Context context;
    /**
     * Static so loadFragement can set the subtitle; it is null before init runs and after
     * onDestroy clears it.
     */
    private static Toolbar toolbar;
    private BottomNavigationView bottomNavigationView;
    private static FragmentManager fragmentManager;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        init();
    }

    /**
     * setSupportActionBar must run before the getSupportActionBar calls, otherwise they would
     * return null. fragmentManager must be set before the first loadFragement call below.
     */
    public void init() {
        context = getApplicationContext();

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        fragmentManager = getSupportFragmentManager();

        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.library_bottomNavigationView);
        initBottomNavigation();

        // The initial screen is not put on the back stack, so Back from it leaves the activity.
        fragment = new LostBookFragment();
        loadFragement(fragment, "", false);
    }

    public void initBottomNavigation() {
        // The listener returns true for every item, so the tapped item is shown as selected even
        // when its id matches no case and the container is left unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.library_bottom_lost:
                    fragment = new LostBookFragment();
                    loadFragement(fragment, "", false);
                    break;

                case R.id.library_bottom_issued:
                    fragment = new IssuedBookFragment();
                    loadFragement(fragment, "", false);
                    break;

                case R.id.library_bottom_rqst:
                    fragment = new RequestBookFragment();
                    loadFragement(fragment, "", false);
                    break;
            }
            return true;
        });
    }

    /**
     * Sets the subtitle (an empty string clears it) and replaces the container's content. When
     * isBackstack is true, the replace is recorded under the fragment's simple class name so Back
     * undoes it. Needs init to have run, and isBackstack must be non-null because it is unboxed.
     */
    public static void loadFragement(Fragment fragment, String subTitle, Boolean isBackstack) {
        // load fragment
        toolbar.setSubtitle(subTitle);
        FragmentTransaction transction = fragmentManager.beginTransaction();
        if (isBackstack) {
            transction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transction.replace(R.id.library_main_layout, fragment);
        transction.commit();
    }

    @Override
    protected void onDestroy() {
        // Compares by identity because a newer LibraryActivity may already have overwritten the
        // shared static fields; clearing only this instance's own references leaves that newer
        // instance working.
        if (toolbar == findViewById(R.id.main_toolbar)) {
            toolbar = null;
        }
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, portrait and any other orientation all fall through to nothing, so only the
        // superclass handling applies.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
        }
    }
}
