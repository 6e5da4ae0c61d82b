/*
 * Sends the upload request with the activity's client on the calling thread, then posts the
 * completion step to the UI thread.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import org.apache.http.client.methods.HttpPost

class PhotoUploadRunnable(val activity: PTIRequestActivity, private val httpPost: HttpPost): Runnable {
    override fun run() {
        activity.mHttpClient!!.execute(httpPost,activity.PhotoUploadResponseHandler())
        activity.runOnUiThread(PhotoUploadDoneRunnable(this))
    }
}
