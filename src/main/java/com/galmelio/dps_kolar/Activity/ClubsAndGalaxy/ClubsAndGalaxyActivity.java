/*
 * Each bottom bar tap builds a fresh ClubsFragment, passes it the chosen label and makes that
 * label the toolbar title. The new fragment then replaces whatever is in the frame. No back-stack
 * entry is added, so Back leaves the activity rather than switching tabs.
 */
package com.galmelio.dps_kolar.Activity.ClubsAndGalaxy;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galmelio.dps_kolar.Fragments.ClubsGalaxyFragments.ClubsFragment;
import com.galmelio.dps_kolar.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/*
 * The student's club and galaxy (council), one ClubsFragment each, chosen with the bottom bar;
 * the club opens first.
 */
public class ClubsAndGalaxyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clubs_and_galaxy);

        Toolbar toolbar = findViewById(R.id.clubs_galaxy_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        BottomNavigationView bottomNavigationView = findViewById(R.id.clubs_galaxy_bottom_nav);
        // This runs before the listener is attached, so the first screen appears without any tap.
        loadFragment(getString(R.string.club));
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Any item other than the galaxy one maps to the club label.
            loadFragment(getString(item.getItemId() == R.id.clubs_galaxy_nav_galaxy ? R.string.galaxy : R.string.club));
            return true;
        });
    }

    private void loadFragment(String type) {
        ClubsFragment fragment = new ClubsFragment();
        Bundle args = new Bundle();
        // The fragment receives the localized label text itself, not a resource id, so editing the
        // string resource changes the value it gets.
        args.putString("Type", type);
        fragment.setArguments(args);
        getSupportActionBar().setTitle(type);
        getSupportFragmentManager().beginTransaction().replace(R.id.clubs_galaxy_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow acts like the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
