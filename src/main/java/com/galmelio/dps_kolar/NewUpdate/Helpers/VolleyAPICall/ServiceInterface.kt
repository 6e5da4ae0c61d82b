package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

interface ServiceInterface {
    /** Sends a GET of [endPoint] with [query] ("a=1&b=2", or ""); hands on the body, or null on an error. */
    fun get(endPoint: String, query: String, completion: (String?) -> Unit)
}
