/*
 * Handles the server's reply to a PTI upload once it is run with a Context. A "success" result
 * shows a success snackbar on the handler's activity and closes that activity. Any other result
 * shows a short "FAILED" toast.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

import org.json.simple.JSONObject

class PhotoUploadResultAction(private val handler: PTIRequestActivity.PhotoUploadResponseHandler, private val jsonObject: JSONObject):
    (Context) -> Unit {
    override fun invoke(context: Context) {
        if (jsonObject["result"].toString() == "success") {
            Helpers.showSimpleSnackbar(handler.activity, "SUCCESS","Assignment was uploaded successfully",R.color.cyan_green,
                R.color.white, R.color.white, Gravity.TOP)
            handler.activity.finish()
        }
        else {
            val toast = Toast.makeText(context, "FAILED", Toast.LENGTH_SHORT)
            toast.show()
        }

    }

}
