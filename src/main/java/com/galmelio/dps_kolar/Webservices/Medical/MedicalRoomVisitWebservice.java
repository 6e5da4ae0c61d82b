/*
 * Fetches a student's medical room visits and loads them into four parallel static lists in
 * RoomVisitBean. gettingList passes the raw server reply from fetRecord to validate, which checks
 * the envelope's result and, on success, hands the medical_visit array to gettingPrescription. The
 * same index in each of the four lists describes the same visit.
 */
package com.galmelio.dps_kolar.Webservices.Medical;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Medical.RoomVisitBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class MedicalRoomVisitWebservice {

    String status ="", msg ="";

    public String result="";
    public String gettingList (String studentID){


        try {
            status = validate(fetRecord(studentID));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }



    private String fetRecord( String studentID) {
        try {
            // The request data is the single pair studentID=<id>.
            String data = "studentID=" + studentID;

            String sb=RestApiSkoolroom.serverRequest(data, constant.MEDICAL_ROOM_VISIT);
            return sb;
        } catch (Exception e) {
            System.out.println("in web services catch block");

            e.printStackTrace();
            // On failure the exception's message is returned in place of a reply. validate then
            // cannot parse it, and its own catch handles that.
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

            // Unlike the visit fields, result is used as received, without ValidateJSON.
            result = jsonObject.get("result").toString();
            if(result.equalsIgnoreCase("success"))
            {
                String data = jsonObject.get("medical_visit").toString();
                if(MainBean.logShow) {
                    System.out.println("data12345====>" + data);
                }
                gettingPrescription(data);
            }
        }
        catch (Exception e)
        {
            System.out.println("in second catch block");

            e.printStackTrace();
        }
        return result;
    }

    public void gettingPrescription(String data) {

        JSONParser parser = new JSONParser();
        try {
            // The lists are cleared only after the array parses, so unparseable visit data leaves
            // the previous visits in place.
            JSONArray arr = (JSONArray) parser.parse(data);
            RoomVisitBean.visitDate.clear();
            RoomVisitBean.Reason.clear();
            RoomVisitBean.Observ.clear();
            RoomVisitBean.Mgmt.clear();

            for (int i= 0; i<arr.size();i++){
                Object parsedValue = parser.parse(arr.get(i).toString());
                JSONObject job = (JSONObject) parsedValue;
                // All four values are read before anything is added, so a visit missing any key
                // throws before the lists change and they stay the same length. For example, three
                // good visits followed by a bad one leave each list with three entries.
                String visitDate = MainBean.ValidateJSON(job.get("visit_date").toString());
                String reason = MainBean.ValidateJSON(job.get("reason").toString());
                String observation = MainBean.ValidateJSON(job.get("observation").toString());
                String management = MainBean.ValidateJSON(job.get("management").toString());
                RoomVisitBean.visitDate.add(visitDate);
                RoomVisitBean.Reason.add(reason);
                RoomVisitBean.Observ.add(observation);
                RoomVisitBean.Mgmt.add(management);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
