/*
 * Collects app-wide helpers as companion functions. They cover string preferences in the file
 * named by Constant.prefsName, a connectivity check, a progress HUD, top snackbars, a list
 * animation, a rounded-corner Picasso transformation and date reformatting. Each public snackbar
 * variant funnels into the private showSnackbar with its own colours and optional icon. The last
 * three functions delegate to the Java Helper classes.
 */
package com.galmelio.dps_kolar.NewUpdate.Helpers

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.androidadvance.topsnackbar.TSnackbar
import com.galmelio.dps_kolar.Helper.BottomNavigationHelper
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kaopiz.kprogresshud.KProgressHUD
import com.squareup.picasso.Transformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class Helpers {
    companion object {

        /**
         * A key never written yields the empty string, as does a stored null, so callers never get
         * null.
         */
        fun getSharePrefs(context: Context, key: String): String =
            context.getSharedPreferences(Constant.prefsName, Context.MODE_PRIVATE).getString(key, "") ?: ""

        fun setSharedPrefs(context: Context, key: String, value: String) {
            // apply commits to the in-memory preferences at once, so a read right after sees the
            // value, while the disk write finishes later in the background.
            context.getSharedPreferences(Constant.prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }

        @Suppress("DEPRECATION")
        fun isInternetConnection(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives a null NetworkInfo, which counts as offline.
            return manager.activeNetworkInfo?.isConnected == true
        }

        /**
         * Only builds the HUD; callers must call show and keep the result to dismiss it, as
         * CreateNewPassword does.
         */
        fun showDialog(activity: Activity, context: Context, message: String): KProgressHUD =
            KProgressHUD.create(activity).setLabel(message)

        fun showSimpleSnackbar(activity: Activity, title: String, message: String, bgColorRes: Int,
                               titleColorRes: Int, msgColorRes: Int, gravity: Int) {
            // An icon resource of 0 clears the text's left drawable, so this variant shows no
            // icon.
            showSnackbar(activity, bgColorRes, 0, title, message, titleColorRes, msgColorRes)
        }

        fun showImageSnackBar(activity: Activity, bgColorRes: Int, iconRes: Int, title: String, message: String,
                              titleColorRes: Int, msgColorRes: Int, gravity: Int) {
            showSnackbar(activity, bgColorRes, iconRes, title, message, titleColorRes, msgColorRes)
        }

        fun showErrorSnackBar(activity: Activity) {
            showSnackbar(activity, R.color.materialred, 0, "Error", "something went wrong, try again", R.color.white, R.color.white)
        }

        fun showInternetSnackBar(activity: Activity) {
            showSnackbar(activity, R.color.materialred, 0, "No Internet", "check your internet connection", R.color.white, R.color.white)
        }

        // The title and the message share the snackbar's text, each in its own colour, below the top edge.
        private fun showSnackbar(activity: Activity, bgColorRes: Int, iconRes: Int, title: String, message: String,
                                 titleColorRes: Int, msgColorRes: Int) {
            val text = SpannableString(title + "\n" + message)
            // For the title "Error", the title colour covers characters 0 to 5 and the message
            // colour covers 5 to the end, including the newline between them.
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, titleColorRes)), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, msgColorRes)), title.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val snackbar = TSnackbar.make(activity.findViewById(android.R.id.content), text, TSnackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes))
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            snackbar.show()
        }

        fun runAnimation(recyclerView: RecyclerView) {
            recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, R.anim.layout_fall_down)
            // The animation is set first, then the adapter rebinds and the animation is scheduled,
            // so the rows play R.anim.layout_fall_down on the next layout.
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.scheduleLayoutAnimation()
        }

        /**
         * The corner radius is 8dp in pixels: at a density of 2.0 that is 16 pixels, with no
         * margin.
         */
        fun getPicassoTransformation(view: View): Transformation =
            RoundedCornersTransformation((8 * view.resources.displayMetrics.density).toInt(), 0)

        /** Turns a server date of [inputPattern] into "dd MMM yyyy"; a date that does not parse is shown as it came. */
        fun customDateFormat(date: String, inputPattern: String): String =
            try {
                // Both formats use Locale.US, so month abbreviations and parsing do not follow the
                // device locale; only a ParseException falls back to the raw input.
                SimpleDateFormat("dd MMM yyyy", Locale.US).format(SimpleDateFormat(inputPattern, Locale.US).parse(date)!!)
            } catch (e: ParseException) {
                date
            }

        /**
         * Delegates to the Java BottomNavigationHelper; this and the next two functions add no
         * logic of their own.
         */
        fun disableShiftMode(view: BottomNavigationView) = BottomNavigationHelper.disableShiftMode(view)

        fun <T> append(arr: Array<T>, element: T): Array<T> = com.galmelio.dps_kolar.Helper.Helpers.append(arr, element)

        fun getCommaSepratedString(strings: Array<String>): String =
            com.galmelio.dps_kolar.Helper.Helpers.getCommaSepratedString(strings)
    }
}
