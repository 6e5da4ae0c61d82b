// Stand-in for the Groupie library (not served by any registry): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

/** Told which item's row was tapped. */
public interface OnItemClickListener {
    void onItemClick(Item<?> item, View view);
}
