package com.galmelio.dps_kolar.Custom;

import android.app.ProgressDialog;
import android.content.Context;

import com.galmelio.dps_kolar.R;

// the old UI's "Loading…" dialog; callers use it either directly or through customprogressbar
@SuppressWarnings("deprecation")
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        setCancelable(false);
    }

    public ProgressDialog customprogressbar(Context context) {
        return this;
    }
}
