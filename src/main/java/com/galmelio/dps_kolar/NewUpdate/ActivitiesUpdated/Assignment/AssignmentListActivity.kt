/*
 * Shows the homework assignments of one subject for the signed-in student, or for a parent's
 * child. onCreate reads the Subject passed in the intent, then init sets up the toolbar and calls
 * callAPI, which picks the student id from shared preferences and asks fetchAssignmentList for the
 * list. The fetch fills the Groupie adapter and reports an APIState back; success attaches the
 * adapter and shows the list, failure hides it.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel.AssignmentListModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.AssignmentListModel.Homework
import com.galmelio.dps_kolar.NewUpdate.NewModels.AssignmentModels.SubjectModel.Subject
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class AssignmentListActivity : AppCompatActivity() {

    /**
     * AVAILABLE holds the same "Y" that AssignmentListCell compares a homework status with.
     */
    companion object {
        const val AVAILABLE = "Y"
        const val NA = "N"
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var subjectModel: Subject
    /**
     * Filled by fetchAssignmentList before setUpRecyclerView attaches it, so the rows already
     * exist when the list becomes visible.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Mirrors the rows in adapter; a successful fetch replaces it by reference with the response's
     * list.
     */
    private var assignmentModel = arrayListOf<Homework>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_list)

        // The extra key must match the launching screen's, spelling included, and subjectModel
        // must be set before init because callAPI reads its class, section and subject ids.
        subjectModel = intent.getParcelableExtra<Subject>("assignemnt_model_key")
        init()

    }

    private fun init() {

        recyclerView = findViewById(R.id.assignment_list_recyclerView)

        setSupportActionBar(findViewById<Toolbar>(R.id.ass_list_toolbar))

        callAPI()
    }

    private fun setUpRecyclerView() {

        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        Helpers.runAnimation(recyclerView)

    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE
    }

    private fun callAPI() {

        // Without a connection only a snackbar is shown; no request is made and the list keeps its
        // layout visibility.
        if (Helpers.isInternetConnection(this.applicationContext)){

            // Students send their own login id and parents the stored child id; other user types
            // leave id as initialised.
            var id = ""
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            if (userType == Constant.STUDENT_USER) {
                id = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            } else if (userType == Constant.PARENT_USER) {
                id = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)
            }
            val classTeacherDetails = subjectModel

            var classId = classTeacherDetails.classesID
            var sectionId = classTeacherDetails.sectionID
            var subjectId = classTeacherDetails.subjectID

            // The handler only toggles visibility; the rows themselves were already added inside
            // fetchAssignmentList.
            fetchAssignmentList(classId, sectionId, id, subjectId){ state ->

                if (state.result){

                    setUpRecyclerView()

                }else {

                    showErrorMessage()

                }
            }

        }else {

            Helpers.showInternetSnackBar(this)

        }
    }

    private fun fetchAssignmentList(classId: String, sectionId: String, studentId: String, subjectId: String,completionHandler: (APIState)->Unit) {

        // Values are joined into the query as they are, e.g.
        // classesID=5&sectionID=2&studentID=17&subjectID=3.
        var parms = "classesID=" + classId + "&" + "sectionID=" + sectionId + "&" + "studentID=" + studentId + "&" + "subjectID=" + subjectId
        var hud = Helpers.showDialog(this, this, "Getting List...")
        hud.show()
        APIController(ServiceVolley()).get("get_student_assignments", parms){
            hud.dismiss()
            // The response is a JSON array; only its first element's result and homeworks are
            // read.
            var assignmentModels = Gson().fromJson(it, Array<AssignmentListModel>::class.java)?.toList().orEmpty()

            if (assignmentModels.firstOrNull()?.result == "success") {

                var openHomeworks = assignmentModels[0].homeworks
                // An empty homework list counts as FAILURE, which hides the list.
                if (openHomeworks.size != 0){

                    // Both branches end with one AssignmentListCell per homework; the else branch
                    // first clears the rows and list from an earlier fetch so they are not
                    // duplicated.
                    if (assignmentModel.size == 0){

                        assignmentModel = openHomeworks

                        for (i in assignmentModel){

                            adapter.add(AssignmentListCell(i, this))
                        }

                        completionHandler(APIState.SUCCESS)


                    }else {

                        adapter.clear()
                        assignmentModel.clear()
                        assignmentModel = openHomeworks
                        for (i in assignmentModel){

                            adapter.add(AssignmentListCell(i, this))
                        }

                        completionHandler(APIState.SUCCESS)

                    }

                }else {

                    completionHandler(APIState.FAILURE)
                }

            }else {
                completionHandler(APIState.FAILURE)
            }
        }
    }

    /**
     * Every menu item, whatever its id, finishes the activity before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        finish()

        return super.onOptionsItemSelected(item)
    }
}
