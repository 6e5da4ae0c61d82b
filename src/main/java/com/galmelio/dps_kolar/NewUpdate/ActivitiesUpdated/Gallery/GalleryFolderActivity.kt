/*
 * Requests the gallery folder list for the logged-in user from "gallery_app_ios" in an activity
 * with its own toolbar instead of BaseActivity. onCreate sets the layout and calls init. init
 * installs the toolbar, finds the list and calls callAPI, which reads the user id and type from
 * shared preferences and passes them on with mCatrgoryID "0". The response handler parses it with
 * org.json. It lists the folders, or shows the no-folder views when the folders array is empty,
 * and an error snackbar when the result is not "success". Parse exceptions are logged and show the error snackbar. Any menu selection closes
 * the screen.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Gallery

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.galleryModel.Folder
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

class GalleryFolderActivity : AppCompatActivity(){
    private lateinit var recyclerView: RecyclerView
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_folder)
        init()
    }

    private fun init() {
        var toolBar: androidx.appcompat.widget.Toolbar = findViewById(R.id.gallery_folder_toolbar)
        // Installing the toolbar as the action bar routes its menu taps to onOptionsItemSelected.
        setSupportActionBar(toolBar)
        recyclerView = findViewById(R.id.gallery_folder_recyclerView)
        callAPI()
    }

    private fun setUpRecyclerView(){
        recyclerView.visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_folder_text).visibility = View.GONE
        findViewById<ImageView>(R.id.no_folder_image).visibility = View.GONE
        recyclerView.adapter = adapter
    }

    private fun showErrorMessage(){
        recyclerView.visibility = View.GONE
        findViewById<TextView>(R.id.no_folder_text).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.no_folder_image).visibility = View.VISIBLE
    }

    private fun updateRecyclerView(){
        adapter.notifyDataSetChanged()
    }

    private fun callAPI(){
        if(Helpers.isInternetConnection(this)){
            val userId = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            // With user type "T" and id "42", the query becomes
            // usertype=T&userid=42&mcategoryID=0.
            fetchGalleryFolders(userID = userId, userType = userType, mCatrgoryID = "0")
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun fetchGalleryFolders(userID: String, userType: String, mCatrgoryID: String){
        val parameter = "usertype=${userType}&userid=${userID}&mcategoryID=${mCatrgoryID}"
        val service = ServiceVolley()
        val controller = APIController(service)
        val dialog = Helpers.showDialog(this, applicationContext, "Loading...")
        // Shown before the request starts and closed from the response callback.
        dialog.show()
        controller.get("gallery_app_ios", parameter){
            dialog.dismiss()
            try{
                val jsonArray = JSONArray(it)
                // JSONArray throws if the body is not an array, and getJSONObject(0) throws on an
                // empty one; both end in the catch below.
                val jsonObj = jsonArray.getJSONObject(0)
                if(jsonObj.getString("result") == "success"){
                    val arrayFolder = jsonObj.getJSONArray("folders")
                    // An empty folders array is shown as the no-folder image and text.
                    if(arrayFolder.length() == 0){
                        showErrorMessage()
                    }else{
                        // One cell per folder, in the order the response lists them.
                        for (i in 0 until arrayFolder.length()) {
                            val folder = arrayFolder.getJSONObject(i)
                            adapter.add(FolderItem(Folder(folder.getString("folder_id"), folder.getString("folder_name")), this))
                        }
                        setUpRecyclerView()
                    }
                }else{
                    // A result other than "success" leaves the layout as it is and only shows the
                    // error snackbar.
                    Helpers.showErrorSnackBar(this)
                }

            }catch (ex: Exception){
                // Any parse error, including a missing "result" or "folders" key, is printed and
                // reported to the user with the error snackbar.
                ex.printStackTrace()
                Helpers.showErrorSnackBar(this)
            }finally {
                // Runs even when parsing throws, so the dialog is always closed.
                dialog.dismiss()
            }

        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes for every item, not only the home entry, before the default handling runs.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
