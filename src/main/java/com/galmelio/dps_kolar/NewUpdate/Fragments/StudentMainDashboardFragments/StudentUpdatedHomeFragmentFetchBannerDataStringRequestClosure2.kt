/*
 * A Volley error listener for the banner request. It dismisses the progress HUD it was given, so
 * the HUD does not stay on screen after the failure, then prints the stack trace and logs an error
 * line.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.kaopiz.kprogresshud.KProgressHUD

internal class StudentUpdatedHomeFragmentFetchBannerDataStringRequestClosure2(private val dialog: KProgressHUD) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        dialog.dismiss()
        e.printStackTrace()
        Log.e("Error", "Banner --- > $Unit")
    }
}
