/*
 * Fetches the list of events for a user and fills parallel static lists on EventListBean, one
 * entry per event in each list. gettingEvents calls fetRecord, and validate then parses the reply.
 * Only a "success" result leads to populatingRecords, which rebuilds the lists. Each of the eleven
 * lists receives one value per event in the same order, so index i across all lists describes the
 * same event.
 */
package com.galmelio.dps_kolar.Webservices.Event;

import com.galmelio.dps_kolar.Bean.Event.EventListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class EventListWebservice {
    /************************************
     *               *
     * Function to get the data         *
     *               *
     ************************************/
    String status = "";
    /**
     * Not reset between calls; a reply that cannot be parsed makes validate return the value from
     * the previous call.
     */
    public String result = "";
    public String gettingEvents(String username, String usertype) {
        try {

            status = validate(fetRecord(username,usertype));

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
    private String fetRecord(String username, String usertype) {
        try {
            // Neither parameter is URL-encoded here, and the request uses serverRequest rather
            // than the encoded variant.
            String input = "username=" + username+"&usertype="+usertype;
            return RestApiSkoolroom.serverRequest(input, constant.EVENT_LIST);
        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            // The exception message is passed on as the response and fails to parse in validate.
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
            // The comparison ignores case; any other result leaves the bean lists as they were.
            if (result.equalsIgnoreCase("success")) {
                String data = object.get("data").toString();
                if (MainBean.logShow)  System.out.println("data--->>>" + data);
                populatingRecords(data);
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
    public void populatingRecords(String data) {
        JSONParser parser = new JSONParser();
        try {
            // The data is parsed before the lists are cleared, so data that is not a JSON array
            // leaves the previous lists untouched.
            JSONArray array = (JSONArray) parser.parse(data);

            // Clearing before the loop keeps repeated calls from appending to earlier results.
            EventListBean.AddedOn.clear();
            EventListBean.EventDesc.clear();
            EventListBean.EventID.clear();
            EventListBean.EventFrom.clear();
            EventListBean.EventFromTim.clear();
            EventListBean.EventTo.clear();
            EventListBean.EventToTim.clear();
            EventListBean.EventLocate.clear();
            EventListBean.EventImg.clear();
            EventListBean.EventForTeach.clear();
            EventListBean.EventTitle.clear();


            // An error on one element stops the loop, leaving the events read before it in the
            // lists.
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) parser.parse(array.get(i).toString());
                EventListBean.AddedOn.add(MainBean.ValidateJSON(object.get("added_on")));
                EventListBean.EventDesc.add(MainBean.ValidateJSON(object.get("details")));
                EventListBean.EventID.add(MainBean.ValidateJSON(object.get("eventID")));
                EventListBean.EventFrom.add(MainBean.ValidateJSON(object.get("fdate")));
                EventListBean.EventFromTim.add(MainBean.ValidateJSON(object.get("ftime")));
                EventListBean.EventTo.add(MainBean.ValidateJSON(object.get("tdate")));
                EventListBean.EventToTim.add(MainBean.ValidateJSON(object.get("ttime")));
                EventListBean.EventLocate.add(MainBean.ValidateJSON(object.get("location")));
                EventListBean.EventImg.add(MainBean.ValidateJSON(object.get("photo")));
                EventListBean.EventForTeach.add(MainBean.ValidateJSON(object.get("teachers")));
                EventListBean.EventTitle.add(MainBean.ValidateJSON(object.get("title")));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
