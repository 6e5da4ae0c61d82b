/*
 * Fetches one student's attendance mark for a single date and stores it in
 * AttendanceBean.MarkedAtten, returning the server's result string. gettingAttendance first
 * records the day part of the date in the dates field and clears the old mark. It then passes the
 * raw response from fetchingRecords to validateRecord, which reads the result and hands the data
 * part to populateRecord. populateRecord reads the dates field, so it depends on gettingAttendance
 * having set it first.
 */
package com.galmelio.dps_kolar.Webservices.Attendance;

import com.galmelio.dps_kolar.Bean.Attendance.AttendanceBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class AttendanceWebService {

    /**
     * Returned by gettingAttendance; it stays null until a call gets through validateRecord, and a
     * failed call leaves the previous value.
     */
    public String status = null;
    /**
     * Holds the text before the first dash of the requested date, for example "07" from "07-...".
     * populateRecord uses it to build the day key "a07".
     */
    public String dates = null;
    /*************************************
     *               *
     * Function to get the data         *
     *               *
     ***********************************/
    public String gettingAttendance(String username, String date) {
        try {
            dates = date.split("-")[0];
            // Cleared before the request so that a failed fetch or parse leaves an empty mark
            // rather than the previous date's mark.
            AttendanceBean.MarkedAtten = "";
            status = validateRecord(fetchingRecords(username, date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /*************************************
     *               *
     * Function to fetch the data         *
     *               *
     ***********************************/
    public String fetchingRecords(String username, String date) {
        try {
            // Parameters are joined into the query string without URL encoding; any exception
            // yields null, which validateRecord then fails to parse.
            return RestApiSkoolroom.serverRequest("studentID=" + username + "&at_date=" + date, constant.STUDENT_ATTENDANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /*************************************
     *               *
     * Function to validate the data         *
     *               *
     ***********************************/
    public String validateRecord(String strValue) {
        String result = "";
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(strValue);
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString());
            // result is taken before the data is processed, so it is returned even when
            // populateRecord fails.
            result = MainBean.ValidateJSON(object.get("result").toString());
            String data = MainBean.ValidateJSON(object.get("data").toString());
            // Runs whatever the result value is; only a missing "data" key or a parse error skips
            // it.
            populateRecord(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /*************************************
     *               *
     * Function to populate the data         *
     *               *
     ***********************************/
    public void populateRecord(String data) {
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(data);
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString()); //month name
            // Looks up the entry for the requested day inside the first month object, using the
            // key built from dates.
            JSONObject object1 = (JSONObject) parser.parse(object.get("a" + dates).toString());// Attendance on this date
            JSONObject object2 = (JSONObject) parser.parse(object1.get("class").toString());
            // Only the "1st_half" mark under "class" is kept; other fields of the day entry are
            // ignored.
            AttendanceBean.MarkedAtten = object2.get("1st_half").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
