/*
 * Shows a calendar view above a list of calendar cells, with an up arrow in the action bar that
 * goes back. onCreate inflates the layout before init runs, because every later findViewById needs
 * those views to exist. init then sets up the toolbar, the date listener and the list, in that
 * order. The list holds three identical cells from an adapter that is filled once.
 */
package com.galmelio.dps_kolar.Activity.StudentCalendarActivity

import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class StudentMainCalendarActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_main_calendar)
        init()
    }

    private fun init() {
        setupTabBar()
        val calendarView = findViewById<CalendarView>(R.id.calendarView_calendarID)
        // CalendarView months start at zero, so the message adds one; month 0 is shown as 1.
        calendarView?.setOnDateChangeListener { view, year, month, dayOfMonth ->
            val msg = "Selected date is $dayOfMonth/${month+1}/$year"
        }
        setupRecyclerView()
    }

    private fun setupTabBar() {
        // The cast throws if the view with this id is missing or is not a Toolbar.
        val toolbar = findViewById<View>(R.id.calendar_layout_toolbar) as androidx.appcompat.widget.Toolbar
        toolbar.findViewById<Toolbar>(R.id.customTitleName).apply {
            // setSupportActionBar must run before the next lines, or supportActionBar is null and
            // the up arrow is never enabled.
            setSupportActionBar(this)

        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    if (supportActionBar != null) {
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    }

    private fun setupRecyclerView() {
        // Three fixed cells are added; CalendarCell binds nothing, so they all look the same.
        val adapter = GroupAdapter<ViewHolder>().apply {
            add(CalendarCell())
            add(CalendarCell())
            add(CalendarCell())
        }

        findViewById<RecyclerView>(R.id.calendar_View_recycler_view).apply {
            this.adapter = adapter
        }

    }

    private fun fetchCalendarData(username: String, usertype: String, date: String) {
        val queue = Volley.newRequestQueue(this)
    }

    /**
     * The up arrow acts like back, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
