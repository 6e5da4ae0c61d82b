/*
 * A Volley error listener for the news request that keeps no state. As an object, one instance is
 * shared; it prints the stack trace and logs, and has no HUD to dismiss.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

internal object StudentUpdatedHomeFragmentFetchNewsListDataStringRequestClosure2 : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        e.printStackTrace()
        Log.e("Error", "NEws --- > $Unit")
    }
}
