/*
 * Sends the upload request with the activity's client on the calling thread, then, when the
 * server's result is "success", posts the completion step to the UI thread. The response handler
 * itself shows a failed result.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import org.apache.http.client.methods.HttpPost
import org.json.simple.JSONObject

class PhotoUploadRunnable(val activity: PTIRequestActivity, private val httpPost: HttpPost): Runnable {
    override fun run() {
        val reply = activity.mHttpClient!!.execute(httpPost,activity.PhotoUploadResponseHandler())
        if ((reply as? JSONObject)?.get("result") == "success") activity.runOnUiThread(PhotoUploadDoneRunnable(this))
    }
}
