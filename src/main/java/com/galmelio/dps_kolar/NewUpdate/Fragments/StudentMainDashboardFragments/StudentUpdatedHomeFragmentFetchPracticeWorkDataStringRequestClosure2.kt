/*
 * A Volley error listener for the practice-work request that keeps no state. As a single shared
 * object it prints the stack trace and logs, and dismisses no HUD.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

internal object StudentUpdatedHomeFragmentFetchPracticeWorkDataStringRequestClosure2 : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        e.printStackTrace()
        Log.e("Error", "P.W --- > $Unit")
    }
}
