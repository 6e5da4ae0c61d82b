/*
 * Runs on the UI thread after an upload request returns a "success" result. It closes the activity
 * and shows the success snackbar.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.view.Gravity

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

class PhotoUploadDoneRunnable(private val uploadRunnable: PhotoUploadRunnable) : Runnable {
    override fun run() {
        uploadRunnable.activity.finish()

        Helpers.showSimpleSnackbar(uploadRunnable.activity, "SUCCESS","Assignment was uploaded successfully",R.color.cyan_green,
            R.color.white, R.color.white, Gravity.TOP)
    }
}
