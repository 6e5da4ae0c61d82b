package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.texts

// Helper of the tests of the dashboard's anecdote, events, gallery and library tiles (issue 6).

/** Taps the card of the home tab's tile titled [title] (its label below is not clickable). */
internal fun tapTile(dashboard: Activity, title: String) {
    texts(dashboard)
    fun find(view: View): TextView? = when {
        view is TextView && view.id == R.id.dashboard_more_title && view.text.toString() == title -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    val label = find(dashboard.window.decorView) ?: throw AssertionError("no tile \"$title\" on " + texts(dashboard))
    (label.parent as View).findViewById<View>(R.id.dashboard_more_cardView).performClick()
}

/** The screen that the tile titled [title] opens, created, shown and settled. */
internal fun openTile(dashboard: Activity, title: String): Activity {
    tapTile(dashboard, title)
    return next(dashboard)
}
