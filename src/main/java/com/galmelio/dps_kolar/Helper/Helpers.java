/*
 * Static array and string utilities with no shared state.
 */
package com.galmelio.dps_kolar.Helper;

import java.util.Arrays;

public class Helpers {
    /**
     * Returns a new array one longer than arr with element at the end, e.g. [a, b] plus c gives
     * [a, b, c]; the passed array is not resized, so callers must use the returned one.
     */
    public static <T> T[] append(T[] arr, T element) {
        final int N = arr.length;
        arr = Arrays.copyOf(arr, N + 1);
        arr[N] = element;
        return arr;
    }
    public static String getCommaSepratedString(String[] strings) {

        StringBuilder output = new StringBuilder();
        for (String string: strings) {
            // A comma is written only once something is already in the output, so empty leading
            // strings add none: ["", "a", "b"] gives "a,b", and an empty array gives an empty
            // string.
            if (output.length() > 0) output.append(',');
            output.append(string);
        }
        return output.toString();
    }
}
