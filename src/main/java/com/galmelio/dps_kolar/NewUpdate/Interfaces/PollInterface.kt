/*
 * Shared by the poll screens. OptionsAdapter reports a tapped option through selectedAnswer; the
 * screens send the chosen answer through submitPollAnswer, whose default body does the request.
 */
package com.galmelio.dps_kolar.NewUpdate.Interfaces

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R
import org.json.JSONArray
import java.net.URLEncoder

interface PollInterface {

    fun selectedAnswer(answer: String): String {
        return answer
    }

    /**
     * Sends the answer to "poll_answer" with the parameters of the old SubmitPollWebservice. A
     * reply of [{"result":"success"}] closes [activity] with a toast; anything else leaves it open
     * with an error snackbar.
     */
    fun submitPollAnswer(answer: String, pollID: String, userID: String, username: String, userType: String,
                         context: Context, activity: Activity) {
        val params = "pollID=$pollID&usertype=$userType&username=${URLEncoder.encode(username, "UTF-8")}" +
                "&userID=$userID&answer=${URLEncoder.encode(answer, "UTF-8")}"
        val hud = Helpers.showDialog(activity, context, "Submitting answer").show()
        APIController(ServiceVolley()).get(Constant.SUBMIT_POLL, params) { response ->
            hud.dismiss()
            val result = try {
                JSONArray(response).getJSONObject(0).getString("result")
            } catch (e: Exception) {
                ""
            }
            if (result == "success") {
                Toast.makeText(context, "Your answer was submitted", Toast.LENGTH_SHORT).show()
                activity.finish()
            } else {
                Helpers.showSimpleSnackbar(activity, "Not Submitted", "your answer could not be submitted, try again",
                    R.color.materialred, R.color.white, R.color.white, Gravity.TOP)
            }
        }
    }
}
