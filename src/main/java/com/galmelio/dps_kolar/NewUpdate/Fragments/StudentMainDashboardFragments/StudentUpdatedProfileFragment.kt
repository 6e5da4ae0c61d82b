/*
 * Shows a student's profile as a scrolling list. On view creation, init checks connectivity, picks
 * an id from shared preferences and calls fetchProfileData, which sends a Volley GET and parses
 * the JSON reply. A successful reply refills the shared GroupAdapter with a header built from
 * cached preferences, then account rows and detail rows, and attaches the adapter to the
 * RecyclerView. ctx and act are set by init and must be assigned before any other method reads
 * them. A progress dialog stays up for the whole request and is dismissed on success, on a parse
 * failure and on a network error.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.CLASSES_AND_SECTION
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.LOGIN_USER_ID
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.NAME
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.PASSWORD_KEY
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.PHOTO
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.STUDENT_ID
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.STUDENT_USER
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.USERNAME_KEY
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.USER_TYPE
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.getSharePrefs
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.isInternetConnection
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.runAnimation
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showDialog
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showErrorSnackBar
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showInternetSnackBar
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import org.json.JSONArray

class StudentUpdatedProfileFragment : Fragment() {
    /**
     * A single adapter lasts as long as the fragment. fetchProfileData clears and refills it, and
     * setUpRecyclerView attaches it to the list.
     */
    private val adapter = GroupAdapter<ViewHolder>()
    lateinit var recyclerView: RecyclerView
    /**
     * Both lateinit fields are assigned only in init. Reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctx: Context
    private lateinit var act: Activity

    companion object {
        /**
         * Takes no arguments, because every input the fragment uses comes from shared preferences.
         */
        fun newInstance(): StudentUpdatedProfileFragment {
            return StudentUpdatedProfileFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?

    ): View? {
        val view = inflater.inflate(R.layout.student_updated_profile_fragment, container, false)
        init(view)
        return view
    }


    /**
     * Binds the views, captures the context and activity, then starts the fetch or shows the
     * offline snackbar.
     */
    private fun init(view: View?) {
        if (view != null) {
            recyclerView = view.findViewById(R.id.student_dashboard_profile_recyclerView)
            // If the fragment has no context or activity yet, init returns here and no request is
            // made.
            this.ctx = context ?: return
            this.act = activity ?: return
        }

        // When offline, no request is sent and setUpRecyclerView never runs, so the list has no
        // adapter.
        if (isInternetConnection(ctx)) {
            // A logged-in student loads their own profile by login id. Any other user type loads
            // the student whose id is stored under STUDENT_ID.
            if (getSharePrefs(ctx, USER_TYPE) == STUDENT_USER) {
                fetchProfileData(getSharePrefs(ctx, LOGIN_USER_ID))
            } else {
                fetchProfileData(getSharePrefs(ctx, STUDENT_ID))
            }
        } else {
            showInternetSnackBar(act)
        }
    }


    /**
     * The header takes name, photo, id and class from preferences, not from the server reply.
     */
    private fun setupHeader() {
        val name = getSharePrefs(ctx, NAME)
        val profileImage = getSharePrefs(ctx, PHOTO)
        val sutdentID = getSharePrefs(ctx, LOGIN_USER_ID)
        val className = getSharePrefs(ctx, CLASSES_AND_SECTION)
        adapter.add(ProfileHeaderCell(name, profileImage, className, sutdentID, ctx, act))
    }

    /**
     * Called only after a reply is parsed, so on a failed first load the RecyclerView keeps no
     * adapter.
     */
    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        runAnimation(recyclerView)
    }

    /**
     * The locals start empty, so the detail rows show blank values when the student array has no
     * entries.
     */
    private fun fetchProfileData(id: String) {
        var fatherName = ""
        var motherName = ""
        var fatherContact = ""
        var motherContact = ""
        var address = ""
        var dob = ""
        var classTeacher = ""

        val progressBar = showDialog(act, ctx, "Fetching Profile")
        progressBar.show()

        // Each call creates its own queue, and both the finally block and the error listener stop
        // it after one response.
        val requestQueue = Volley.newRequestQueue(ctx)

        val url = "https://www.schoolportal.example/webservice/student_profile?studentID=" + id

        Log.e("URL is", "--->" + url)
        val stringRequest = StringRequest(Request.Method.GET, url, Response.Listener { s ->
            Log.e("Response is", "--->" + s)

            try {
                // The reply must be a JSON array whose first object carries result and student. An
                // empty array makes getJSONObject(0) throw, which leads to the catch.
                val jsonArray = JSONArray(s)
                val jsonObject = jsonArray.getJSONObject(0)
                val result = jsonObject.getString("result")

                // Any result other than "success" shows the error snackbar, and the finally block
                // still dismisses the dialog.
                if (result == "success") {
                    val studentJsonArray = jsonObject.getJSONArray("student")
                    // STUDENT DATA
                    for (i in 0 until studentJsonArray.length()) {
                        val singleObject = studentJsonArray.getJSONObject(i)
                        // getString throws JSONException when a key is absent, even where its
                        // value is dropped. Every one of these keys must exist, or the whole reply
                        // ends in the catch.
                        singleObject.getString("studentID")
                        singleObject.getString("name")
                        singleObject.getString("stu_contact")
                        singleObject.getString("image")
                        singleObject.getString("stu_email")
                        singleObject.getString("class")
                        singleObject.getString("section")
                        classTeacher = singleObject.getString("class_teacher")
                        singleObject.getString("admission_no")
                        singleObject.getString("blood_group")
                        dob = singleObject.getString("dob")
                        address = singleObject.getString("address")
                        singleObject.getString("pin")
                        singleObject.getString("city")
                        fatherName = singleObject.getString("father_name")
                        singleObject.getString("father_email")
                        fatherContact = singleObject.getString("father_contact")
                        motherName = singleObject.getString("mother_name")
                        singleObject.getString("mother_email")
                        motherContact = singleObject.getString("mother_contact")

                    }

                    // Clearing first keeps a repeated fetch from appending a second copy of every
                    // row.
                    adapter.clear()
                    if (getSharePrefs(ctx, USER_TYPE) == STUDENT_USER) {
                        val username = getSharePrefs(ctx, USERNAME_KEY)
                        val password = getSharePrefs(ctx, PASSWORD_KEY)


                        // The header is added right after the clear, so it is always the first row
                        // for a student user.
                        setupHeader()
                        adapter.add(ProfileAccountCell("Username", username, R.drawable.ic_boy, 0, ctx, false))
                        adapter.add(ProfileAccountCell("Password", password, R.drawable.ic_locked, 1, ctx, true))
                        adapter.add(ProfileSepratorLine())

                        adapter.add(ProfileDetailCell("Father name", fatherName, R.drawable.ic_man, ctx))
                        adapter.add(ProfileDetailCell("Mother name", motherName, R.drawable.ic_woman, ctx))
                        adapter.add(ProfileDetailCell("Father contact", fatherContact, R.drawable.ic_mobile_phone, ctx))
                        adapter.add(ProfileDetailCell("Mother contact", motherContact, R.drawable.ic_mobile_phone, ctx))
                        adapter.add(ProfileDetailCell("Address", address, R.drawable.ic_address, ctx))
                        adapter.add(ProfileDetailCell("Date of Birth", dob, R.drawable.ic_gift, ctx))
                        adapter.add(ProfileDetailCell("Class Teacher", classTeacher, R.drawable.ic_teacher, ctx))
                    } else {
                        getSharePrefs(ctx, NAME)
                        getSharePrefs(ctx, PHOTO)
                    }
                    // Attaches the adapter and layout manager after the rows are in place, then
                    // runs the list animation.
                    setUpRecyclerView()
                } else {
                    showErrorSnackBar(act)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showErrorSnackBar(act)
            } finally {
                progressBar.dismiss()
                requestQueue.stop()
            }
        }, Response.ErrorListener { error ->
            error.printStackTrace()
            Log.e("Error is", "---->" + Unit)
            progressBar.dismiss()
            requestQueue.stop()
        })

        requestQueue.add(stringRequest)

    }
}
