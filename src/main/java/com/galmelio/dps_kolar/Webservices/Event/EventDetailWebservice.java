/*
 * Fetches the full details of one event for a user and copies them into static fields of
 * EventDetailBean. gettingEvents chains fetRecord and validate. validate stores the server's
 * result in the result field and, on "success", calls populateDetails. populateDetails clears
 * result if anything fails, so the value gettingEvents returns reflects both the server reply and
 * whether the details were read.
 */
package com.galmelio.dps_kolar.Webservices.Event;

import com.galmelio.dps_kolar.Bean.Event.EventDetailBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.net.URLEncoder;

public class EventDetailWebservice {
    /************************************
     *               *
     * Function to get the data         *
     *               *
     ************************************/
    String status = "";
    /**
     * Not reset between calls; if parsing fails before the result is read, the value from an
     * earlier call is returned.
     */
    public String result = "";
    /**
     * Returns the result string, or the previous status if an exception escapes validate.
     */
    public String gettingEvents(String username, String usertype, String eventid) {
        try {
            status = validate(fetRecord(username,usertype,eventid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /************************************
     *               *
     * Function to fetch the data         *
     *               *
     ************************************/
    private String fetRecord(String username, String usertype, String eventid) {
        try {
            // Only the username is URL-encoded; usertype and eventid are appended as given.
            String input = "username=" + URLEncoder.encode(username, "UTF-8")+"&usertype="+usertype+"&eventID="+eventid;
            return RestApiSkoolroom.serverRequestEncoded(input, constant.EVENT_DETAIL);
        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            // The exception message is returned as if it were the response, so validate's parse
            // fails and result keeps its old value.
            return e.getLocalizedMessage();
        }
    }

    /*************************************
     *               *
     * Function to validate the data         *
     *               *
     ************************************/
    public String validate(String strValue) {
        if (MainBean.logShow)
            System.out.println("the value of strValue===  " + strValue);
        JSONParser parser = new JSONParser();

        try {
            JSONArray array = (JSONArray) parser.parse(strValue);
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString());
            result = object.get("result").toString();
            // The comparison ignores case; any other result skips populateDetails and leaves the
            // bean fields as they were.
            if (result.equalsIgnoreCase("success")) {
                String data = object.get("data").toString();
                populateDetails(data);
            }
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }


    /*************************************
     *               *
     * Function to populate records
     *               *
     ************************************/
    public void populateDetails(String data) {
        JSONParser parser = new JSONParser();
        try {
            JSONArray array = (JSONArray) parser.parse(data);
            // Only the first element of the data array is read; further events are ignored.
            JSONObject object = (JSONObject) parser.parse(array.get(0).toString());
            EventDetailBean.AddedOn = MainBean.ValidateJSON(object.get("added_on"));
            EventDetailBean.EventID = MainBean.ValidateJSON(object.get("eventID"));
            EventDetailBean.EventFrom = MainBean.ValidateJSON(object.get("fdate"));
            EventDetailBean.EventTo = MainBean.ValidateJSON(object.get("tdate"));
            EventDetailBean.EventFromTim = MainBean.ValidateJSON(object.get("ftime"));
            EventDetailBean.EventToTim = MainBean.ValidateJSON(object.get("ttime"));
            EventDetailBean.EventTitle = MainBean.ValidateJSON(object.get("title"));
            EventDetailBean.EventImag = MainBean.ValidateJSON(object.get("photo"));
            EventDetailBean.EventDesc = MainBean.ValidateJSON(object.get("details"));

            // Going
            EventDetailBean.GoingNumb = MainBean.ValidateJSON(object.get("goings"));
            EventDetailBean.GoingStat = MainBean.ValidateJSON(object.get("g"));

            // Ignore
            EventDetailBean.IgnoreNumb = MainBean.ValidateJSON(object.get("ignores"));
            EventDetailBean.IgnoreStat = MainBean.ValidateJSON(object.get("i"));


            EventDetailBean.TotalStudent = MainBean.ValidateJSON(object.get("total_students"));
            EventDetailBean.StudVolun = MainBean.ValidateJSON(object.get("student_volunteers"));
            EventDetailBean.TeachVolun = MainBean.ValidateJSON(object.get("teacher_volunteers"));
            EventDetailBean.EventLocat = MainBean.ValidateJSON(object.get("location"));
            EventDetailBean.EventForTeach = MainBean.ValidateJSON(object.get("teachers"));
            EventDetailBean.EventForpar = MainBean.ValidateJSON(object.get("whe_for_parent"));
            EventDetailBean.EventSec = MainBean.ValidateJSON(object.get("sections"));


        } catch (Exception e) {
            e.printStackTrace();
            // This runs inside validate before it returns, so a reply with result "success" but
            // unreadable data makes gettingEvents return "". Bean fields set before the failure
            // keep their new values.
            result = "";
        }
    }
}
