/*
 * Submits a leave application and reports the server's result flag. studentApplyLeave URL-encodes
 * every field through enc and posts them to STUDENT_APPLY_LEAVE. validate then reads result from
 * the first element of the reply array.
 */
package com.galmelio.dps_kolar.Webservices.Leave;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApplyLeaveWebservice {

    Context context;
    String status = "", msg = "";
    public String result = "";


    public String studentApplyLeave(String fdate, String tdate, String fromDate, String toDate, String title, String details, String usertype, String aadharID) {

        context = context;

        try {
            String dataStatus = fetRecord(fdate, tdate, fromDate, toDate, title, details, usertype, aadharID);

            // validate record & return status
            status = validate(dataStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;

    }

    private String fetRecord(final String fdate, final String tdate, final String fromDate, final String toDate, final String title, final String details, final String usertype, final String aadharID) {
        try {

            // Request keys differ from the argument names: fdate and tdate go out as from and to,
            // fromDate and toDate as fdate and tdate, aadharID as added_by and usertype as
            // added_user_type.
            return RestApiSkoolroom.serverRequestEncoded(
                    "from=" + enc(fdate) + "&to=" + enc(tdate) + "&details=" + enc(details) + "&fdate=" + enc(fromDate) + "&tdate=" + enc(toDate) + "&title=" + enc(title)
                            + "&added_by=" + enc(aadharID) + "&added_user_type=" + enc(usertype),
                    constant.STUDENT_APPLY_LEAVE);


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            // The exception message is returned as if it were the reply; validate cannot parse it
            // and returns the unchanged result.
            return e.getLocalizedMessage();

        }


    }

    private static String enc(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null argument into the text null before encoding, and spaces
        // become plus signs, so "Sick leave" is sent as Sick+leave.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public String validate(String str) {

        msg = str;
        if(MainBean.logShow) System.out.println("the value of strValue===  "+msg);

        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            parser2 = (JSONArray) parser.parse(msg);

            obj = (JSONObject) parser.parse(parser2.get(0).toString());

            result = obj.get("result").toString();

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();

        }

        // If parsing fails before result is set, the value from an earlier call, initially empty,
        // is returned.
        return result;

    }
}
