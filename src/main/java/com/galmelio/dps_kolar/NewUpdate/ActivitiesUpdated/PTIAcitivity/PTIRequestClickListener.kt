/*
 * Checks the PTI request form when its button is clicked, then asks the activity to upload it. The
 * checks run in order: a teacher is chosen, the query is not empty, then images are attached. A
 * failed teacher or query check shows an orange snackbar and stops there. Only a missing image set
 * lets the user go on, after confirming in a dialog.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.view.Gravity
import android.view.View

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

import org.jetbrains.anko.alert

class PTIRequestClickListener(private val activity: PTIRequestActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.teacherID != "") {
            if (activity.queryEditText.text.toString() != "") {
                // Having no images does not block the request: the dialog's Continue button makes
                // the same upload call with the empty image list.
                if (activity.images.size != 0 ) {
                    activity.uploadPTIRequest(
                        activity.images,
                        activity.queryEditText.text.toString(),
                        activity.teacherID
                    )
                }else {

                    activity.alert {
                        title = "No Image Found"
                        message = "image was not attached by you can still send the request to teacher , if you want to send the request without image tap on continue , else tap on cancel and select images"

                        positiveButton("Continue",{
                            activity.uploadPTIRequest(
                                activity.images,
                                activity.queryEditText.text.toString(),
                                activity.teacherID
                            )

                            it.dismiss()
                        })
                        // Both buttons close the dialog themselves. Cancel only closes it, which
                        // leaves the form open so the user can add images.
                        negativeButton("Cancel", {
                            it.dismiss()
                        })

                    }.show()

                }
            }else {
                Helpers.showSimpleSnackbar(activity, "Be specific enter your query in query box", "",
                    R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
            }
        }else {
            Helpers.showSimpleSnackbar(activity, "Select Teacher", "",
                R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
        }

    }
}
