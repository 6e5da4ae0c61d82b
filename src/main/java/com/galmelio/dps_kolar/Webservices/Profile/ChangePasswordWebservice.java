/*
 * Sends a change-password request for a user and returns the server's "result" string.
 * changePassword has fetRecord build a form-encoded body and post it to constant.CHANGE_PASSWORD
 * through RestApiSkoolroom.serverRequestEncoded. It then hands the raw reply to validate, which
 * reads the first object of the reply's JSON array.
 */
package com.galmelio.dps_kolar.Webservices.Profile;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.net.URLEncoder;

public class ChangePasswordWebservice {


    String status = "";
    String msg = "";
    /**
     * Kept between calls, so when parsing fails on a reused instance the previous call's value is
     * returned; on a fresh instance it is the empty string.
     */
    public String result = "";
    Context context;

    public String changePassword(String adm, String type, String oldPass, String newPass) {
        this.context = context;
        try {
            status = validate(fetRecord(adm, type, oldPass, newPass));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    private String fetRecord(String adm, String type, String old_pass, String new_pass) {

        String returnString = "";
        try {
            String amp = "&";

            // Both passwords are URL-encoded as UTF-8 so an & or = inside them cannot split the
            // body into extra fields; for example "a&b" is sent as "a%26b".
            String finalUrl = "username=" + adm + amp + "usertype=" + type + amp + "old_password=" + URLEncoder.encode(old_pass, "UTF-8") + amp + "new_password=" + URLEncoder.encode(new_pass, "UTF-8");

            returnString = RestApiSkoolroom.serverRequestEncoded(finalUrl, constant.CHANGE_PASSWORD);


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            // On failure the exception text is passed on as if it were the reply, and validate
            // then cannot parse it as a JSON array.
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

            // Expects a reply such as [{"result":"success"}]. The array is parsed, parsed again
            // from its text, and element 0 is read, so an empty array or a missing "result" key
            // throws and is caught here.
            Object obj = parser.parse(strValue);
            JSONArray obj1 = (JSONArray) parser.parse(obj.toString());
            Object d = obj1.get(0);
            JSONObject obj2 = (JSONObject) parser.parse(d.toString());
            result = obj2.get("result").toString();
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }


}
