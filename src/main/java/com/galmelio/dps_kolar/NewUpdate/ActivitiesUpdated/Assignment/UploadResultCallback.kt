/*
 * Handles the JSON reply of an assignment upload. A result of "success" shows a green snackbar at
 * the top and closes the submit screen; anything else shows a short FAILED toast.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Assignment

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import org.json.simple.JSONObject

class UploadResultCallback(private val activity: AssignmentSubmitAcitvity, private val jsonObject: JSONObject) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        if (jsonObject.get("result").toString() == "success"){
            Helpers.showSimpleSnackbar(
                activity,"SUCCESS","Assignment was uploaded successfully",
                R.color.cyan_green,R.color.white,R.color.white,Gravity.TOP
            )
            // Finishing returns the user to the previous screen, but only after a successful
            // upload.
            activity.finish()
        } else {
            Toast.makeText(context,"FAILED",Toast.LENGTH_SHORT).show()
        }
    }
}
