/*
 * Shows a screen that switches between two fragments from a bottom navigation bar and keeps the
 * toolbar title in step with the fragment shown. onCreate inflates the layout, then init shows
 * HouseFragment, attaches the navigation listener and installs the toolbar as the action bar.
 * Every swap goes through openFragment, and every caller passes false, so fragments are replaced
 * without back stack entries and Back leaves the activity. Selecting any toolbar menu item closes
 * the screen.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.housesandcouncils

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galmelio.dps_kolar.NewUpdate.Fragments.HousesAndCouncils.GalaxyFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.HousesAndCouncils.HouseFragment
import com.galmelio.dps_kolar.R
import kotlinx.android.synthetic.main.activity_houses_and_council_update.*

class HousesAndCouncilUpdate : AppCompatActivity() {

    private lateinit var bottomNavigation : BottomNavigationView
    private lateinit var fragment : Fragment
    private var backStackEntry : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_houses_and_council_update)
        init()
    }

    private fun init() {
        bottomNavigation = findViewById(R.id.houses_council_bottom_nav_new)

        fragment = HouseFragment.newInstance()
        // The Houses fragment is shown before the listener is attached, so the first screen
        // appears without any navigation event.
        openFragment("Houses", fragment, false)

        setUpBottomNavigationMenu()

        houses_and_councils_toolbar_new.let {
            this.setSupportActionBar(it)
        }
    }



    private fun setUpBottomNavigationMenu() {
        bottomNavigation.setOnNavigationItemSelectedListener {

            // id_clubs maps to HouseFragment titled "Houses" and id_galaxy to GalaxyFragment
            // titled "Councils"; each selection builds a new fragment instance. Returning true
            // lets the bar mark the item as selected, while false for any other id leaves the
            // selection unchanged.
            when(it.itemId){
                R.id.id_clubs -> {
                    val fragment = HouseFragment.newInstance()
                    openFragment("Houses", fragment, false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.id_galaxy -> {
                    val fragment = GalaxyFragment.newInstance()
                    openFragment("Councils", fragment, false)
                    return@setOnNavigationItemSelectedListener true
                }
                else -> {
                    return@setOnNavigationItemSelectedListener false
                }
            }
        }
    }

    // The toolbar title is set before the transaction, and replace removes whatever fragment the
    // container held. When addToBackStack is true, the entry is named by the fragment's simple
    // class name.
    private fun openFragment(title: String, fragment: Fragment, addToBackStack: Boolean) {

        houses_and_councils_toolbar_new.title = title
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.houses_council_frame_container_new, fragment)
        if(addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
            backStackEntry = false
        }else
            backStackEntry = true
        transaction.commit()
    }

    // Any options item, including the Up arrow, finishes the activity before the call is passed to
    // the superclass.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        finish()
        return super.onOptionsItemSelected(item)
    }
}
