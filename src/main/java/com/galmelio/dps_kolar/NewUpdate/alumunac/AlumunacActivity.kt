/*
 * Shows a sequence of images fetched from the server as a timed story, one image per progress
 * segment. onCreate binds the views and starts callAPI, which runs fetchAlmancData only when there
 * is a connection. That request fills resources with image URLs and reports back through a
 * completion, after which the first image is loaded and the progress bar is started. The progress
 * view then calls onNext and onPrev, which move counter through resources and load the matching
 * image, and onComplete closes the screen.
 */
package com.galmelio.dps_kolar.NewUpdate.alumunac

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import jp.shts.android.storiesprogressview.StoriesProgressView
import org.json.JSONArray
import org.json.JSONObject

class AlumunacActivity : BaseActivity(), StoriesProgressView.StoriesListener {

    /**
     * Index into resources of the image now shown; onNext and onPrev move it by one before each
     * load.
     */
    private var counter = 0
    /**
     * Image URLs in server order, appended by fetchAlmancData; each entry becomes one segment of
     * the progress bar.
     */
    private var resources = arrayListOf<String>()

    // Lateinit variables for views
    private lateinit var storiesProgressView: StoriesProgressView
    private lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set content view to activity_alumunac layout
        setContentView(R.layout.activity_alumunac)

        // Set up back button click listener
        backButton.setOnClickListener { finish() }

        // Set screen title
        setScreenTitle("Almanacs")

        // Call API
        callAPI()

        storiesProgressView = findViewById(R.id.stories)
        image = findViewById(R.id.image)

        // bind reverse view
        val reverse = findViewById<View>(R.id.reverse)
        // Tapping the reverse area asks the progress view to step back one segment.
        reverse.setOnClickListener {
            storiesProgressView.reverse()
        }

        // bind skip view
        val skip = findViewById<View>(R.id.skip)
        skip.setOnClickListener {
            storiesProgressView.skip()
        }
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)) {
            fetchAlmancData { isSuccess ->
                if (isSuccess.result) {
                    val mPicassoTransformation = Helpers.getPicassoTransformation(image)
                    Picasso.with(applicationContext).load(resources[counter]).transform(mPicassoTransformation).into(image)
                    storiesProgressView.setStoriesCount(resources.size)
                    counter = 0
                    storiesProgressView.startStories(counter)
                    // Each segment lasts 8000 ms, so five URLs give a 40-second run before
                    // onComplete.
                    storiesProgressView.setStoryDuration(8000)
                    // Registering this activity is what routes onNext, onPrev and onComplete here.
                    storiesProgressView.setStoriesListener(this)
                    for (data in resources) {
                        Log.e("TAG", "resources---- $data")
                    }
                } else {
                    Helpers.showErrorSnackBar(this)
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    // API Call

    private fun fetchAlmancData(completion: (APIState) -> Unit) {
        val volleyService = ServiceVolley()
        val apiController = APIController(volleyService)
        val pDialog = Helpers.showDialog(this, applicationContext, "Loading ")
        pDialog.show()
        // The response is parsed as a JSON array whose first object carries result and folders.
        apiController.get("flipbook_images", "") { response ->
            pDialog.dismiss()
            try {
                val jsonArray = JSONArray(response)
                val data: JSONObject = jsonArray.getJSONObject(0)
                val res = data.getString("result")

                if (res == "success") {
                    val dataArray: JSONArray = data.getJSONArray("folders")
                    // Entries are appended in order, so story index i always shows the server's
                    // i-th URL.
                    for (i in 0 until dataArray.length()) {
                        resources.add(dataArray.getString(i))
                    }
                    completion(if (resources.isEmpty()) APIState.FAILURE else APIState.SUCCESS)
                } else {
                    completion(APIState.FAILURE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                completion(APIState.FAILURE)
            } finally {
                // The dialog is closed in finally as well, so it is gone whichever branch ran.
                pDialog.dismiss()
            }
        }

    }

    // StoriesProgressView Listener

    override fun onNext() {
        val mPicassoTransformation: Transformation = Helpers.getPicassoTransformation(image)

        // Pre-increment moves counter before the lookup; from 0 this loads resources[1].
        Picasso.with(applicationContext).load(resources[++counter]).transform(mPicassoTransformation).into(image)
    }

    override fun onPrev() {
        val mPicassoTransformation: Transformation = Helpers.getPicassoTransformation(image)
        // Pre-decrement steps back before the lookup; from index 2 this loads resources[1].
        Picasso.with(applicationContext).load(resources[--counter]).transform(mPicassoTransformation).into(image)
    }

    override fun onComplete() {
        // After the last segment ends, the screen closes.
        finish()
    }
    // StoriesProgressView Listener-End


    override fun onDestroy() {
        super.onDestroy()
        // Very important !
        storiesProgressView.destroy()
    }

}
