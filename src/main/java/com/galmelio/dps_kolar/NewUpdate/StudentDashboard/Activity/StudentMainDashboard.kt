/*
 * Hosts a dashboard with a toolbar and bottom navigation that swap fragments into a single
 * container, plus a logout action in the options menu. The init method finds the views, shows Home
 * and then attaches the navigation listener, and every tab change goes through openFragment.
 * openFragment replaces the container and records in backStackEntry whether Back should pop the
 * fragment back stack or use the press-twice-to-exit check. Logout reads the stored credentials,
 * calls the logout endpoint through APIController, and on success resets the stored user type and
 * restarts the login screen in a cleared task.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.ParentProfileFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.StudentUpdatedHomeFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.StudentUpdatedMoreFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.StudentUpdatedNotificationsFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments.StudentUpdatedProfileFragment
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.R
import org.json.JSONArray
import org.json.JSONException
import java.net.URLEncoder

class StudentMainDashboard : AppCompatActivity() {
    lateinit var bottomNavigation : BottomNavigationView
    lateinit var toolbar : Toolbar
    /**
     * Holds only the initial Home fragment; the navigation listener declares local vals with the
     * same name, so tab switches never update this field.
     */
    lateinit var fragment : androidx.fragment.app.Fragment
    /**
     * Set by the first Back press and cleared by a delayed runnable after 2000 ms; a second press
     * inside that window sends the user to the home screen.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * True when the last openFragment call added nothing to the back stack; every call in this
     * class passes false, so it stays true.
     */
    var backStackEntry = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_main_dashboard)
        init()
    }

    private fun init(){
        toolbar = findViewById(R.id.student_dashboard_toolbar)
        bottomNavigation = findViewById(R.id.student_dashboard_bottom_nav_view)
        Helpers.disableShiftMode(bottomNavigation)
        fragment = StudentUpdatedHomeFragment.newInstance()
        // Home is opened before the listener is attached, so this first display never passes
        // through the listener; toolbar is already assigned above, which openFragment needs
        // because it sets the title.
        openFragment("Home", fragment, false)
        // A null tint list makes the icons draw in their own colours instead of being tinted by
        // selection state.
        bottomNavigation.itemIconTintList = null
        setSupportActionBar(toolbar)
        setUpBottomNavigation()
    }

    private fun setUpBottomNavigation(){
        // Returning true marks the tapped item as selected; an unknown id falls through to false
        // and leaves the selection unchanged.
        val listener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when(item.itemId){
                R.id.bottom_nav_assess -> {
                    val fragment = StudentUpdatedNotificationsFragment.newInstance()
                    openFragment("Notifications", fragment, false)
                    return@OnNavigationItemSelectedListener true
                }

                R.id.bottom_nav_home -> {
                    val fragment = StudentUpdatedHomeFragment.newInstance()
                    openFragment("Home", fragment, false)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.bottom_nav_mor -> {
                    val fragment = StudentUpdatedMoreFragment.newInstance()
                    openFragment("More", fragment, false)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.bottom_nav_profile -> {
                    // The profile screen depends on whether a student or a parent is logged in
                    var userType =  Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
                    // If the stored type matches neither constant, no fragment opens and the
                    // listener returns false.
                    when(userType){
                        Constant.STUDENT_USER -> {
                            val fragment = StudentUpdatedProfileFragment.newInstance()
                            openFragment("Profile",fragment, false)
                            return@OnNavigationItemSelectedListener true
                        }
                        Constant.PARENT_USER -> {
                            val fragment = ParentProfileFragment.newInstance()
                            openFragment("Profile", fragment, false)
                            return@OnNavigationItemSelectedListener true
                        }
                    }
                }
            }
            false
        }
        bottomNavigation.setOnNavigationItemSelectedListener(listener)
    }

    private fun openFragment(title: String,fragment: androidx.fragment.app.Fragment, backstacks: Boolean){
        toolbar.title = title
        var newStackTitle : String
        val transition = supportFragmentManager.beginTransaction()
        transition.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // A new instance is created on every tap and replace removes the current one, so a tab's
        // fragment state is not kept when switching.
        transition.replace(R.id.student_dashboard_main_dash_layout, fragment)
        // When true, the entry is tagged with the fragment's class simple name and Back pops it
        // instead of triggering the exit check.
        if(backstacks){
            newStackTitle = fragment.javaClass.simpleName
            transition.addToBackStack(newStackTitle)
            backStackEntry = false
        } else{
            backStackEntry = true
        }
        // commit schedules the transaction, so it runs later on the main thread rather than
        // immediately.
        transition.commit()
    }

    override fun onBackPressed() {
        if(backStackEntry){
            if (doubleBackToExitPressedOnce) {
                // An ACTION_MAIN intent with CATEGORY_HOME shows the launcher; this activity is
                // not finished, only sent to the background.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(startMain)
                return
            }
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show()

            // Handler() binds to the current thread's looper, so the reset runs on the main thread
            // after two seconds.
            Handler().postDelayed(Runnable {
                doubleBackToExitPressedOnce = false
            }, 2000)
        }else{
            // Reached only when the last fragment opened was added to the back stack.
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_dash_menu, menu)
        return true
    }

    /**
     * The completion gets SUCCESS only when the first object of the response has a result of
     * "success"; any other value gives FAILURE.
     */
    fun logoutTapped(userName: String, userId: String, userType: String, deviceToken: String, completion:(state: APIState) -> Unit){
        var urlString = "logout"
        var serviceVolley = ServiceVolley()
        var apiController = APIController(serviceVolley)
        var paramsString = "usertype=" + URLEncoder.encode(userType, "UTF-8") + "&username=" + URLEncoder.encode(userName, "UTF-8") + "&device_token=" + URLEncoder.encode(deviceToken, "UTF-8") + "&user_id=" + URLEncoder.encode(userId, "UTF-8") + "&deviceType=Android"
        // The dialog is dismissed as the first step of the response callback, before the body is
        // parsed.
        var pb = Helpers.showDialog(this, this, "Logging out....").show()
        apiController.get(urlString, paramsString){
            pb.dismiss()
            // The body must be a JSON array whose first element is an object with a result field;
            // any other body is reported as FAILURE.
            var respValue: String? = null
            try {
                var jsonArray = JSONArray(it)
                val response = jsonArray?.getJSONObject(0)
                respValue = response?.getString("result")
            } catch (e: JSONException) {
                respValue = null
            }
            if(respValue == "success"){
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.logout_btn_main_menu ->{
                var name = Helpers.getSharePrefs(this, Constant.USER_NAME)
                var id = Helpers.getSharePrefs(this, Constant.LOGIN_USER_ID)
                var type = Helpers.getSharePrefs(this, Constant.USER_TYPE)
                var deviceToken = Helpers.getSharePrefs(this, "deviceToken")
                // The connection check comes before the request, so when offline no progress
                // dialog is shown and only the snackbar appears.
                if(Helpers.isInternetConnection(this)){
                        logoutTapped(name,id,type,deviceToken){
                            // Navigation happens only when the returned state's result flag is
                            // true; otherwise the user stays on the dashboard.
                            if(it.result){
                                var intent = Intent(applicationContext, LoginUpdateActivity::class.java)
                                // Writes the literal string "null" as the user type, not an absent
                                // value.
                                Helpers.setSharedPrefs(applicationContext, Constant.USER_TYPE, "null")
                                // NEW_TASK together with CLEAR_TASK removes this dashboard from
                                // the task, so Back on the login screen cannot return to it.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            } else {
                                Helpers.showSimpleSnackbar(this, "Cannot Logout", "try again later", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
                            }
                        }
                } else {
                    Helpers.showInternetSnackBar(this)
                }
            }
        }
        // super is called for every item, the logout item included, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }
}
