/*
 * Shows the subjects of the signed-in student, or of a parent's child, as a two-column grid of
 * tappable cards. On create it checks connectivity, picks the id from shared preferences by user
 * type, and requests the subject list. The response callback rebuilds the shared subject list and
 * adapter, then reports a state back. Only a success attaches the adapter and the grid layout to
 * the recycler view. With no connection a snackbar is shown and the grid stays empty.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel.AssigmentSubjectModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel.Subject
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class AssignmentMainActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Groupie adapter holding one SubjectCell per subject; it is filled in the response callback
     * before being attached to the recycler view.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Mirrors the adapter's contents; whether it is empty decides if the callback must clear old
     * cells first.
     */
    private var subjectsModel = ArrayList<Subject>()

    companion object {
        // Intent extra key under which SubjectCell passes the tapped Subject to
        // AssignmentListActivity.
        const val ASSIGNMENT_MODEL_KEY = "assignemnt_model_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_main)
        init()
    }

    private fun init() {
        recyclerView =
            findViewById(R.id.ass_main_recyclerView)
        callAPI()

        setSupportActionBar(findViewById(R.id.ass_main_toolbar))
    }

    /**
     * Runs after each successful fetch, so a repeated fetch reassigns the same adapter, sets a
     * fresh two-column layout manager and replays the animation.
     */
    private fun setUpRecyclerView() {
        val gridLayoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        Helpers.runAnimation(recyclerView)
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(this)) {
            var user_type = Helpers.getSharePrefs(this, Constant.USER_TYPE)
            // Students use their own login id, parents the id of their child
            var userId = ""
            // Any other user type leaves the id empty, and the request is still sent.
            when (user_type) {
                Constant.STUDENT_USER -> userId = Helpers.getSharePrefs(this, Constant.LOGIN_USER_ID)
                Constant.PARENT_USER -> userId = Helpers.getSharePrefs(this, Constant.STUDENT_ID)
            }
            fetchSubjects(userId) { state ->
                when (state.result) {
                    true -> {
                        setUpRecyclerView()
                    }
                    false -> {}
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun fetchSubjects(studentID: String, completionHandler: (APIState) -> Unit) {
        var loadingDialog = Helpers.showDialog(this, this, "Fetching Subjects..")
        loadingDialog.show()
        var params = "studentID=$studentID"
        var serviceVolley = ServiceVolley()
        var apiController = APIController(serviceVolley)
        apiController.get("subjects_for_students", params) { it ->
            loadingDialog.dismiss()
            var gson = Gson()
            // The body is parsed as a JSON array, and only its first element is read.
            var results = gson.fromJson(it, Array<AssigmentSubjectModel>::class.java)?.toList().orEmpty()
            // Success needs both a result of "success" and at least one subject; otherwise FAILURE
            // is reported and the grid keeps whatever it already showed.
            if (results.firstOrNull()?.result == "success") {
                if (results[0].subjects.size != 0) {
                    if (subjectsModel.isEmpty()) {
                        subjectsModel = results[0].subjects
                        subjectsModel.forEach {
                            adapter.add(SubjectCell(it, this))
                        }
                    } else {
                        // On a repeat fetch the old subjects and cells are dropped first, so the
                        // grid does not show duplicates.
                        subjectsModel.clear()
                        adapter.clear()
                        subjectsModel = results[0].subjects
                        subjectsModel.forEach {
                            adapter.add(SubjectCell(it, this))
                        }
                    }
                    completionHandler(APIState.SUCCESS)
                } else {
                    completionHandler(APIState.FAILURE)
                }
            } else {
                completionHandler(APIState.FAILURE)
            }

        }
    }

    /**
     * Any menu item, including the toolbar's up button, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
