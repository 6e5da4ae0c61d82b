/*
 * Hosts the medical section, where a bottom navigation bar swaps five fragments into one container
 * and retitles the toolbar for each. Creation starts a fetch of the student's previous health
 * visits and shows the room-visit fragment at once. The fetch callback fills reportsModel,
 * strAdivisory and infoDate. The report and advisory tabs read these fields into fragment
 * arguments; before the callback they pass no reports and an empty advisory.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Medical

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments.MedicalAdvisoryFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments.MedicalChartsFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments.MedicalReportFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments.MedicalRoomFragment
import com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments.MedicalVaccineFragment
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceInterface
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.ReportModel.Data
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.ReportModel.ReportModel
import com.galmelio.dps_kolar.R

import kotlinx.android.synthetic.main.activity_medical.*

class MedicalActivity : AppCompatActivity() {

    // openFragment sets this to true when it skips the back stack and to false when it adds to it.
    // Every call here passes false, so it stays true.
    private var backStackEntry = true;

    private lateinit var fragment: Fragment
    // Holds the advisory text from the last entry of the response. It is set to "No Advisory
    // Found" when the data is empty, the result is not success, or parsing fails; empty until then.
    private var strAdivisory: String = ""
    // Assigned only on the non-empty success path and on the parse-failure path; null until then.
    private var reportsModel: ArrayList<Data>? = null

    private lateinit var bottomNavigation: BottomNavigationView
    // Starts empty in init and is replaced by the last entry's date once data arrives.
    private lateinit var infoDate: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical)
        init()
    }

    // The fetch is started before the default tab opens, because the room-visit fragment needs
    // none of the fetched fields.
    private fun init() {
        infoDate = ""
        callAPI()
        setSupportActionBar(medical_toolbar)
        bottomNavigation = findViewById(R.id.medical_bottom_nav)
        fragment = MedicalRoomFragment.newInstance()
        openFragment("Room Visit", fragment, false)
        setUpBottomNavigationMenu()
    }

    // Student users send their own login ID and parents send the stored student ID. Any other user
    // type sends an empty studentID.
    private fun callAPI() {
        var studentID = ""
        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)

        if (userType == Constant.STUDENT_USER) {
            studentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
        } else if (userType == Constant.PARENT_USER) {
            studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
        }
        // With no connection, no fetch is made and a snackbar is shown instead, so the advisory
        // and report fields keep their empty values.
        if (Helpers.isInternetConnection(applicationContext)) {
            fetchAdvisoryData(studentID)
        } else {
            Helpers.showInternetSnackBar(this@MedicalActivity)
        }
    }

    private fun setUpBottomNavigationMenu() {

        // Returning true marks the tapped item as selected. The else branch returns false, which
        // leaves the selection unchanged.
        bottomNavigation.setOnNavigationItemSelectedListener { menuitem ->
            when (menuitem.itemId) {

                R.id.med_bottom_room -> {
                    val fragment = MedicalRoomFragment.newInstance()
                    openFragment("Room Visit", fragment, false)
                    true
                }

                R.id.med_bottom_report -> {
                    val bundle = Bundle()
                    // Data must be Parcelable to go into this bundle.
                    bundle.putParcelableArrayList("medical_report_model_key", reportsModel)
                    val fragment = MedicalReportFragment.newInstance()
                    fragment.arguments = bundle
                    openFragment("Medical Reports", fragment, false)
                    true
                }

                R.id.med_bottom_vaccine -> {
                    val fragment = MedicalVaccineFragment.newInstance()
                    openFragment("Vaccination", fragment, false)
                    true
                }

                R.id.med_bottom_charts -> {
                    val fragment = MedicalChartsFragment.newInstance()
                    openFragment("Medical Charts", fragment, false)
                    true
                }

                // Passes the last advisory and its date as string arguments.
                R.id.med_bottom_advisory -> {
                    val bundle = Bundle()
                    bundle.putString("adivice", strAdivisory)
                    bundle.putString("advice_date", infoDate)
                    val fragment = MedicalAdvisoryFragment.newInstance()
                    fragment.arguments = bundle
                    openFragment("Advisory", fragment, false)
                    true
                }
                else -> false
            }
        }
    }

    // Replaces whatever is in medical_main_layout. With addBackStack false the previous fragment
    // is dropped rather than kept, so Back leaves the activity instead of returning to an earlier
    // tab.
    private fun openFragment(title: String, fragment: Fragment, addBackStack: Boolean) {
        medical_toolbar.title = title
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.replace(R.id.medical_main_layout, fragment)
        if (addBackStack) {
            // The back stack entry is named after the fragment's simple class name.
            transaction.addToBackStack(fragment::class.java.simpleName)
            backStackEntry = false
        } else {
            backStackEntry = true
        }
        transaction.commit()


    }

    private fun fetchAdvisoryData(studentID: String) {
        var volley: ServiceInterface = ServiceVolley()


        var controller: APIController = APIController(volley)

        // Requests the previous-visits endpoint with the student ID as a query string and handles
        // the raw response text in this callback.
        controller.get("previous_health_visit_new", "studentID=$studentID") { it ->
            val gson = Gson()
            var model: ReportModel?

            try {
                // The response is parsed as a JSON array of ReportModel, and only its first
                // element is used. An empty array throws here and falls to the catch block.
                model = gson.fromJson(it, Array<ReportModel>::class.java).toList()[0]


                if (model.result == "success") {

                    if (model.data.isEmpty()) {
                        strAdivisory = "No Advisory Found"

                    } else {

                        reportsModel = model.data as ArrayList<Data>
                        // Each pass overwrites both fields, so after the loop they hold the last
                        // entry's values. With three visits, the third visit's advisory and date
                        // remain.
                        model.data.forEach {

                            strAdivisory = it.advisory
                            infoDate=it.infoDate
                        }

                    }

                } else {
                    // A non-success result shows a generic toast and leaves reportsModel
                    // null.
                    Toast.makeText(this@MedicalActivity, "error", Toast.LENGTH_SHORT).show()
                    strAdivisory = "No Advisory Found"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                strAdivisory = "No Advisory Found"

                // Placeholder report used when the response cannot be parsed
                val data: Data = Data("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "","","","","","",""
                        , "", "", "", "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "", "", "","")
                reportsModel = arrayListOf(data)
            }
        }
    }

    // Any options item, including the toolbar's home button, closes the activity. The result of
    // the super call is still returned.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
