// Stand-in for the Groupie library (not served by any registry): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder every Item binds to; callers reach the row's views through itemView. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View rootView) {
        super(rootView);
    }
}
