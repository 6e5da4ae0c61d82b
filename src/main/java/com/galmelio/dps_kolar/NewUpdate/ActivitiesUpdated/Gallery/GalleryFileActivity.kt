/*
 * Shows every image of one gallery folder in a three-column grid. onCreate takes the Folder passed
 * in the intent, uses its name as the screen title, wires the back button and then calls init,
 * which finds the list and calls callAPI. callAPI requests only when a connection exists.
 * fetchGalleryImages asks "get_galleryfolders_files" for the folder's files and builds a full URL
 * for each one. It fills the shared adapter with FileCell items and reports SUCCESS or FAILURE.
 * callAPI then either attaches the filled adapter or shows the empty-state image and text.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.Folder
import com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.GalleryFileModels.GalleryFilesModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class GalleryFileActivity : BaseActivity() {

    /**
     * Set in onCreate before init runs; fetchGalleryImages reads its folderId to build the query.
     */
    private lateinit var folderModel: Folder
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled by fetchGalleryImages and attached to the list only after a successful fetch, so the
     * grid never shows a partial list.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_file2)
        // The extra under "gallery_model" must be a Folder; a missing extra or another type makes
        // the cast throw.
        folderModel = intent.getParcelableExtra<Parcelable>("gallery_model") as Folder
        setScreenTitle(folderModel.folderName)
        backButton.setOnClickListener {
            this.finish()
        }
        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.gallery_file_recyclerView)
        callAPI()
    }

    private fun callAPI() {
        // Without a connection no request is made and only the snackbar appears.
        if(Helpers.isInternetConnection(applicationContext)){
            fetchGalleryImages {
                if(it.result){
                    setUpRecyclerView()
                }else{
                    showErrorMessage()
                }
            }
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpRecyclerView() {
        (findViewById<TextView>(R.id.no_image_text)).visibility = View.GONE
        (findViewById<ImageView>(R.id.no_image_image)).visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter = adapter
        // Three columns laid out vertically, so seven files fill rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(applicationContext, 3, LinearLayoutManager.VERTICAL , false)
    }

    private fun showErrorMessage() {
        (findViewById<TextView>(R.id.no_image_text)).visibility = View.VISIBLE
        (findViewById<ImageView>(R.id.no_image_image)).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun fetchGalleryImages(completion: (APIState) -> Unit) {
        val service = ServiceVolley()
        val controller = APIController(service)
        // A folderId of 12 gives the query folderid=12.
        val parameter = "folderid=${folderModel.folderId}"
        showProgressDialog()
        controller.get("get_galleryfolders_files", parameter){
            // Closed before parsing, so the dialog goes away whatever the response holds.
            dismissProgressDialog()
            val data = Gson().fromJson(it, Array<GalleryFilesModel>::class.java)?.toList().orEmpty()
            // Only the first element of the response array is read, and its result must be exactly
            // "success".
            if(data.firstOrNull()?.result == "success"){
                if(!(data.get(0).files.size == 0)){
                    val files = data.get(0).files
                    val finalFiles = ArrayList<String>()
                    files.forEach {
                        // The path and file name are joined with no separator added: a path ending
                        // "/g/" and a file "a.jpg" give ".../g/a.jpg".
                        finalFiles.add("${data.get(0).path}${it}")
                    }
                    // One cell per file, each given the complete list of image URLs
                    finalFiles.forEach {
                        adapter.add(FileCell(this, finalFiles))
                    }
                    // Reported only after every cell is added, so setUpRecyclerView attaches an
                    // adapter that already holds them all.
                    completion(APIState.SUCCESS)
                }else{
                    // An empty file list counts as failure, so the empty-state views replace the
                    // grid.
                    completion(APIState.FAILURE)
                }
            }else{
                completion(APIState.FAILURE)
            }
        }

    }
}
