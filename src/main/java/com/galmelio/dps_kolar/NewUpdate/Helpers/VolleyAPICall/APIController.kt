/*
 * Passes each GET straight to the ServiceInterface given at construction, adding no behaviour of
 * its own.
 */
package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

class APIController constructor(serviceVolley: ServiceInterface) : ServiceInterface {
    private val service: ServiceInterface = serviceVolley

    override fun get(endPoint: String, query: String, completion: (String?) -> Unit) {
        service.get(endPoint, query, completion)
    }
}
