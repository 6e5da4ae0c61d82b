// Stand-in for the Groupie library (not served by any registry): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

/** One row of a GroupAdapter: it names its layout, makes its view holder and fills it. */
public abstract class Item<VH extends ViewHolder> {

    /** The layout resource of the row; GroupAdapter also uses it as the view type. */
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Wraps a view inflated from getLayout(). */
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new ViewHolder(itemView);
    }
}
