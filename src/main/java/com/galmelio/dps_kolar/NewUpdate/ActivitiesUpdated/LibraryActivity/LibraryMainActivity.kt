/*
 * Hosts the library screen: the toolbar and bottom navigation from the layout drive a single
 * container, R.id.library_main_layout, whose content is swapped between the lost, issued and
 * requested book fragments. init must run after setContentView because it reads the synthetic
 * views, and it opens the lost-book fragment before the listener is attached, so that tab is what
 * the user sees first. Every tab change goes through openFragment, which also retitles the
 * toolbar.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment.IssuebookFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment.LostbookFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment.RequstedbookFragmentUpdate
import com.galmelio.dps_kolar.R

import kotlinx.android.synthetic.main.activity_library_main.*

class LibraryMainActivity : AppCompatActivity() {
    // Cached reference to the layout's bottom navigation, assigned in init; reading it before init
    // throws because it is lateinit.
    private lateinit var bottomNavigationView : BottomNavigationView
    // Records whether the most recent openFragment call skipped the back stack; every current
    // caller passes false, so it stays true.
    private var backStackEntry = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_main)
        init()

    }

    // The toolbar is installed as the action bar before openFragment runs, because openFragment
    // writes the title onto that same toolbar.
    private fun init(){
        setSupportActionBar(library_toolbar)

        bottomNavigationView = library_bottomNavigationView

        // Opens the default tab directly, since attaching the listener does not fire a selection
        // for the initially checked item.
        openFragment("Lost book", LostbookFragment.newInstance(), false)
        setUpBottomNavigation()

    }

    private fun setUpBottomNavigation(){
        bottomNavigationView.setOnNavigationItemSelectedListener {
            // Returning true lets the bottom bar mark the tapped item as selected; the else branch
            // returns false, so unknown ids leave the selection unchanged.
            when (it.itemId){
                R.id.library_bottom_lost -> {
                    openFragment("Lost book", LostbookFragment.newInstance(), false)
                    true
                }
                R.id.library_bottom_issued -> {
                    openFragment("Issued book", IssuebookFragment.newInstance(), false)
                    true
                }
                R.id.library_bottom_rqst -> {
                    openFragment("Request book", RequstedbookFragmentUpdate.newInstance(), false)
                    true
                }
                else -> false
            }
        }
    }

    // Retitles the toolbar and replaces whatever fragment is in the container with a new instance;
    // with addToBackStack false the replaced fragment is not restorable with Back.
    private fun openFragment(title: String, fragment: Fragment, addToBackStack: Boolean)
    {
        library_toolbar.title = title
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.library_main_layout, fragment)
        if (addToBackStack) {
            // The entry is named after the fragment's class, e.g. "IssuebookFragment", so it could
            // be found by name later.
            transaction.addToBackStack(fragment.javaClass.simpleName)
            backStackEntry = false
        } else {
            backStackEntry = true
        }
        transaction.commit()
    }

    // Any options item, including the toolbar's up arrow, closes the activity before the default
    // handling runs.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

}
