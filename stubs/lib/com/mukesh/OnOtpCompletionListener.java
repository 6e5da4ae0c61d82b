// Stand-in for the OtpView library (not served by any registry): only the members this app calls.
package com.mukesh;

/** Told the code once every box of an OtpView is filled. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
