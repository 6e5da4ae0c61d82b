/*
 * Fetches the current student's immunization list and shows it in a RecyclerView, or an
 * empty-state image and text when nothing is returned. onCreateView inflates the layout, and init
 * binds the views and starts the request. callAPI chooses the student ID by user type and checks
 * connectivity. fetchVaccineDetail parses the response and fills the shared adapter before
 * reporting SUCCESS or FAILURE. The completion handler then either attaches that already-filled
 * adapter or reveals the empty-state views.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.VaccineModel.VaccinationModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class MedicalVaccineFragment : Fragment() {

    private lateinit var ctx: Context
    private lateinit var act: Activity
    private lateinit var recyclerView: RecyclerView
    private lateinit var noMedicalText: TextView
    private lateinit var noMedicalImage: ImageView
    /**
     * Created with the fragment; fetchVaccineDetail adds cells to it before setUpRecyclerView
     * attaches it.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    companion object {
        fun newInstance() = MedicalVaccineFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.vaccine_frag_layout, container, false)
        init(view)
        return view
    }


    private fun init(view: View?) {
        view?.let {
            // If the fragment has no activity or context, init stops here and no request is made.
            act = activity ?: return
            ctx = context ?: return
            recyclerView = view.findViewById(R.id.vaccine_recyclerView)
            noMedicalText = view.findViewById(R.id.no_vaccine_text)
            noMedicalImage = view.findViewById(R.id.no_vaccine_image)
            // callAPI uses ctx, act and the views set above, so it must run last.
            callAPI()
        }
    }


    private fun callAPI() {
        // For a user type other than student or parent, the ID stays empty and is still sent.
        var studentId = ""
        val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
        if (userType == Constant.STUDENT_USER) {
            studentId = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
        } else if (userType == Constant.PARENT_USER) {
            studentId = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
        }

        if (Helpers.isInternetConnection(ctx)) {
            fetchVaccineDetail(studentId){
                // The state's result flag chooses between showing the list and showing the
                // empty-state views.
                if (it.result) {
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }


        } else {
            // With no connection, no request is sent, and the views stay as inflated.
            Helpers.showInternetSnackBar(act)
        }
    }


    private fun setUpRecyclerView() {
        recyclerView.visibility = View.VISIBLE
        noMedicalImage.visibility = View.GONE
        noMedicalText.visibility = View.GONE
        // The adapter already holds its cells here, so attaching it shows them at once.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        Helpers.runAnimation(recyclerView)
    }


    /**
     * Only reveals the empty-state views; the recycler's visibility is left as set in the layout.
     */
    private fun showErrorMessage() {
        noMedicalText.visibility = View.VISIBLE
        noMedicalImage.visibility = View.VISIBLE
    }


    /**
     * Sends a GET to "health_information" with the student ID and parses the body as an array of
     * VaccinationModel. It reports FAILURE when the array is missing or empty, when the first
     * entry's result is not "success", or when there are no details or the first immunization is
     * empty.
     */
    private fun fetchVaccineDetail(studentID: String, completionHandler: (apiState: APIState) -> Unit) {
        val apiController = APIController(serviceVolley = ServiceVolley())
        val query = "studentID=$studentID"
        apiController.get(endPoint = "health_information", query = query) { serviceResult ->
            val defaultData = Gson().fromJson(serviceResult, Array<VaccinationModel>::class.java)
            // A null parse result becomes an empty list, so firstOrNull gives null and the FAILURE
            // branch runs.
            val dataModelList = defaultData?.toList().orEmpty()
            if (dataModelList.firstOrNull()?.result == "success") {
                // Only the first entry's first detail is ever read.
                val dataList = dataModelList[0].alergyDetails
                if (dataList.isEmpty() || dataList[0].immunization == "") {
                    completionHandler(APIState.FAILURE)
                } else {
                    // Immunizations arrive as one comma-separated string
                    val immunizationArray =
                        dataList[0].immunization.split(",").toTypedArray()
                    // For example, "A,B" adds two cells, "A" and "B". split keeps spaces and empty
                    // pieces, so "A,,B" adds three cells, one of them blank.
                    for (vaccine in immunizationArray){
                        adapter.add(VaccineCell(vaccine = vaccine))
                    }
                    // Called only after every cell has been added, so the caller sees the full
                    // adapter.
                    completionHandler(APIState.SUCCESS)
                }
            } else {
                completionHandler(APIState.FAILURE)
            }
        }
    }

}
