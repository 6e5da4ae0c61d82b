/*
 * Requests a student's medical report from the server and copies the first record's measurements
 * into the static fields of BodyDetailBean. gettingDetails calls fetRecord, which sends the
 * student ID and reads the reply's result value. Only when that value is success does fetRecord
 * hand the data text to validate. The instance field result carries the outcome: fetRecord sets it
 * from the reply, and validate blanks it when the record cannot be read, so the caller then gets
 * an empty string instead of success.
 */
package com.galmelio.dps_kolar.Webservices.Medical;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Medical.BodyDetailBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MedicalReportWebservice {
    Context context;
    String status = "", msg = "";

    public String result = "";
    /**
     * Returns the result value left by fetRecord and validate, for example "success" after a full
     * read, or "" when validate failed.
     */
    public String gettingDetails( String studentID) {

        try {
            status = fetRecord(studentID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  status;
    }

    private String fetRecord(String studentID) {
        try {
            // The request data is the single pair studentID=<id>.
            String data = "studentID="+ studentID;
            String sb=RestApiSkoolroom.serverRequest(data, constant.STUD_MEDICAL_REPORT);
            JSONParser parser = new JSONParser();
            Object obj = parser.parse(sb);
            // The reply must be a JSON array whose first element is the envelope object. An empty
            // array or any other shape throws here, the catch below handles it, and result keeps
            // its previous value.
            JSONArray array = (JSONArray) obj;
            JSONObject jsonObject = (JSONObject) parser.parse(array.get(0)
                    .toString());

            result = MainBean.ValidateJSON(jsonObject.get("result").toString());
            // data is read before the success check, so a reply without a data key throws even
            // when result is not success. By then result has already been assigned, and that value
            // is returned unchanged.
            String strData =jsonObject.get("data").toString();
            if(result.equalsIgnoreCase("success"))
            {
                validate(strData);
            }
        } catch (Exception e) {
            System.out.println("in web services catch block");

            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects strData to be a JSON array holding a record object, and reads only element 0.
     */
    public void validate(String strData) {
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
            // Each value goes straight into a static field in this order. If a key is missing, get
            // returns null and toString throws, so every field from that line on keeps whatever
            // value it had before.
            BodyDetailBean.InfoDate = MainBean.ValidateJSON(jsonObject.get("info_date").toString());
            BodyDetailBean.Abdomen=  MainBean.ValidateJSON(jsonObject.get("abdomen").toString());
            BodyDetailBean.ID=  MainBean.ValidateJSON(jsonObject.get("asus_ID").toString());
            BodyDetailBean.Throat=  MainBean.ValidateJSON(jsonObject.get("throat").toString());
            BodyDetailBean.BloodGrp=  MainBean.ValidateJSON(jsonObject.get("bloog_grp").toString());
            BodyDetailBean.BPDiastolic=  MainBean.ValidateJSON(jsonObject.get("bp_diastolic").toString());
            BodyDetailBean.BPSystolic=  MainBean.ValidateJSON(jsonObject.get("bp_systolic").toString());
            BodyDetailBean.LeftEar=  MainBean.ValidateJSON(jsonObject.get("left_ear").toString());
            BodyDetailBean.RightEar=  MainBean.ValidateJSON(jsonObject.get("right_ear").toString());
            BodyDetailBean.LeftEye=  MainBean.ValidateJSON(jsonObject.get("eye_sight_L").toString());
            BodyDetailBean.RightEye=  MainBean.ValidateJSON(jsonObject.get("eye_sight_R").toString());
            BodyDetailBean.Hair=  MainBean.ValidateJSON(jsonObject.get("hair").toString());
            BodyDetailBean.Nails=  MainBean.ValidateJSON(jsonObject.get("nails").toString());
            BodyDetailBean.Hirsutism=  MainBean.ValidateJSON(jsonObject.get("hirsutism").toString());
            BodyDetailBean.skinHealthy=  MainBean.ValidateJSON(jsonObject.get("skin_healthy").toString());
            BodyDetailBean.skinAcne=  MainBean.ValidateJSON(jsonObject.get("skin_acne").toString());
            BodyDetailBean.skinRash=  MainBean.ValidateJSON(jsonObject.get("skin_rash").toString());
            BodyDetailBean.Nutrition=  MainBean.ValidateJSON(jsonObject.get("nutrition").toString());
            BodyDetailBean.Built=  MainBean.ValidateJSON(jsonObject.get("built").toString());
            BodyDetailBean.Height=  MainBean.ValidateJSON(jsonObject.get("height").toString());
            BodyDetailBean.Weight=  MainBean.ValidateJSON(jsonObject.get("weight").toString());
            BodyDetailBean.Nose=  MainBean.ValidateJSON(jsonObject.get("nose").toString());
            BodyDetailBean.pulseRate=  MainBean.ValidateJSON(jsonObject.get("pulse_rate").toString());
            BodyDetailBean.Chest=  MainBean.ValidateJSON(jsonObject.get("chest").toString());
            // The respiration key fills the Lungs field.
            BodyDetailBean.Lungs=  MainBean.ValidateJSON(jsonObject.get("respiration").toString());
        }
        catch (Exception e)
        {
            System.out.println("in second catch block");
            // Blanking result makes fetRecord, and therefore gettingDetails, return "" instead of
            // the success value already read.
            result = "";

            e.printStackTrace();
        }
    }
}
