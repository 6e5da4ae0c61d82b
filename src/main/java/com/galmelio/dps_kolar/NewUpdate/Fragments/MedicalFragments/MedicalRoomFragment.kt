/*
 * Fetches a student's medical room visits from the server and lists them, or shows an empty-state
 * image and text when none come back. init caches the context and activity, finds the views, and
 * calls callAPI only when a connection is available. callAPI chooses the student ID, and
 * fetchRoomVisitData sends a GET, parses the reply with Gson and fills the shared adapter before
 * reporting an APIState. The callback then binds the list or switches to the empty state.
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
import com.galmelio.dps_kolar.NewUpdate.NewModels.MedicalModel.RoomModel.RoomVisitModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class MedicalRoomFragment : Fragment() {
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var ctx : Context
    private lateinit var act : Activity
    private lateinit var noMedicalText : TextView
    private lateinit var noMedicalImage : ImageView
    private lateinit var recyclerView: RecyclerView
    companion object {
        fun newInstance() = MedicalRoomFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_room_visit, container, false).also {
            init(it)
        }
    }
    private fun init(view: View?){
        view?.let {
            this.context?:return
            ctx = this.context!!
            this.activity?:return
            act = this.activity!!
            noMedicalText = view.findViewById(R.id.no_visit_textView)
            noMedicalImage = view.findViewById(R.id.no_visit_imageView)
            recyclerView = view.findViewById(R.id.medical_room_visit_recyclerView)
            // Offline, only a snackbar is shown and the views keep whatever visibility the layout
            // gives them.
            if(Helpers.isInternetConnection(ctx)){
                callAPI()
            }
            else{
               Helpers.showInternetSnackBar(act)
            }
        }
    }

    private fun callAPI() {
        val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)

        // A student uses their own login ID and a parent uses the stored child's ID; any other
        // user type leaves this empty and sends it as is.
        var studentID = ""
        if (userType == Constant.STUDENT_USER){
            studentID = Helpers.getSharePrefs(ctx,Constant.LOGIN_USER_ID)
        }
        else if (userType == Constant.PARENT_USER){
            studentID = Helpers.getSharePrefs(ctx,Constant.STUDENT_ID)
        }
        fetchRoomVisitData(studentID){
            // A true result shows the list and anything else shows the empty-state views, so the
            // two methods below always leave the screen in exactly one of these states.
            if (it.result == true){
                setUpRecyclerView()
            }
            else{
                showErrorMessage()
            }
        }
    }

    /**
     * The adapter already holds its cells when this runs, because fetchRoomVisitData adds them
     * before calling the handler.
     */
    private fun setUpRecyclerView() {
        recyclerView.visibility = View.VISIBLE
        noMedicalImage.visibility = View.GONE
        noMedicalText.visibility = View.GONE
        val layoutManager = LinearLayoutManager(ctx)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }
    private fun showErrorMessage(){
        recyclerView.visibility = View.GONE
        noMedicalImage.visibility = View.VISIBLE
        noMedicalText.visibility = View.VISIBLE
    }

    private fun fetchRoomVisitData(
        studentID: String,
        completionHandler: (APIState) -> Unit
    ) {
        val service = ServiceVolley()
        val controller = APIController(service)
        // The request goes to the medical_visit endpoint with studentID as a query parameter, and
        // the lambda receives the raw response text.
        controller.get(
            "medical_visit",
            "studentID=$studentID"
        ) { String ->
            val list = Gson().fromJson(String, Array<RoomVisitModel>::class.java)?.toList().orEmpty()
            if (list.firstOrNull()?.result == "success") {
                // A successful reply with no visits is still treated as FAILURE, so the user sees
                // the empty state rather than a blank list.
                if (list[0].medicalVisit.size == 0){
                    return@get completionHandler(APIState.FAILURE)
                }

                // One RoomVisitCell is added for each visit entry; with three visits, three cells
                // are added.
                for (data in list[0].medicalVisit){
                    adapter.add(RoomVisitCell(list[0].medicalVisit, ctx))
                }
                completionHandler(APIState.SUCCESS)
            }
            else {
                completionHandler(APIState.FAILURE)
            }

        }
    }
}
