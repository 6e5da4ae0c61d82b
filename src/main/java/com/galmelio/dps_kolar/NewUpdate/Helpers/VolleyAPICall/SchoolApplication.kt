package com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall

import android.app.Application
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.facebook.drawee.backends.pipeline.Fresco

/** Holds the one request queue that ServiceVolley, which takes no Context, sends through. */
class SchoolApplication : Application() {
    val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(applicationContext) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Fresco.initialize(this) // the old UI's gallery (GalleryFileAdapter) inflates Fresco's SimpleDraweeView
    }

    companion object {
        lateinit var instance: SchoolApplication
            private set
    }
}
