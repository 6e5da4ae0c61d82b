/*
 * Loads one student's profile from the server and copies it into static fields of constant, which
 * other code can read. sendStudentDetail sends the studentID through fetRecord, and validate
 * checks the "result" of the first object in the reply array. Only on "success" does validate pass
 * that object's "student" value to populateRecord. populateRecord reads the first element of that
 * nested array and overwrites each STUDENT_* field, so the shared values hold the data from the
 * most recent successful parse.
 */
package com.galmelio.dps_kolar.Webservices.Profile;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class StudentProfileWebservice {


    String status = "";
    /**
     * Holds the raw reply text after validate runs, and the student text once populateRecord has
     * run.
     */
    String msg = "";
    /**
     * Returned by sendStudentDetail. validate sets it to the server's result, and populateRecord
     * can reset it to "" afterwards.
     */
    public String result = "";
    Context context;

    public String sendStudentDetail(String adm) {
        try {
            status = validate(fetRecord(adm));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    public String fetRecord(String adm) {

        String returnString = "";
        try {
            String finalUrl = "studentID=" + adm;

            returnString = RestApiSkoolroom.serverRequest(finalUrl, constant.STUDENT_PROFILE);


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            // On failure the exception message is passed on as if it were a reply; validate cannot
            // parse it and returns whatever result already held.
            returnString = e.getLocalizedMessage();
        }
        return returnString;

    }

    public String validate(String strValue) {


        this.msg = strValue;

        if (MainBean.logShow) {
            System.out.println("the value of strValue===  " + strValue);
        }
        JSONParser parser = new JSONParser();
        try {
            Object obj = parser.parse(strValue);
            JSONArray obj1 = (JSONArray) parser.parse(obj.toString());
            Object d = obj1.get(0);
            JSONObject obj2 = (JSONObject) parser.parse(d.toString());
            result = obj2.get("result").toString();
            // The comparison ignores case, so "Success" also triggers populating; any other value
            // leaves the constant fields as they were.
            if (result.equalsIgnoreCase("success")) {
                // The student value is itself a JSON array in text form, for example
                // [{"name":...}], which populateRecord parses again.
                String std = obj2.get("student").toString();

                if (MainBean.logShow) {
                    System.out.println("data====>" + std);
                }
                populateRecord(std);
            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }

    public void populateRecord(String strValue) {
        try {

            this.msg = strValue;
            if (MainBean.logShow) {
                System.out.println("the value of st===  " + strValue);
            }
            JSONParser parser = new JSONParser();
            Object obj = parser.parse(strValue);
            JSONArray obj1 = (JSONArray) parser.parse(obj.toString());
            Object d = obj1.get(0);
            // Only element 0 is used; any further entries in the student array are ignored.
            JSONObject obj2 = (JSONObject) parser.parse(d.toString());
            // Each key is read with toString, so one missing key throws a NullPointerException.
            // Fields assigned before that key keep their new values, and the rest keep their old
            // ones.
            constant.STUDENT_IMAGE = MainBean.ValidateJSON(obj2.get("image").toString());
            constant.STUDENT_NAME = MainBean.ValidateJSON(obj2.get("name").toString());
            constant.STUDENT_EMAIL = MainBean.ValidateJSON(obj2.get("stu_email").toString());
            constant.STUDENT_ADDMISSION_NO = MainBean.ValidateJSON(obj2.get("admission_no").toString());
            constant.STUDENT_CLASS_TEACHER = MainBean.ValidateJSON(obj2.get("class_teacher").toString());
            constant.STUDENT_CONT = MainBean.ValidateJSON(obj2.get("stu_contact").toString());
            constant.STUDENT_CLASS = MainBean.ValidateJSON(obj2.get("class").toString());
            constant.STUDENT_SECTION = MainBean.ValidateJSON(obj2.get("section").toString());
            constant.STUDENT_ADDRESS = MainBean.ValidateJSON(obj2.get("address").toString());
            constant.STUDENT_PIN = MainBean.ValidateJSON(obj2.get("pin").toString());
            constant.STUDENT_CITY = MainBean.ValidateJSON(obj2.get("city").toString());
            constant.STUDENT_FATHER_NAME = MainBean.ValidateJSON(obj2.get("father_name").toString());
            constant.STUDENT_FATHER_EMAIL = MainBean.ValidateJSON(obj2.get("father_email").toString());
            constant.STUDENT_FATHER_CONTACT = MainBean.ValidateJSON(obj2.get("father_contact").toString());
            constant.STUDENT_FATHER_ADDRESS = MainBean.ValidateJSON(obj2.get("father_address").toString());
            constant.STUDENT_FATHER_CITY = MainBean.ValidateJSON(obj2.get("father_city").toString());
            constant.STUDENT_FATHER_PIN = MainBean.ValidateJSON(obj2.get("father_pin").toString());
            constant.STUDENT_MOTHER_NAME = MainBean.ValidateJSON(obj2.get("mother_name").toString());
            constant.STUDENT_MOTHER_EMAIL = MainBean.ValidateJSON(obj2.get("mother_email").toString());
            constant.STUDENT_MOTHER_CONTACT = MainBean.ValidateJSON(obj2.get("mother_contact").toString());
            constant.STUDENT_DOB = MainBean.ValidateJSON(obj2.get("dob").toString());


        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
            // Resetting result here makes validate return "" instead of "success", so callers see
            // a failed load even though some fields were already written.
            result = "";
        }
    }
}
