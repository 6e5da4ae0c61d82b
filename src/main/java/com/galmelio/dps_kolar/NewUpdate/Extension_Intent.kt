/*
 * Extensions that start an activity named by a reified type, building the Intent with newIntent
 * and letting the caller fill it through the init lambda before launch.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

inline fun <reified T: Any> Activity.launchActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {}) {

    val intent = newIntent<T>(this)
    intent.init()
    // Launch options are passed only on API 16 and later; older devices drop them.
    if (Build.VERSION.SDK_INT >= 16)
        startActivityForResult(intent, requestCode, options)
    else
        startActivityForResult(intent, requestCode)
}

inline fun <reified T: Any> Context.launchActivity(
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {}) {
    val intent = newIntent<T>(this)
    intent.init()
    if (Build.VERSION.SDK_INT >= 16)
        startActivity(intent, options)
    else
        startActivity(intent)
}


inline fun <reified T: Any> newIntent(context: Context): Intent =
    Intent(context, T::class.java)
