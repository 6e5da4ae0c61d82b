package com.galmelio.dps_kolar

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.Activity.Login.LoginActivity
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** The shown TextViews (with some text) of [root], laid out 1080 wide and [height] tall. */
private fun laidOut(root: View, height: Int): List<TextView> {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, height)
    val found = mutableListOf<TextView>()
    fun walk(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return found
}

/** Lays the screen out at phone size and gives every shown text on it, dialogs and snackbars included. */
fun texts(activity: Activity): List<String> = laidOut(activity.window.decorView, 1920).map { it.text.toString() }

/** The shown TextViews of [root] laid out 1080 wide and very tall, as if scrolled through: every row of its lists is bound. */
fun tallTexts(root: View): List<TextView> = laidOut(root, 40000)

/** Every shown text of [activity] laid out very tall, as tallTexts. */
fun allTexts(activity: Activity) = tallTexts(activity.window.decorView).map { it.text.toString() }

/** The shown view with the text [text] on [activity], laid out [height] tall (by default very tall). */
fun shown(activity: Activity, text: String, height: Int = 40000): TextView =
    laidOut(activity.window.decorView, height).firstOrNull { it.text.toString() == text }
        ?: throw AssertionError("no \"$text\" on " + laidOut(activity.window.decorView, height).map { it.text.toString() })

/** Taps the shown view with the text [text] on [activity] (or its nearest clickable parent), laid out [height] tall (by default very tall). */
fun tap(activity: Activity, text: String, height: Int = 40000) {
    var view: View = shown(activity, text, height)
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    waitUntil { true }
}

/** The view [id] in the row (or card) that shows [text] on [activity], laid out very tall. */
fun inRowOf(activity: Activity, text: String, id: Int): View {
    var row: View = shown(activity, text)
    while (row.findViewById<View>(id) == null) row = row.parent as View
    return row.findViewById(id)
}

/** Clicks the shown view whose text is [text] (or its nearest clickable parent), after laying the screen out at phone size. */
fun clickText(activity: Activity, text: String) = tap(activity, text, 1920)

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

/**
 * Waits until [from] (or the application) starts another activity, then creates, shows and settles that one; gives its
 * controller, so that the screen can be left and come back to as Android does.
 */
fun opened(from: Activity): ActivityController<Activity> {
    var intent: Intent? = null
    val app = shadowOf(from.application)
    waitUntil { (shadowOf(from).peekNextStartedActivity() ?: app.peekNextStartedActivity())?.also { intent = it } != null }
    if (shadowOf(from).nextStartedActivity == null) app.nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val controller = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup()
    settle(controller.get())
    return controller
}

/** Waits until [from] (or the application) starts another activity, then creates, shows and settles that one. */
fun next(from: Activity): Activity = opened(from).get()

/** The login form (the stand-in running, the permissions granted) with [user] and [password] typed in and its button pressed. */
fun submitLogin(user: String, password: String): LoginUpdateActivity {
    StandIn.start()
    grantPermissions()
    val login = Robolectric.buildActivity(LoginUpdateActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.login_user_name).setText(user)
    login.findViewById<EditText>(R.id.login_user_password).setText(password)
    login.findViewById<Button>(R.id.login_button_id).performClick()
    return login
}

/** Types [user] and [password] into the older Java UI's login form (the stand-in running, the permissions granted) and presses its button. */
fun submitOldLogin(user: String, password: String): LoginActivity {
    StandIn.start()
    grantPermissions()
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.enter_user_txt).setText(user)
    login.findViewById<EditText>(R.id.enter_pass_txt).setText(password)
    login.findViewById<Button>(R.id.login_btn).performClick()
    return login
}

/** Signs in through the older Java UI's login form and gives its dashboard (MainActivity on the home tab), settled. */
fun signInOld(user: String, password: String): Activity = next(submitOldLogin(user, password))

/** Signs [parent] (suresh unless said) in through the older Java UI and picks [child]: MainActivity opened for that child. */
fun oldDashboardOf(child: String, parent: String = "suresh"): Activity {
    val login = submitOldLogin(parent, "${parent}123")
    waitUntil { child in texts(login) }
    clickText(login, child)
    return next(login)
}

/** Taps the tile [title] on the older Java UI's home, scrolling its rows of tiles (horizontal lists) until it shows. */
fun tapOldTile(main: Activity, title: String) {
    val root = main.window.decorView
    fun rows(view: View): List<RecyclerView> =
        (if (view is RecyclerView && (view.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
    if (tallTexts(root).none { it.text.toString() == title }) for (row in rows(root)) for (i in 0 until row.adapter!!.itemCount) {
        row.scrollToPosition(i)
        if (tallTexts(root).any { it.text.toString() == title }) return tap(main, title)
    }
    tap(main, title)
}

/** Signs in through the Kotlin UI's login form and gives the screen it lands on, settled. */
fun signIn(user: String, password: String): Activity = next(submitLogin(user, password))

/** Signs suresh in and picks [child] on the picker: the dashboard opened for that child. */
fun dashboardOf(child: String): Activity {
    val picker = signIn("suresh", "suresh123")
    clickText(picker, child)
    return next(picker)
}

/** Taps the card of the home tab's tile titled [title] (its label below is not clickable). */
fun tapTile(dashboard: Activity, title: String) {
    val label = tallTexts(dashboard.window.decorView).firstOrNull { it.id == R.id.dashboard_more_title && it.text.toString() == title }
        ?: throw AssertionError("no tile \"$title\" on " + allTexts(dashboard))
    (label.parent as View).findViewById<View>(R.id.dashboard_more_cardView).performClick()
}

/** The screen that the tile titled [title] opens, created, shown and settled. */
fun openTile(dashboard: Activity, title: String): Activity {
    tapTile(dashboard, title)
    return next(dashboard)
}

/** Scrolls the home feed of [dashboard] until the row [text] shows, taps it and gives the screen it opens, settled. */
fun openFeedRow(dashboard: Activity, text: String): Activity {
    val feed = dashboard.findViewById<RecyclerView>(R.id.home_recycler_view)
    var i = 0
    while (text !in texts(dashboard) && i < feed.adapter!!.itemCount) feed.scrollToPosition(i++)
    clickText(dashboard, text)
    return next(dashboard)
}

/** Opens the bottom-navigation tab [item] of [activity], as a tap on it does, and waits for its calls. */
fun openTab(activity: Activity, bar: Int, item: Int) {
    activity.findViewById<BottomNavigationView>(bar).selectedItemId = item
    settle(activity)
}

/**
 * Taps [day] on the screen's calendar as a finger does: an item click on the grid of days of the page of [day]'s month
 * (each page shows six weeks about its month); then waits for the screen to settle.
 */
fun tapDay(screen: Activity, day: LocalDate) {
    texts(screen)
    fun grids(view: View): List<GridView> =
        if (view is GridView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { grids(view.getChildAt(it)) } else emptyList()
    for (grid in grids(screen.window.decorView).filter { it.count > 15 && it.getItemAtPosition(0) is Date }) {
        val dates = (0 until grid.count).map { (grid.getItemAtPosition(it) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
        if (YearMonth.from(dates[15]) != YearMonth.from(day)) continue
        val at = dates.indexOf(day)
        grid.performItemClick(grid.getChildAt(at - grid.firstVisiblePosition), at, grid.getItemIdAtPosition(at))
        return settle(screen)
    }
    throw AssertionError("no $day on the calendar")
}

/** Taps the date field [id] of [screen] and sets [day] on the date picker it opens. */
fun pickDate(screen: Activity, id: Int, day: LocalDate) {
    screen.findViewById<View>(id).performClick()
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitUntil { !picker.isShowing }
}

/** The day [offset] days from today, as the stand-in's seeded dates are written (2026-06-15). */
fun day(offset: Long): String = LocalDate.now().plusDays(offset).toString()

/** The day [offset] days from today, as the Kotlin UI shows dates (15 Jun 2026). */
fun dayShown(offset: Long): String = LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US))

/** The calls the stand-in logged so far (each "GET endpoint {params}"), and what it says it sent. */
fun standInLog(): List<String> = File(StandIn.dir, "server.log").readLines()

/** Whether the app logged calls to [endpoint] (the Kotlin UI logs each request's URL), all of them over https. */
fun calledOverHttps(endpoint: String) =
    ShadowLog.getLogs().map { it.msg }.filter { "/webservice/$endpoint" in it }.let { it.isNotEmpty() && it.none { "http://" in it } }

/**
 * Turns [screen] while the older UI's background task that [start] begins still runs, as a user may: the task is held
 * until the screen is made again, then finishes and hands its result over, as Android does.
 */
fun turnWhileLoading(screen: Activity, start: () -> Unit) {
    val held = mutableListOf<Runnable>()
    ShadowPausedAsyncTask.overrideExecutor { held.add(it) }
    start()
    screen.recreate()
    ShadowPausedAsyncTask.overrideExecutor(null)
    while (held.isNotEmpty()) held.removeAt(0).run()
    waitUntil { true }
}
