/*
 * Holds one student record of eight strings, with a getter and setter for each, and eight static
 * lists shared by all instances that parallel those fields. The constructor fills seven of the
 * fields, while the section field has no constructor parameter and is set only through its setter.
 */
package com.galmelio.dps_kolar.Bean.Detail;

import java.util.ArrayList;

public class ParentStudentDetailBean {
    /**
     * The lists are created at class load, so they start empty rather than null. Being static and
     * non-final, any code can add to, clear or replace them, and every caller sees the change.
     */
    public static ArrayList<String> studentID = new ArrayList<>();
    public static ArrayList<String> studentName = new ArrayList<>();
    public static ArrayList<String> studentImage = new ArrayList<>();
    public static ArrayList<String> studentUsername = new ArrayList<>();
    public static ArrayList<String> studentClass = new ArrayList<>();
    /**
     * studentSec is the list matching student_section_par, the one field the constructor leaves
     * out.
     */
    public static ArrayList<String> studentSec = new ArrayList<>();
    public static ArrayList<String> studentTeacher = new ArrayList<>();
    public static ArrayList<String> studentTeacherPhone = new ArrayList<>();

    private String student_id;
    private String student_name;
    private String student_image;
    private String student_username;
    private String student_teacher;
    private String student_teacher_ph;
    private String student_class;
    private String student_section_par;

    /**
     * Class comes before teacher and teacher phone here, which differs from the field declaration
     * order, so positional calls must follow this signature. The constructor takes no section
     * argument.
     */
    public ParentStudentDetailBean(String student_id,String student_name,String student_image,String student_username,String student_class,String student_teacher,String student_teacher_ph){
        this.student_id = student_id;
        this.student_name = student_name;
        this.student_image = student_image;
        this.student_username = student_username;
        this.student_class = student_class;
        this.student_teacher = student_teacher;
        this.student_teacher_ph = student_teacher_ph;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_image() {
        return student_image;
    }

    public void setStudent_image(String student_image) {
        this.student_image = student_image;
    }

    public String getStudent_username() {
        return student_username;
    }

    public void setStudent_username(String student_username) {
        this.student_username = student_username;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    /**
     * Returns null unless setStudent_section_par has been called, because the constructor never
     * assigns this field.
     */
    public String getStudent_section_par() {
        return student_section_par;
    }

    public void setStudent_section_par(String student_section_par) {
        this.student_section_par = student_section_par;
    }

    public String getStudent_teacher() {
        return student_teacher;
    }

    public void setStudent_teacher(String student_teacher) {
        this.student_teacher = student_teacher;
    }

    public String getStudent_teacher_ph() {
        return student_teacher_ph;
    }

    public void setStudent_teacher_ph(String student_teacher_ph) {
        this.student_teacher_ph = student_teacher_ph;
    }
}
