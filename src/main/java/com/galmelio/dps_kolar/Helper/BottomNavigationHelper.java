/*
 * Strips the padding from the large label of every item in a bottom navigation bar by walking the
 * children of the bar's internal menu view; errors inside the loop are logged instead of thrown.
 */
package com.galmelio.dps_kolar.Helper;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galmelio.dps_kolar.R;

public class BottomNavigationHelper {
// Removes the padding of each item's large label
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // The first child is assumed to be the menu view, and this cast sits outside the try, so a
        // different child type throws to the caller.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                View largeLabelView = itemView.findViewById(R.id.navigation_bar_item_large_label_view);
                // A missing label view comes back null and fails this check, so that item is
                // skipped.
                if(largeLabelView instanceof TextView){
                    largeLabelView.setPadding(0,0,0,0);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop here, and items already handled keep their zero padding.
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        }
    }
}
