package com.galmelio.dps_kolar.NewUpdate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.grantPermissions
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.texts
import com.galmelio.dps_kolar.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import java.io.File
import java.net.URL

// Helpers of the account and dashboard tests (issue 4), beside the shared ones of Screens.kt.

/** The shown TextViews of [root] laid out 1080 wide and very tall, as if scrolled through: every row of its lists is bound. */
internal fun tallTexts(root: View): List<TextView> {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 40000)
    val found = mutableListOf<TextView>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return found
}

internal fun allTexts(activity: Activity) = tallTexts(activity.window.decorView).map { it.text.toString() }

/** The shown view with the text [text] on [activity], laid out tall. */
internal fun shown(activity: Activity, text: String): TextView =
    tallTexts(activity.window.decorView).firstOrNull { it.text.toString() == text } ?: throw AssertionError("no \"$text\" on " + allTexts(activity))

/** Opens the bottom-navigation tab [item] of [activity], as a tap on it does, and waits for its calls. */
internal fun openTab(activity: Activity, bar: Int, item: Int) {
    activity.findViewById<BottomNavigationView>(bar).selectedItemId = item
    settle(activity)
}

/** The calls the stand-in logged so far (each "GET endpoint {params}"), and what it says it sent. */
internal fun standInLog(): List<String> = File(System.getProperty("stub.server.dir", "target/stub-server"), "server.log").readLines()

/** Taps the shown view with the text [text] on [activity] (or its nearest clickable parent), laid out tall. */
internal fun tap(activity: Activity, text: String) {
    var view: View = shown(activity, text)
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    waitUntil { true }
}

/** Whether the login form refuses [user] with [password] ("Login Failure"). */
internal fun refusedSignIn(user: String, password: String): Boolean {
    grantPermissions()
    val login = Robolectric.buildActivity(LoginUpdateActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.login_user_name).setText(user)
    login.findViewById<EditText>(R.id.login_user_password).setText(password)
    login.findViewById<Button>(R.id.login_button_id).performClick()
    settle(login)
    return texts(login).any { it.startsWith("Login Failure") }
}

/** Puts back a seeded password that a test changed, so that the other tests find the stand-in as seeded. */
internal fun restorePassword(user: String, type: String, current: String) =
    URL("http://www.school-portal.example/school/webservice/change_password?username=$user&usertype=$type" +
        "&old_password=$current&new_password=${user}123").readText()
