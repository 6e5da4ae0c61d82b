/*
 * Two class-wide lists of term strings, shared by every caller; the class has no instance state.
 */
package com.galmelio.dps_kolar.Bean.Exam;

import java.util.ArrayList;

public class ExamTermBean {
    public static ArrayList<String> termList = new ArrayList<String>();
    public static ArrayList<String> termListId = new ArrayList<String>();
}
