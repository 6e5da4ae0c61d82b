// Stand-in for the SmsVerifyCatcher library (not served by any registry): only the members this app calls.
package com.stfalcon.smsverifycatcher;

/** Told the text of each SMS that arrives while the catcher listens. */
public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
