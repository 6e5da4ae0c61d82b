/*
 * Fetches the school's contact details and stores them in static fields of ContactUsBean.
 * getContact sends a request without parameters, and validate reads the envelope. When result is
 * success, validate passes the info value to getInfo. Both the reply and info are JSON arrays, and
 * only their first element is read as an object. A failure in getInfo blanks result, so getContact
 * returns an empty string.
 */
package com.galmelio.dps_kolar.Webservices.More;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.More.ContactUsBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ContactUsWebservice {
    String status = "", msg = "";

    public String result = "";


    public String getContact() {

        try {
            status = validate(fetRecord());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    private String fetRecord() {
        try {
            // No parameters are sent: the data argument is null.
            String sb=RestApiSkoolroom.serverRequest(null, constant.CONTACT_US_DETAIL);
            return sb;
        } catch (Exception e) {
            System.out.println("in web services catch block");

            e.printStackTrace();
            // The exception message stands in for the reply. validate cannot parse it, and its
            // catch handles that.
            return e.getLocalizedMessage();
        }
    }
    public String validate(String strData) {
        msg =strData;
        if(MainBean.logShow) {
            System.out.println("the value of strValue===  " + msg);
        }
        JSONParser parser = new JSONParser();

        try {
            Object obj = parser.parse(msg);

            JSONArray array = (JSONArray) obj;


            JSONObject jsonObject = (JSONObject) parser.parse(array.get(0)
                    .toString());

            result = jsonObject.get("result").toString();
            if(result.equalsIgnoreCase("success"))
            {
                // info is expected as JSON array text, which getInfo parses a second time.
                String data = jsonObject.get("info").toString();
                getInfo(data);
            }
        } catch (Exception e) {
            System.out.println("in second catch block");

            e.printStackTrace();
        }
        return result;
    }

    public void getInfo(String msgdata) {
        msg=msgdata;
        if(MainBean.logShow) {
            System.out.println("the value of strValue===  " + msg);
        }
        JSONParser parser = new JSONParser();

        try {
            Object obj = parser.parse(msg);

            JSONArray array = (JSONArray) obj;


            // Only the first object is used; any further elements in info are ignored.
            JSONObject jsonObject = (JSONObject) parser.parse(array.get(0)
                    .toString());
            // Fields are assigned in this order straight into static fields. A missing key throws
            // at its line and leaves every later field with its earlier value.
            ContactUsBean.Name=MainBean.ValidateJSON(jsonObject.get("name").toString());
            ContactUsBean.Principal=MainBean.ValidateJSON(jsonObject.get("principal_name").toString());
            ContactUsBean.Address=MainBean.ValidateJSON(jsonObject.get("address").toString());
            ContactUsBean.Email=MainBean.ValidateJSON(jsonObject.get("email").toString());
            ContactUsBean.Contact=MainBean.ValidateJSON(jsonObject.get("contact").toString());
            ContactUsBean.Logo=MainBean.ValidateJSON(jsonObject.get("logo").toString());
            ContactUsBean.WebUrl=MainBean.ValidateJSON(jsonObject.get("web_url").toString());

        } catch (Exception e) {
            System.out.println("in second catch block");

            e.printStackTrace();
            // Blanking result makes validate, and therefore getContact, return "" instead of
            // success.
            result = "";
        }

    }
}
