// Stand-in for the Anko library (not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

/** The text colour; reading gives the colour now used. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** The background colour; reading gives 0 unless the background is a plain colour. */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/** The view with [id] in this activity's layout; throws when there is none. */
fun <T : View> Activity.find(id: Int): T =
    findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id")
