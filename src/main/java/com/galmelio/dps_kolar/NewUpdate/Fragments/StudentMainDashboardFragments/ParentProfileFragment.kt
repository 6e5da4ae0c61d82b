/*
 * Shows a student's profile as a list: it loads the profile from the server, keeps the student
 * records from the reply, then fills a Groupie adapter with a header, account rows and detail
 * rows. Control runs from onCreateView through init to callAPI. callAPI picks the student ID from
 * shared preferences, calls fetchProfileAPI and, on success, builds the rows in setUpRecyclerView;
 * onResume runs callAPI again. profileModel and adapter are state shared by these steps:
 * fetchProfileAPI refreshes profileModel, and the row builders read only its first entry. init
 * must run first, because callAPI needs ctx and act.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentProfileModel.ParentProfileModel
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.ParentProfileModel.StudentProfile
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class ParentProfileFragment : Fragment() {
  
    companion object {
        /**
         * Takes no arguments; the fragment reads everything it shows from shared preferences and
         * the server.
         */
        fun newInstance(): ParentProfileFragment {
            return ParentProfileFragment()
        }
    }
    private lateinit var act: Activity
    private lateinit var ctx: Context
    private lateinit var recyclerView: RecyclerView
    /**
     * Kept for the fragment's life. Rows are only appended to it, so it is emptied only when
     * fetchProfileAPI replaces data that was already loaded.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Student records from the latest successful reply; every row builder reads index 0.
     */
    private  var profileModel = arrayListOf<StudentProfile>()
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.student_updated_profile_fragment, container, false)
        init(view)
        return view
    }

    private fun init(view: View?) {
        if (view == null) return
        // If the fragment is not attached, init returns before ctx is set and before any request
        // is made.
        act = activity ?: return
        ctx = context ?: return
        recyclerView = view.findViewById(R.id.student_dashboard_profile_recyclerView)
        callAPI()
    }
    override fun onResume() {
        super.onResume()
        callAPI()

    }
    /**
     * Chooses the ID to send: a logged-in student uses its own login ID, and any other user type
     * uses the stored STUDENT_ID. With no connection, only a snackbar is shown and nothing is
     * loaded.
     */
    private fun callAPI(){
        if (Helpers.isInternetConnection(ctx)) {
            val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
            val studentID = if (userType == Constant.STUDENT_USER) {
                Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)

            } else {
                Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
            }
            // Runs after the reply is parsed; apiState.result decides between building the rows
            // and a short "error" toast.
            fetchProfileAPI(studentID) { apiState ->

                if (apiState.result) {
                    setUpRecyclerView()
                } else {
                    Toast.makeText(
                            ctx.applicationContext,
                            "error",
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
            }
        } else {
            Helpers.showInternetSnackBar(act)
        }

    }

    private fun setUpRecyclerView() {
        // The adapter and layout manager are set again on each successful load. Rows are then
        // appended in display order: header, three account rows, separator, five detail rows.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        Helpers.runAnimation(recyclerView)
        setupHeader()


        val username = Helpers.getSharePrefs(ctx, Constant.USERNAME_KEY)
        val password = Helpers.getSharePrefs(ctx, Constant.PASSWORD_KEY)

        Log.e("Stu", "Contact ==== ${profileModel[0].stuContact}")
        // A buttonStatus of 0 hides this row's button. The password row has isTextSecure true, so
        // its button opens password change. The mobile row's button opens mobile change.
        adapter.add(
                ProfileAccountCell(
                        "Username",
                        username,
                        R.drawable.ic_boy,
                        0,
                        ctx, false
                )
        )
        adapter.add(
                ProfileAccountCell(
                        "Password",
                        password,
                        R.drawable.ic_locked,
                        1,
                        ctx, true
                )
        )
        adapter.add(
            ProfileAccountCell(
                "Mobile For Sms",
                "${profileModel[0].stuContact}",
                R.drawable.ic_phonelink_setup,
                1,
                ctx, false
            )
        )

        adapter.add(ProfileSepratorLine())
        adapter.add(
                ProfileDetailCell(
                        "Father contact",
                        "${profileModel[0].fatherContact}",
                         R.drawable.ic_mobile_phone,
                        ctx
                )
        )
        adapter.add(
                ProfileDetailCell(
                        "Mother contact",
                        "${profileModel[0].motherContact}",
                        R.drawable.ic_mobile_phone,
                        ctx
                )
        )
        adapter.add(
                ProfileDetailCell(
                        "Address",
                        "${profileModel[0].address}",
                        R.drawable.ic_address,
                        ctx
                )
        )
    
        adapter.add(
                ProfileDetailCell(
                        "Date of Birth",
                        "${profileModel[0].dob}",
                        R.drawable.ic_gift,
                        ctx
                )
        )
        adapter.add(
                ProfileDetailCell(
                        "Class Teacher",
                        "${profileModel[0].classTeacher}",
                        R.drawable.ic_teacher,
                        ctx
                )
        )
        
    }

    /**
     * The header combines the stored name and photo with the name from the first student record.
     */
    private fun setupHeader() {
        val name = Helpers.getSharePrefs(ctx, Constant.NAME)
        val image = Helpers.getSharePrefs(ctx, Constant.PHOTO)
        val studId = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)

        adapter.add(
                ParentHeaderCell(
                        name,
                        image,
                        profileModel[0].name,
                        ctx
                )
        )
     
    }
    
    private fun fetchProfileAPI(id: String, completion: (APIState) -> Unit) {
        // Query for the "student_profile" GET; for example, ID 42 gives "studentID=42".
        val parameter = "studentID=$id"
        val serviceVolley = ServiceVolley()
        val apiController = APIController(serviceVolley)

        // The dialog is dismissed as soon as any response arrives, before parsing.
        val progressDialog = Helpers.showDialog(act, ctx, "Setting up").show()

        apiController.get("student_profile", parameter) { response ->
            progressDialog.dismiss()
            // The reply is parsed as a JSON array. A null parse becomes an empty list, so
            // firstOrNull yields null and the result is FAILURE.
            val responseModel = Gson().fromJson(response, Array<ParentProfileModel>::class.java)
            val list = responseModel?.toList().orEmpty()
            if (list.firstOrNull()?.result == "success") {
                
                // On the first load the records are only appended. Later loads first empty
                // profileModel and the adapter, so setUpRecyclerView does not append a second copy
                // of the rows.
                if (profileModel.size == 0) {
                    for (profile in list[0].student) {
                        profileModel.add(profile)
                    }

                } else {
                    profileModel.clear()
                    adapter.clear()
                    for (profile in list[0].student) {
                        profileModel.add(profile)
                    }
                }
                
                completion(APIState.SUCCESS)
            } else {
                completion(APIState.FAILURE)
            }
        }
    }
  
}
