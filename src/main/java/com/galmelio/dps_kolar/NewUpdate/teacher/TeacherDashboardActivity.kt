/*
 * Hosts the teacher's tabbed home screen, where a bottom navigation bar swaps one of five tab
 * fragments into a single container and sets a matching title. init shows the News tab first and
 * then wires the bar, and openFragment performs every swap. openFragment also records in
 * backStackEntry whether the back key should use the double-press exit or normal back-stack
 * handling. The top-left button becomes a logout that clears the stored user type and restarts the
 * login screen in a fresh task.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.NewUpdate.teacher.fragments.TeacherMoreTabFragment
import com.galmelio.dps_kolar.NewUpdate.teacher.fragments.TeacherNewsTabFragment
import com.galmelio.dps_kolar.NewUpdate.teacher.fragments.TeacherNoticeTabFragment
import com.galmelio.dps_kolar.NewUpdate.teacher.fragments.TeacherProfileTabFragment
import com.galmelio.dps_kolar.NewUpdate.teacher.fragments.TeacherPtiTabFragment
import com.galmelio.dps_kolar.R

class TeacherDashboardActivity : BaseActivity() {


    /**
     * Fragment shown at start; tab selections create their own local instances and leave this
     * field unchanged.
     */
    lateinit var fragment: Fragment
    lateinit var bottomNavigation: BottomNavigationView
    /**
     * True when the last swap was not added to the back stack, so onBackPressed uses the
     * double-press exit; set by openFragment.
     */
    var backStackEntry = true
    /**
     * Set by the first back press and reset 2000 ms later; a second press within that window
     * leaves the app.
     */
    var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set your custom layout for this activity
        setContentView(R.layout.activity_teacher_dashboard)

        backButton.setImageDrawable(resources.getDrawable(R.drawable.ic_logout))

        backButton.setOnClickListener {
            val intent = Intent(applicationContext, LoginUpdateActivity::class.java)
            // Overwrites the stored user type with the string "null" before returning to login.
            Helpers.setSharedPrefs(applicationContext, Constant.USER_TYPE, "null")
            // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so back
            // cannot return to the dashboard after logout.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        init()

    }

    private fun init() {
        // Bind the bottom navigation
        bottomNavigation = findViewById(R.id.teacher_dashboard_btm_nav)

        fragment = TeacherNewsTabFragment.newInstance()
        // The first fragment is shown before the listener is attached, so this opening does not
        // pass through setUpBottomNavigation.
        openFragment("News", fragment, false)
        setUpBottomNavigation()
        // A null tint list lets the menu icons keep their own drawable colours instead of the
        // bar's tint.
        bottomNavigation.itemIconTintList = null
    }

    private fun setUpBottomNavigation() {
        // Every tab replaces the container without a back-stack entry, so backStackEntry stays
        // true after any tab tap.
        bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.teach_more_tab -> {
                    val fragment = TeacherMoreTabFragment.newInstance()
                    openFragment("More", fragment, false)
                }

                R.id.teach_news_tab -> {
                    val fragment = TeacherNewsTabFragment.newInstance()
                    openFragment("News", fragment, false)
                }

                R.id.teach_notice_tab -> {
                    val fragment = TeacherNoticeTabFragment.newInstance()
                    openFragment("Notice", fragment, false)
                }

                R.id.teach_profile_tab -> {
                    val fragment = TeacherProfileTabFragment.newInstance()
                    openFragment("Profile", fragment, false)
                }

                R.id.teach_pti_tab -> {
                    val fragment = TeacherPtiTabFragment.newInstance()
                    openFragment("PTI", fragment, false)
                }
            }
            // Returning true marks the tapped item as selected, so the highlight follows the tab shown.
            true
        }
    }

    /**
     * Replaces whatever is in the container; addToBackStack decides both the transaction's
     * back-stack entry and which branch onBackPressed takes.
     */
    private fun openFragment(title: String, fragment: Fragment, addToBackStack: Boolean) {
        setScreenTitle(title)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.teacher_main_dash_container, fragment)
        if (addToBackStack) {
            // Add the transaction to the back stack
            transaction.addToBackStack(fragment.javaClass.simpleName)
            // A back-stack entry now exists, so back is left to the default handler to pop it.
            backStackEntry = false
        } else {
            // Back presses on this screen use the double-press exit
            backStackEntry = true
        }
        transaction.commit()
    }

    override fun onBackPressed() {

        // Trace: the first press sets the flag and shows a toast; a second press within 2000 ms
        // sends the user home, and a later press starts over.
        if (backStackEntry) {
            if (doubleBackToExitPressedOnce) {
                // Launches the home screen instead of finishing, leaving this activity in the
                // background.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show()
            // Clears the flag after 2000 ms, so a press after that gets a new toast rather than
            // exiting.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        } else {
            // With a back-stack entry present, the default handling pops the last fragment
            // transaction.
            super.onBackPressed()
        }

    }
}
