/*
 * Shows a student's lost library books in a scrolling list, or an empty-state image and text when
 * there are none or the request fails. onCreateView inflates the layout and calls init, which
 * looks up the views and starts callAPI. callAPI picks the student id from shared preferences by
 * user type and passes it to fetchLostBookData. That method shows a progress dialog, sends a GET
 * through APIController, parses the JSON reply and fills the shared adapter, then reports a state
 * to callAPI's handler, which sets which views are visible. The adapter is a single field, so each
 * fetch clears and refills the same instance.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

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
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.LostBookModel.LostBookModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class LostbookFragment : Fragment() {
    companion object {
        fun newInstance(): LostbookFragment = LostbookFragment()
    }

    private lateinit var act : Activity
    private lateinit var ctx : Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var noBookText : TextView
    private lateinit var noBookImage : ImageView

    /**
     * Created with the fragment and reused across fetches: setUpRecyclerView attaches it and
     * fetchLostBookData fills it.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.fragment_lost_book, container, false)
        init(view)
        return view
    }


    private fun init(view: View?){
        if(view != null){
            // If the fragment has no activity or context, init returns here before callAPI, so no
            // request is sent.
            act = activity ?: return
            ctx = context ?: return

            recyclerView = view.findViewById(R.id.lost_book_list)
            noBookText = view.findViewById(R.id.null_lost_book)
            noBookImage = view.findViewById(R.id.no_lost_book_image)
        }
        callAPI()
    }

    private fun callAPI(){
        if(Helpers.isInternetConnection(ctx)){
            var id = ""
            // Students use their own login id and parents use the stored student id; any other
            // user type keeps the initial id, and the request is still sent.
            val userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
            if(userType == Constant.STUDENT_USER){
                id = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            }else if (userType == Constant.PARENT_USER){
                id = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
            }

            fetchLostBookData(id){
                // A state whose result is true shows the list; otherwise the empty-state image and
                // text replace it.
                if(it.result){
                    setUpRecyclerView()
                }else{
                    showErrorMessage()
                }
            }
        }else{
            Helpers.showInternetSnackBar(act);
        }
    }

    private fun setUpRecyclerView(){
        noBookImage.visibility = View.GONE
        noBookText.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(ctx)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)

    }

    private fun showErrorMessage(){
        noBookImage.visibility = View.VISIBLE
        noBookText.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

    }


    private fun fetchLostBookData(studentID : String, completionHandler: (APIState) -> Unit) {
        val param = "studentID=$studentID"
        val hub = Helpers.showDialog(act, ctx, "Fetching Lost books..")
        hub.show()

        val request = APIController(ServiceVolley())

        request.get("lost_books", param){

            hub.dismiss()
            // A null parse becomes an empty list, so a missing body falls into the failure branch
            // below.
            var lostBookModel = Gson().fromJson(it, Array<LostBookModel>::class.java)?.toList().orEmpty()

                // Only the first array element is read, and it counts as success only when its
                // result is "success" and its lost list is not empty.
                if(lostBookModel.firstOrNull()?.result == "success"){
                    var data = lostBookModel[0].lost
                    if(data.size != 0){
                        // The handler runs before the rows are added, so the rows go into the
                        // adapter that the list already holds.
                        completionHandler(APIState.SUCCESS)
                        adapter.clear()
                        for (book in data){
                            // One row for each lost book, built with the fragment's context.
                            adapter.add(LostBoolCell(book, ctx))
                        }

                    }else{
                        completionHandler(APIState.FAILURE)
                    }
                }else{
                    completionHandler(APIState.FAILURE)
                }
        }
    }

}
