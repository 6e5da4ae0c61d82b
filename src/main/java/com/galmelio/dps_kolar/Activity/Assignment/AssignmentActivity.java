/*
 * Hosts the assignment screens in one container under a collapsing toolbar, starting with the
 * subject list fragment. The toolbar, the collapsing layout and the fragment manager are kept in
 * static fields so that the static loadInnerFragment can swap fragments and retitle the bar from
 * other classes. init must run first, or those fields are null.
 */
package com.galmelio.dps_kolar.Activity.Assignment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Fragments.Assignment.AssigmentSubjectFragment;
import com.galmelio.dps_kolar.R;

public class AssignmentActivity extends AppCompatActivity {

    public static Toolbar toolbar;
    private static FragmentManager fragmentManager;
    private Fragment fragment;
    public static CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignment_main_layout);
        init();

    }

    private void init() {
        toolbar=findViewById(R.id.assignment_toolbar);
        collapsingToolbarLayout = findViewById(R.id.assignment_collapse);
        fragmentManager = getSupportFragmentManager();
        fragment=new AssigmentSubjectFragment();
        setSupportActionBar(toolbar);
        // The first fragment is not added to the back stack, so pressing back from it closes the
        // activity.
        loadInnerFragment(fragment, getApplicationContext().getResources().getString(R.string.assignment),false);
        setupTabBar();
    }

    private void setupTabBar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));


    }



    /**
     * Replaces whatever is in the container and sets the title on both the toolbar and the
     * collapsing layout. When isAddToBackStack is true, the transaction is recorded under the
     * fragment's simple class name, so back restores the previous fragment.
     */
    public static void loadInnerFragment(Fragment fragment, String toolbarTitle, boolean isAddToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        toolbar.setTitle(toolbarTitle);
        collapsingToolbarLayout.setTitle(toolbarTitle);
        fragmentTransaction.replace(R.id.assignment_main_lay, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Sends the up arrow through onBackPressed, so it pops a stacked fragment before it
            // leaves the activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager == getSupportFragmentManager()) {
            toolbar = null;
            fragmentManager = null;
            collapsingToolbarLayout = null;
        }
        super.onDestroy();
    }



}
