package com.galmelio.dps_kolar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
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

/** Waits until [from] (or the application) starts another activity, then creates, shows and settles that one. */
fun next(from: Activity): Activity {
    var intent: Intent? = null
    val app = shadowOf(from.application)
    waitUntil { (shadowOf(from).peekNextStartedActivity() ?: app.peekNextStartedActivity())?.also { intent = it } != null }
    if (shadowOf(from).nextStartedActivity == null) app.nextStartedActivity
    val activity = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
    settle(activity)
    return activity
}

/** Signs in through the Kotlin UI's login form and gives the screen it lands on, settled. */
fun signIn(user: String, password: String): Activity {
    StandIn.start()
    grantPermissions()
    val login = Robolectric.buildActivity(LoginUpdateActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.login_user_name).setText(user)
    login.findViewById<EditText>(R.id.login_user_password).setText(password)
    login.findViewById<Button>(R.id.login_button_id).performClick()
    return next(login)
}

/** Clicks the shown view whose text is [text] (or its nearest clickable parent), after laying the screen out. */
fun clickText(activity: Activity, text: String) {
    texts(activity)
    fun find(view: View): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    var view = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" on " + texts(activity))
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    waitUntil { true }
}
