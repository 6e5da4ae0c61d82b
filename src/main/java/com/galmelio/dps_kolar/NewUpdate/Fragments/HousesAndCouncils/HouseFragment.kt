/*
 * Shows the current student's house or club, its teacher and logo, and a list of member students.
 * On creation it inflates the layout, stores the activity and context and starts a request if the
 * device is online. It picks the id from shared preferences by user type and sends it to the
 * server. The response fills the header views and the shared adapter, then the callback either
 * shows the list or an empty-state message.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.HousesAndCouncils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galmelio.dps_kolar.NewUpdate.NewModels.HouseModel.HouseModel
import com.galmelio.dps_kolar.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class HouseFragment : Fragment() {

    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var recyclerView: RecyclerView

    private lateinit var ctx: Context
    private lateinit var act: Activity

    companion object {
        fun newInstance() = HouseFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.house_fragment_update, container, false)
        init(view)
        return view
    }

    private fun init(view: View?) {
        if (view != null) {
            // If the fragment has no activity or context yet, init returns here and no request is
            // made.
            act = activity ?: return
            ctx = context ?: return
            recyclerView = view.findViewById(R.id.houses_recycler_view)
        }
        callAPI()
    }


    private fun callAPI() {
        if (Helpers.isInternetConnection(ctx)) {

            val currentUserType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
            var userId = ""

            // A student sends their own login id, while a parent sends their child's stored
            // student id. For any other user type the id stays as initialised.
            if (currentUserType == Constant.STUDENT_USER) {
                userId = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            } else if (currentUserType == Constant.PARENT_USER) {
                userId = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
            }
            fetchHousesData(userId) { state ->
                if (state.result) {
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(act)
        }
    }


    /**
     * Called from the response callback before the rows are added. The adapter is attached first
     * and is then filled, so the items appear through the adapter's own updates.
     */
    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        Helpers.runAnimation(recyclerView)
    }

    /**
     * Hides the list and shows the no-houses text. It is used for both a failed parse and a
     * non-success result.
     */
    private fun showErrorMessage() {
        view?.findViewById<View>(R.id.no_houses_text_new)?.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun fetchHousesData(stuID: String, completionHandler: (state: APIState) -> Unit) {
        // The progress dialog is shown until the response callback runs, which dismisses it first.
        val hud = Helpers.showDialog(act, ctx, "Getting House Details..")
        hud.show()
        val param = "studentID=$stuID"
        val volley = ServiceVolley()
        val apiController = APIController(volley)
        apiController.get("get_student_houses", param){ response ->
            hud.dismiss()
            val gson = Gson()
            // A null parse result becomes an empty list, so firstOrNull yields null and the
            // failure branch runs.
            val housesData = gson.fromJson(response, Array<HouseModel>::class.java)?.toList().orEmpty()
            if (housesData.firstOrNull()?.result == "success") {
                completionHandler(APIState.SUCCESS)
                // Only the first house record and its first club entry feed the header. A record
                // with an empty clubdata list would fail on this index.
                val clubDetails = housesData[0].clubdata
                val houseTeachersNaame = clubDetails[0].tname
                val houseName = clubDetails[0].cname
                val clubImageName = housesData[0].photoPath
                // If the request outlives the fragment's view, it stops here before touching any
                // widgets.
                if (view == null) return@get
                (view?.findViewById<View>(R.id.club_name) as Button).text = "CLUB : $houseName"
                (view?.findViewById<View>(R.id.teacher_house_name) as TextView).text =
                    "Teacher : $houseTeachersNaame"

                val transformationView = Helpers.getPicassoTransformation(view?.findViewById<View>(R.id.clubs_image_view) as CircularImageView)
                Picasso.with(ctx).load(clubDetails[0].logo).error(R.drawable.dps_logo).
                transform(transformationView).into(view?.findViewById<View>(R.id.clubs_image_view) as CircularImageView)

                val studentDataList = housesData[0].studata
                // Clearing first keeps a repeated response from adding the same students twice.
                adapter.clear()
                for (student in studentDataList) {
                    adapter.add(HousesCell(clubImageName, student, ctx))
                }
            } else {
                completionHandler(APIState.FAILURE)
            }
        }
    }
}
