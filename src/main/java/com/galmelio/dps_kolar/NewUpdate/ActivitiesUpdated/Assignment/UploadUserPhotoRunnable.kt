/*
 * Sends a prepared upload request through the submit activity's HTTP client. When the server's
 * result is "success" it closes that activity and shows a success snackbar; any other reply shows
 * the error snackbar.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.view.Gravity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import org.apache.http.client.methods.HttpPost
import org.json.simple.JSONObject
import java.io.IOException

class UploadUserPhotoRunnable(private val activity: AssignmentSubmitAcitvity, private val post: HttpPost) : Runnable {

    override fun run() {
        val reply = try {
            activity.mHttpClient!!.execute(post, activity.PhotoUploadResponseHandler())
        } catch (e: IOException) {
            null
        }
        // A failed request and any reply but "success" both show the error snackbar.
        if ((reply as? JSONObject)?.get("result") != "success") {
            activity.runOnUiThread(Runnable {
                Helpers.showErrorSnackBar(activity)
            })
            return
        }
        // The UI work is posted with runOnUiThread so it runs on the main thread, and only after
        // execute returns.
        activity.runOnUiThread(Runnable {
            activity.finish()
            Helpers.showSimpleSnackbar(activity, "SUCCESS", "Assignment was uploaded successfully", R.color.cyan_green, R.color.white, R.color.white, Gravity.TOP)

        })
    }

}
