package com.galmelio.dps_kolar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lays the screen out at phone size and gives every shown text on it, dialogs and snackbars included. */
fun texts(activity: Activity): List<String> {
    val root = activity.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    val found = mutableListOf<String>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) found.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return found
}

/** Waits until [activity]'s texts stop changing for a second (its calls have been answered). */
fun settle(activity: Activity) {
    var last = texts(activity)
    var stableSince = System.currentTimeMillis()
    val deadline = stableSince + 20_000
    while (System.currentTimeMillis() - stableSince < 1000 && System.currentTimeMillis() < deadline) {
        waitUntil { true }
        Thread.sleep(100)
        val now = texts(activity)
        if (now != last) { last = now; stableSince = System.currentTimeMillis() }
    }
}

/** Waits until [from] starts another activity, then creates, shows and settles that one. */
fun next(from: Activity): Activity {
    var intent: Intent? = null
    waitUntil { shadowOf(from).peekNextStartedActivity()?.also { intent = it } != null }
    shadowOf(from).nextStartedActivity
    val activity = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
    settle(activity)
    return activity
}
