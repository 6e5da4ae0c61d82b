// Stand-in for the PinchToZoom library (not served by any registry): only the members this app calls.
package com.bogdwellers.pinchtozoom;

/** The app uses this class only for its log tag. */
public class ImageMatrixTouchHandler {
    public static final String TAG = "ImageMatrixTouchHandler";
}
