/*
 * Six static lists, shared by the whole process, sit beside instances that hold the same six
 * fields for one subject; only the subject name can be read through a getter.
 */
package com.galmelio.dps_kolar.Bean.Assignment;

import java.util.ArrayList;

public class AssignmentBean {

    /**
     * Nothing here keeps the six static lists the same length; any index matching between them
     * depends on the code that fills all six adding to each in step.
     */
    public static ArrayList<String> SubjectName = new ArrayList<String>();
    public static ArrayList<String> SubjectID = new ArrayList<String>();
    public static ArrayList<String> SectionID = new ArrayList<String>();
    public static ArrayList<String> ClassesID = new ArrayList<String>();
    public static ArrayList<String> TeacherName = new ArrayList<String>();
    public static ArrayList<String> TeacherID = new ArrayList<String>();
    private String subject, subjectID, sectionID, classesID, teacherName, teacherID;

    public AssignmentBean(String subject, String subjectID, String sectionID, String classesID, String teacherName, String teacherID) {
        this.subject = subject;
        this.subjectID = subjectID;
        this.sectionID = sectionID;
        this.classesID = classesID;
        this.teacherName = teacherName;
        this.teacherID = teacherID;
    }

    public String getSubject() {
        return subject;
    }
}
