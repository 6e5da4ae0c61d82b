/*
 * Offers shared static flags and two helpers: one turns a possibly null object into a string, and
 * the other shows a top snackbar with a toast fallback.
 */
package com.galmelio.dps_kolar.Bean;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.R;

public class MainBean {
    public static boolean mainBack = true;
    public static boolean logShow = true;
    public static boolean HomeFetchAvail;

    /**
     * For example, ValidateJSON(null) gives "" and ValidateJSON(5) gives "5".
     */
    public static String ValidateJSON(Object js){
        if (js==null){
            return "";
        }else {
            return js.toString();
        }
    }

    /**
     * The color argument is a resource id resolved through getResources, not a raw color. Any
     * exception, such as a context that is not an AppCompatActivity, falls back to a toast.
     * Reassigning snackbar changes only the local copy.
     */
    public static void showSnackbar(TSnackbar snackbar, Context context, View view, String message, int color) {
        try {
            snackbar = TSnackbar.make(((AppCompatActivity) context).findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);

            View snackbarView = snackbar.getView();

            snackbarView.setBackgroundColor(context.getResources().getColor(color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }
}
