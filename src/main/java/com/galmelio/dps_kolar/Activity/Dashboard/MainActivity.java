package com.galmelio.dps_kolar.Activity.Dashboard;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Fragments.More.MoreFragment;
import com.galmelio.dps_kolar.Fragments.NewHomeFragment.StudentMainHomeFragment;
import com.galmelio.dps_kolar.Fragments.NotificationFragment.NotificationFragment;
import com.galmelio.dps_kolar.Fragments.Profile.ProfileFragment;
import com.galmelio.dps_kolar.Helper.BottomNavigationHelper;
import com.galmelio.dps_kolar.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/*
 * The old UI's dashboard, opened after sign-in (a student directly, a parent once a child is picked)
 * and from a notification. Its fragments go into one container through loadFragmentInner; the bottom
 * bar (home, notifications, more, profile) lies over the content. Each fragment sets its own toolbar
 * and handles its home-as-up (logout on the home tabs, back elsewhere), so nothing here consumes it.
 */
public class MainActivity extends AppCompatActivity {

    private static FragmentManager fragmentManager;
    private BottomNavigationView bottomNavigationView;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    private void init() {
        fragmentManager = getSupportFragmentManager();
        bottomNavigationView = findViewById(R.id.main_bottom_nav);
        BottomNavigationHelper.disableShiftMode(bottomNavigationView);
        loadFragmentInner(new StudentMainHomeFragment(), false);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bottom_nav_home:
                    loadFragmentInner(new StudentMainHomeFragment(), false);
                    return true;
                case R.id.bottom_nav_assess:
                    loadFragmentInner(new NotificationFragment(), false);
                    return true;
                case R.id.bottom_nav_mor:
                    loadFragmentInner(new MoreFragment(), false);
                    return true;
                case R.id.bottom_nav_profile:
                    loadFragmentInner(new ProfileFragment(), false);
                    return true;
            }
            return false;
        });
    }

    // Replaces the shown fragment; with isAdd, Back returns to the one before it
    public static void loadFragmentInner(Fragment fragment, boolean isAdd) {
        FragmentTransaction transction = fragmentManager.beginTransaction();
        if (isAdd) {
            transction.addToBackStack(fragment.getClass().getSimpleName());
            MainBean.mainBack = false;
        } else {
            MainBean.mainBack = true;
        }
        transction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transction.replace(R.id.main_dash_layout, fragment);
        transction.commit();
    }

    // Back pops a fragment opened on top of a tab; on a tab, a second press within 2 s leaves the app
    @Override
    public void onBackPressed() {
        if (!MainBean.mainBack && fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if (doubleBackToExitPressedOnce) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    // Room under a list's last row, so that the bottom bar does not cover it
    public static class BottomDecorationOffset extends RecyclerView.ItemDecoration {
        private final int bottomOffset;

        public BottomDecorationOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
                outRect.bottom = bottomOffset;
            }
        }
    }
}
