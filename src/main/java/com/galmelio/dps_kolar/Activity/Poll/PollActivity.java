/*
 * Hosts the poll screens in one container under a collapsing toolbar, starting with the poll list
 * titled "Poll". The toolbar views, the FragmentManager and an application context are static, so
 * the static loadFragmentInner can swap the screen and set its title from other classes. It
 * requires init to have run first. Each swap also records in MainBean.mainBack whether the new
 * screen was loaded without a back stack entry.
 */
package com.galmelio.dps_kolar.Activity.Poll;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Fragments.Poll.PollListFragment;
import com.galmelio.dps_kolar.R;

public class PollActivity extends AppCompatActivity {
    public static CollapsingToolbarLayout collapsingToolbarLayout;
    public static Toolbar toolbar;
    private Fragment fragment;
    private static  FragmentManager fragmentManager;
    /**
     * The application context, kept statically and used only to resolve the title colour in
     * loadFragmentInner.
     */
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        init();
    }

    @Override
    protected void onDestroy() {
        if (collapsingToolbarLayout == findViewById(R.id.poll_main_collapseTool))
            collapsingToolbarLayout = null;
        if (toolbar == findViewById(R.id.poll_main_toolbar))
            toolbar = null;
        if (fragmentManager == getSupportFragmentManager())
            fragmentManager = null;
        super.onDestroy();
    }

    public void init(){
        collapsingToolbarLayout = findViewById(R.id.poll_main_collapseTool);
        toolbar = findViewById(R.id.poll_main_toolbar);
        context = getApplicationContext();
        fragment = new PollListFragment();
        fragmentManager = getSupportFragmentManager();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        // The first load uses no back stack, so MainBean.mainBack starts as true.
        loadFragmentInner(fragment,"Poll",false);
    }

    /**
     * The same title is applied to both the collapsing layout and the toolbar, so it matches
     * whether the bar is expanded or collapsed.
     */
    public static void loadFragmentInner(Fragment fragment,String title,boolean addToStack){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        collapsingToolbarLayout.setTitle(title);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(context.getResources().getColor(R.color.colorAccent));
        // mainBack is false when the new screen is pushed onto the back stack and true when it
        // replaces the content outright. For example, the initial list load sets true, and a
        // screen loaded with addToStack true sets false.
        if (addToStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            MainBean.mainBack = false;
        }
        else
            MainBean.mainBack = true;
        transaction.replace(R.id.poll_main_layout,fragment);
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
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
