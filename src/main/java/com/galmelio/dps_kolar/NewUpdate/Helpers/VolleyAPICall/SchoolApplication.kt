package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

import android.app.Application
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/** Holds the one request queue that ServiceVolley, which takes no Context, sends through. */
class SchoolApplication : Application() {
    val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: SchoolApplication
            private set
    }
}
