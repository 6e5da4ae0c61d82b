// Stand-in for the Anko library (not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.util.Log

/** Something that logs under a tag. */
interface AnkoLogger {
    val loggerTag: String
}

/** A logger that writes under [tag]. */
fun AnkoLogger(tag: String): AnkoLogger = object : AnkoLogger {
    override val loggerTag = tag
}

/** Logs [message] at error level. */
fun AnkoLogger.error(message: Any?) {
    Log.e(loggerTag, message?.toString() ?: "null")
}

/** Logs the message that [message] makes, at error level. */
inline fun AnkoLogger.error(message: () -> Any?) {
    Log.e(loggerTag, message()?.toString() ?: "null")
}
