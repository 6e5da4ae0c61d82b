package com.galmelio.dps_kolar;

import android.widget.EditText;

/*
 * Form checks of the old UI's screens (login, change password, PTI request, leave, library search).
 */
public class Validation {

    // True when the field holds something other than blanks
    public static boolean hasText(EditText editText) {
        return editText != null && editText.getText().toString().trim().length() > 0;
    }
}
