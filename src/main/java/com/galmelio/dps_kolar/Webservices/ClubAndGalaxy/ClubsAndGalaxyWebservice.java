/*
 * Loads a student's club or galaxy membership from the server into static lists and fields on
 * ClubsAndGalaxyBean. gettingList must run first, because it stores the Context that fetRecord and
 * validate use to compare the type with string resources. validate parses the reply and, only on
 * "success", fills the member lists through gettingStudentData. It then fills the club details
 * through gettingClubData, using the "clubdata" or the "council" key depending on the type.
 */
package com.galmelio.dps_kolar.Webservices.ClubAndGalaxy;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.ClubsAndGalaxy.ClubsAndGalaxyBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ClubsAndGalaxyWebservice {

    /**
     * Set only in gettingList; fetRecord and validate read it, so calling them directly before
     * gettingList throws a NullPointerException.
     */
    Context context;
    String status = "";

    /************************************
     *
     * Function to get the Club Name and Student List       *
     *
     ************************************/
    String msg = "";
    /**
     * Last result read from the server; it is not reset per call, so a reply that fails to parse
     * returns the previous value.
     */
    public String result = "";

    public String gettingList(String username, String type, Context context) {
        try {
            this.context = context;
            status = validate(fetRecord(username, type), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    private String fetRecord(String username, String mClub) {
        try {
            String input = "studentID=" + username;
            // The type must equal the club or galaxy string resource exactly; any other value
            // sends no request and returns null.
            if (mClub.equals(context.getString(R.string.club))) {
                return RestApiSkoolroom.serverRequest(input, constant.GET_STUDENT_HOUSE);
            } else if (mClub.equals(context.getString(R.string.galaxy))) {
                return RestApiSkoolroom.serverRequest(input, constant.GET_STUDENT_GALAXY);
            }

        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            // The exception message is returned in place of a response, which validate then fails
            // to parse as JSON.
            return e.getLocalizedMessage();

        }
        return null;
    }


    public String validate(String strValue, String typevalue) {
        // Keeps the raw response, including an exception message passed on from fetRecord.
        msg = strValue;
        if (MainBean.logShow)
            System.out.println("the value of strValue===  " + strValue);
        JSONParser parser = new JSONParser();

        try {
            JSONArray array = (JSONArray) parser.parse(strValue);
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString());
            result = object.get("result").toString();
            // Bean data is replaced only when the result is "success", compared ignoring case;
            // other results leave the beans unchanged.
            if (result.equalsIgnoreCase("success")) {

                // 1st: Getting studentdata
                String studentdata = MainBean.ValidateJSON(object.get("studata"));
                gettingStudentData(studentdata, typevalue);

                // 2nd: getting club or council data
                if (typevalue.equals(context.getString(R.string.club))) {
                    String clubdata = MainBean.ValidateJSON(object.get("clubdata"));
                    gettingClubData(clubdata, typevalue);
                } else if (typevalue.equals(context.getString(R.string.galaxy))) {
                    String councildata = MainBean.ValidateJSON(object.get("council"));
                    // Galaxy details come from the "council" key but are stored in the same bean
                    // fields as club details.
                    gettingClubData(councildata, typevalue);
                }


            }
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }


    public void gettingStudentData(String studentData, String typevalue) {
        JSONParser parser = new JSONParser();

        try {
            JSONArray array = (JSONArray) parser.parse(studentData);
            // All five lists are cleared, but the loop refills only Name, Role and StuId, so
            // Classes and RollNo stay empty. The same index in the three filled lists refers to
            // the same student.
            ClubsAndGalaxyBean.Name.clear();
            ClubsAndGalaxyBean.Role.clear();
            ClubsAndGalaxyBean.Classes.clear();
            ClubsAndGalaxyBean.RollNo.clear();
            ClubsAndGalaxyBean.StuId.clear();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) parser.parse(array.get(i).toString());
                ClubsAndGalaxyBean.Name.add(MainBean.ValidateJSON(object.get("stu_name")));
                ClubsAndGalaxyBean.Role.add(MainBean.ValidateJSON(object.get("role")));
                ClubsAndGalaxyBean.StuId.add(MainBean.ValidateJSON(object.get("studentID")));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gettingClubData(String clubData, String typevalue) {
        JSONParser parser = new JSONParser();

        try {
            JSONArray array = (JSONArray) parser.parse(clubData);
            // Only the first element of the array is read.
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString());
            ClubsAndGalaxyBean.setcID(MainBean.ValidateJSON(object.get("c_id")));
            ClubsAndGalaxyBean.setTeachName(MainBean.ValidateJSON(object.get("tname")));
            ClubsAndGalaxyBean.setcImage(MainBean.ValidateJSON(object.get("logo")));
            ClubsAndGalaxyBean.sethName(MainBean.ValidateJSON(object.get("cname")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
