/*
 * Loads the school's about-us entries into seven parallel static lists in AboutUsDetailBean.
 * aboutUs fetches the reply without request parameters. validate checks the envelope and passes
 * its data array to gettingdata, which refills the lists with one entry per array element. A
 * failure while reading entries blanks result, so aboutUs then returns an empty string.
 */
package com.galmelio.dps_kolar.Webservices.More;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.More.AboutUsDetailBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class AboutUsWebservice {
    Context context;
    String status = "", msg = "";

    public String result = "";


    public String aboutUs() {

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
            String sb=RestApiSkoolroom.serverRequest(null, constant.ABOUT_US);
            return sb;
        } catch (Exception e) {
            System.out.println("in web services catch block");

            e.printStackTrace();
            // The exception message is returned in place of a reply. validate cannot parse it, and
            // its catch handles that.
            return e.getLocalizedMessage();
        }
    }

    public String validate(String strData) {
        msg = strData;
        if(MainBean.logShow) {
            System.out.println("the value of strValue===  " + msg);
        }
        JSONParser parser = new JSONParser();

        try {
            Object obj = parser.parse(msg);

            JSONArray array = (JSONArray) obj;


            // Only the first element of the reply array is read as the envelope.
            JSONObject jsonObject = (JSONObject) parser.parse(array.get(0)
                    .toString());

            result = jsonObject.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                String data = jsonObject.get("data").toString();
                gettingdata(data);
            }
        } catch (Exception e) {
            System.out.println("in second catch block");

            e.printStackTrace();
        }
        return result;
    }

    public void gettingdata(String data) {
        msg = data;
        if(MainBean.logShow) {
            System.out.println("NS ARRRRRRRRAAAAAAAAAYYY ----- >" + msg);
        }
        JSONParser parser = new JSONParser();
        try {

            // The lists are cleared only after the array parses, so unparseable data keeps the
            // previous entries.
            JSONArray arr = (JSONArray) parser.parse(data);
            AboutUsDetailBean.Title.clear();
            AboutUsDetailBean.Name.clear();
            AboutUsDetailBean.Designation.clear();
            AboutUsDetailBean.Image.clear();
            AboutUsDetailBean.Email.clear();
            AboutUsDetailBean.Mobile.clear();
            AboutUsDetailBean.Description.clear();


            for (int i = 0; i < arr.size(); i++) {
                Object parsedValue = parser.parse(arr.get(i).toString());
                JSONObject job = (JSONObject) parsedValue;

                // Each add reads its own key, so a missing key partway through an element leaves
                // the lists uneven. For example, if Email is missing, Title, Name, Designation and
                // Image gain the entry, while Email, Mobile and Description do not, and the loop
                // stops there.
                AboutUsDetailBean.Title.add(MainBean.ValidateJSON(job.get("Title").toString()));
                AboutUsDetailBean.Name.add(MainBean.ValidateJSON(job.get("Name").toString()));
                AboutUsDetailBean.Designation.add(MainBean.ValidateJSON(job.get("Designation").toString()));
                AboutUsDetailBean.Image.add(MainBean.ValidateJSON(job.get("image").toString()));
                AboutUsDetailBean.Email.add(MainBean.ValidateJSON(job.get("Email").toString()));
                AboutUsDetailBean.Mobile.add(MainBean.ValidateJSON(job.get("Mobile").toString()));
                // The Content key fills the Description list.
                AboutUsDetailBean.Description.add(MainBean.ValidateJSON(job.get("Content").toString()));


            }
        } catch (Exception e) {
            // Blanking result makes validate, and therefore aboutUs, return "" instead of success.
            result = "";
            e.printStackTrace();
        }
    }
}
