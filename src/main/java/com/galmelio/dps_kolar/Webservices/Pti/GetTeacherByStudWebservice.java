/*
 * Fetches the teachers linked to a student and fills the shared PTIBean.TeacherName and TeacherID
 * lists as parallel lists. gettingData sends the studentID through fetRecord, and validate reads
 * "result" from the first object of the reply array. On "success", populateData rebuilds both
 * lists from the "teachers" array, putting a placeholder entry first.
 */
package com.galmelio.dps_kolar.Webservices.Pti;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GetTeacherByStudWebservice {


    String status = "";
    /**
     * Kept across calls, so a parse failure returns whatever the previous call left here.
     */
    public String result = "";

    public String gettingData(String adm) {
        try {
            status = validate(fetRecord(adm));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    private String fetRecord(String studentID) {

        String returnString = "";
        try {

            String finalUrl = "studentID=" + studentID;

            returnString = RestApiSkoolroom.serverRequest(finalUrl, constant.GETTING_TEACHER_NAME_BY_STUD);


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            // The exception text stands in for the reply, so validate fails to parse it and the
            // teacher lists are left unchanged.
            returnString = e.getLocalizedMessage();
        }
        return returnString;

    }

    public String validate(String strValue) {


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
            // On any other result the two lists are not touched, so an earlier teacher list stays
            // in place.
            if (result.equalsIgnoreCase("success")) {
                String data = obj2.get("teachers").toString();

                populateData(data);

            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }


    public void populateData(String str) {

        JSONParser parser = new JSONParser();


        {
            try {
                // Both lists are cleared before parsing, so if the teachers text is not a JSON
                // array they stay empty, without even the placeholder.
                PTIBean.TeacherName.clear();
                PTIBean.TeacherID.clear();
                JSONArray obj = (JSONArray) parser.parse(str);

                PTIBean.TeacherName.add("Tap to Select Teacher");
                PTIBean.TeacherID.add(""); // the placeholder's id, so that a picked name's index finds its id
                for (int i = 0; i < obj.size(); i++) {

                    JSONObject obj1 = (JSONObject) parser.parse(obj.get(i).toString());
                    // The raw values go to ValidateJSON without toString, so a missing key is not
                    // dereferenced at this step. Index i+1 in both lists belongs to teacher i of
                    // the reply.
                    PTIBean.TeacherName.add(MainBean.ValidateJSON(obj1.get("teacher_name")));
                    PTIBean.TeacherID.add(MainBean.ValidateJSON(obj1.get("teacherID")));

                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }
}
