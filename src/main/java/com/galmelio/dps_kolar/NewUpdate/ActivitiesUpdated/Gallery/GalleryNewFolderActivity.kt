/*
 * Shows the user's gallery folders as a three-column grid of FolderItem cells, using
 * BaseActivity's title bar, back button and progress dialog. onCreate sets the title "Gallery",
 * wires back to finish and calls init, which finds the list and calls callAPI. callAPI requests
 * only when a connection exists. fetchFolders sends the stored user type and id to
 * "gallery_app_ios" and parses the reply with Gson. It adds one cell per folder to the adapter and
 * reports SUCCESS, or FAILURE when the result is not "success" or the list is empty. callAPI then
 * either attaches the filled adapter through setUpList or shows the empty-state views through
 * showErrorMsg.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.GalleryFolderModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class GalleryNewFolderActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Filled in fetchFolders before setUpList attaches it, so the grid shows every folder at its
     * first layout.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_new_folder)
        setScreenTitle("Gallery")
        backButton.setOnClickListener {
            this.finish()
        }
        init()

    }

    private fun init() {
        recyclerView = findViewById(R.id.gallery_folder_recyclerView_new)
        callAPI()
    }

    private fun callAPI() {
        // Without a connection no request is made and only the snackbar appears.
        if(Helpers.isInternetConnection(applicationContext)){
            fetchFolders {
                if(it.result){
                    setUpList()
                }else{
                    showErrorMsg()
                }
            }
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpList() {
        (findViewById<ImageView>(R.id.no_gallery_image)).visibility = View.GONE
        (findViewById<TextView>(R.id.no_gallery_text)).visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        // Three columns: ten folders give rows of 3, 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(applicationContext, 3, LinearLayoutManager.VERTICAL, false)
    }

    private fun showErrorMsg() {
        (findViewById<ImageView>(R.id.no_gallery_image)).visibility = View.VISIBLE
        (findViewById<TextView>(R.id.no_gallery_text)).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun fetchFolders(completion: (APIState) -> Unit) {
        val service = ServiceVolley()
        val controller = APIController(service)
        // Both values are read from shared preferences at call time; type "T" and id "42" give
        // usertype=T&userid=42, with no mcategoryID sent.
        val parameters = "usertype=${Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)}&userid=${Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)}"
        showProgressDialog()
        controller.get("gallery_app_ios", parameters){
            // Closed before parsing, so the dialog goes away whatever the outcome.
            dismissProgressDialog()
            val data = Gson().fromJson(it, Array<GalleryFolderModel>::class.java)?.toList().orEmpty()
            // Only element 0 of the parsed array is checked, and its result must be exactly
            // "success".
            if(data.firstOrNull()?.result == "success"){
                if(!(data.get(0).folders.size == 0)){
                    val folder = data.get(0).folders
                    folder.forEach {
                        // Cells are added in the order the response lists the folders, each given
                        // the activity along with its folder.
                        adapter.add(FolderItem(it, this))
                    }
                    completion(APIState.SUCCESS)
                }else{
                    // An empty folder list counts as failure, so the empty-state views are shown
                    // instead of an empty grid.
                    completion(APIState.FAILURE)
                }
            }else{
                completion(APIState.FAILURE)
            }
        }

    }
}
