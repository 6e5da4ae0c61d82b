/*
 * Shows the council the current student belongs to: inflating the view runs init, which finds the
 * RecyclerView, captures the activity and context, then requests the "get_student_galaxy"
 * endpoint. The response is parsed as an array of CouncilModel. On success its first entry fills
 * the council name, teacher name and logo, and one CouncilCell per student is added to the shared
 * adapter. Any other result hides the list and shows the no-galaxies text. A progress dialog stays
 * up during the call, and without internet only a snackbar appears.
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
import com.galmelio.dps_kolar.NewUpdate.NewModels.GalaxyModel.CouncilModel
import com.galmelio.dps_kolar.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class GalaxyFragment : Fragment() {

    private lateinit var recyclerView : RecyclerView
    /**
     * Created once with the fragment and reused; fetchGalaxyData clears it before adding rows, so
     * a repeated request replaces the rows instead of appending to them.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var ctx: Context
    private lateinit var act: Activity

    companion object {
        fun newInstance(): GalaxyFragment {
            return GalaxyFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.galaxy_fragment_update, container,false)
        init(view)
        return view
    }

    private fun init(view: View?) {
        view?.run {
            recyclerView = findViewById(R.id.galaxy_recycler_view)
            // This return leaves init itself, not just the run block, so callAPI is skipped when
            // the fragment has no activity or context.
            act = this@GalaxyFragment.activity ?: return
            ctx = this@GalaxyFragment.context ?: return
        }
        callAPI()
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(ctx)) {
            // Stays empty for a user type that is neither student nor parent, and the request is
            // then sent with an empty studentID.
            var userId = ""
            val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
            if (userType == Constant.STUDENT_USER) {
                userId = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            } else if (userType == Constant.PARENT_USER) {
                userId = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
            }
            // SUCCESS arrives before the views and adapter are filled, so the list is attached
            // while still empty and receives the rows as they are added right after.
            fetchGalaxyData(userId) {
                if (it.result) {
                    setUpRecyclerView()
                } else {
                    // no galaxies
                    showErrorMessage()
                }
            }
        } else {
            // no internet connection
            Helpers.showInternetSnackBar(act)
        }
    }

    private fun setUpRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }

    private fun showErrorMessage() {
        view?.findViewById<View>(R.id.no_galaxies_text_new)?.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun fetchGalaxyData(studentID: String, completionHandler: (APIState) -> Unit) {
        val parms = "studentID=${studentID}"
        val serv = ServiceVolley()
        val apiController = APIController(serv)
        val dialog = Helpers.showDialog(act, ctx, "Getting Council Details..")
        dialog.show()
        apiController.get("get_student_galaxy", parms) {
            dialog.dismiss()
            val response = it
            // Gson yields null for an empty body. That becomes an empty list, so firstOrNull is
            // null and the failure branch runs.
            val arrayList = Gson().fromJson(response, Array<CouncilModel>::class.java)?.toList().orEmpty()
            if (arrayList.firstOrNull()?.result == "success") {
                completionHandler(APIState.SUCCESS)

                // If the fragment's view is gone by the time the response arrives, nothing further
                // is drawn or added.
                if (view == null) return@get
                // Only the first council of the first entry feeds the header.
                val council = arrayList[0].council
                (view?.findViewById<Button>(R.id.galaxy_name) as Button).text = "COUNCIL : ${council[0].cname}"
                (view?.findViewById<TextView>(R.id.teacher_galaxy_name) as TextView).text = "Teacher : ${council[0].tname}"

                Picasso.with(ctx)
                    .load(council[0].logo)
                    .error(R.drawable.dps_logo)
                    .transform(Helpers.getPicassoTransformation(view?.findViewById<CircularImageView>(R.id.galaxy_image_view) as CircularImageView))
                    .into(view?.findViewById<CircularImageView>(R.id.galaxy_image_view) as CircularImageView)

                adapter.clear()
                for (s in arrayList[0].studata) {
                    adapter.add(CouncilCell(arrayList[0].photoPath, s, ctx))
                }

            } else {
                // no council exist
                completionHandler(APIState.FAILURE)
            }
        }
    }

}
