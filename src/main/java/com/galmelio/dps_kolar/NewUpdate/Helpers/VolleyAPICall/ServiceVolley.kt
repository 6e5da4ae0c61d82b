/*
 * Turns a GET of an endpoint into a Volley StringRequest on the application's single queue, then
 * hands the completion either the body or null on any Volley error.
 */
package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant

class ServiceVolley : ServiceInterface {

    override fun get(endPoint: String, query: String, completion: (String?) -> Unit) {
        // An empty query still leaves a trailing "?" on the URL.
        val url = Constant.BASEURL + endPoint + "?" + query
        Log.e(TAG, "url - > $url")
        val request = StringRequest(Request.Method.GET, url,
            Response.Listener<String> { response -> completion(response) },
            Response.ErrorListener { error ->
                Log.e(TAG, "$endPoint - > " + error.message)
                completion(null)
            })
        // Reading the lateinit instance before SchoolApplication.onCreate has run throws.
        SchoolApplication.instance.requestQueue.add(request)
    }

    companion object {
        private val TAG = ServiceVolley::class.java.simpleName
    }
}
