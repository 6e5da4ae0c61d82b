/*
 * Fetches leave history for a student or parent account and loads it into the ten parallel static
 * lists of LeaveHistoryModel. getLeaveHistory requests the data through fetData and stores the
 * context. parseData then checks the result flag and routes the records by the user type saved in
 * shared preferences. Student replies carry their records under leave and parent replies under
 * leaves, but both are copied into the same lists field for field. The method returns the result
 * flag.
 */
package com.galmelio.dps_kolar.Webservices.Leave;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.LeaveModel.LeaveHistoryModel;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LeaveHistoryWebservice {

    Context context;
    String status = "", msg = "";
    public String result = "";
    String userType = "";
    ArrayList<LeaveHistoryModel> model = new ArrayList<>();

    public String getLeaveHistory(Context context,String username,String userType, String parentID) {
        try {
            // fetData runs before context is stored, but parseData needs context to read the
            // stored user type, so that assignment must stay ahead of parseData.
            String data = fetData(username,userType,parentID);
            // parseData overwrites this with the stored preference, so the argument only shapes
            // the request, not which branch parses the reply.
            this.userType = userType;
            this.context = context;
            status = parseData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private String fetData(String username, String usertype, String parentID) {
        // This starts null and stays null if the request throws, for instance when usertype is
        // null; parseData then fails to parse it and keeps result unchanged.
        String dataStatus = null;

        try {
               // The check is case-sensitive: only exactly "Parent" adds parentID to the request.
               if (usertype.equals("Parent")){
                   // Only username is URL-encoded; usertype and parentID are appended as given.
                   dataStatus = RestApiSkoolroom.serverRequestEncoded(
                           "username=" + URLEncoder.encode(username, "UTF-8") + "&usertype="+ usertype + "&parentID=" + parentID,
                           constant.LEAVE_HISTORY_API);
               }
               else {
                   dataStatus = RestApiSkoolroom.serverRequestEncoded(
                           "username=" + URLEncoder.encode(username, "UTF-8") + "&usertype="+ usertype,
                           constant.LEAVE_HISTORY_API);
               }



        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStatus;

    }

    private String parseData(String dataStatus) {

        JSONParser parser = new JSONParser();
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonArray = (JSONArray) parser.parse(dataStatus);
            // Only the first element is read; it holds the result flag and the leave array.
            jsonObject = (JSONObject) parser.parse(jsonArray.get(0).toString());

            // On a parse failure before this line, result keeps the previous call's value,
            // initially empty.
            result = jsonObject.get("result").toString();

            userType = Configuration.getSharedPrefrenceValue(context, constant.user_type);

            // Unlike the fee and gallery services, this check is case-sensitive, so "Success"
            // leaves the lists untouched.
            if (result.equals("success")){

                // Any user type other than Student or Parent updates no list, though the result
                // flag is still returned.
                switch (userType) {

                    case "Student":

                        studentLeave(jsonObject.get("leave").toString());

                        break;

                    case "Parent":

                        parentLeave(jsonObject.get("leaves").toString());

                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Rebuilds the lists from the leave array of a student reply, one index per leave record.
     */
    private void studentLeave(String s) {

        JSONParser parser = new JSONParser();
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            // The list is parsed before the clears, so a malformed student list keeps the previous
            // records.
            jsonArray = (JSONArray) parser.parse(s);

            int len = jsonArray.size();

            LeaveHistoryModel.leaveIDList.clear();
            LeaveHistoryModel.leaveTitleArray.clear();
            LeaveHistoryModel.leaveDetailList.clear();
            LeaveHistoryModel.leaveAddedOnList.clear();
            LeaveHistoryModel.leaveFromDateList.clear();
            LeaveHistoryModel.leaveToDateList.clear();
            LeaveHistoryModel.leaveApprovedByList.clear();
            LeaveHistoryModel.leaveToTeacherList.clear();
            LeaveHistoryModel.leaveReasonList.clear();
            LeaveHistoryModel.leaveStatusList.clear();

            for (int i = 0; i < len; i++) {

                jsonObject = (JSONObject) parser.parse(jsonArray.get(i).toString());

                // All ten values are read before any add. An element missing leaveID, title,
                // details, createdate, fdate, tdate or t_name throws here and ends the loop,
                // leaving the lists at equal length with only the earlier records.
                String leaveID = MainBean.ValidateJSON(jsonObject.get("leaveID").toString());
                String title = MainBean.ValidateJSON(jsonObject.get("title").toString());
                String detail = MainBean.ValidateJSON(jsonObject.get("details").toString());
                String addedOn = MainBean.ValidateJSON(jsonObject.get("createdate").toString());
                String fromDate = MainBean.ValidateJSON(jsonObject.get("fdate").toString());
                String toDate = MainBean.ValidateJSON(jsonObject.get("tdate").toString());
                // approved_by, reason and status are passed without toString, so their absence
                // does not throw here.
                String approvedBy = MainBean.ValidateJSON(jsonObject.get("approved_by"));
                String toTeacher = MainBean.ValidateJSON(jsonObject.get("t_name").toString());
                String reason = MainBean.ValidateJSON(jsonObject.get("reason"));
                // This local shadows the status field, which stays unchanged.
                String status = MainBean.ValidateJSON(jsonObject.get("status"));

                LeaveHistoryModel.leaveIDList.add(leaveID);
                LeaveHistoryModel.leaveTitleArray.add(title);
                LeaveHistoryModel.leaveDetailList.add(detail);
                LeaveHistoryModel.leaveAddedOnList.add(addedOn);
                LeaveHistoryModel.leaveFromDateList.add(fromDate);
                LeaveHistoryModel.leaveToDateList.add(toDate);
                LeaveHistoryModel.leaveApprovedByList.add(approvedBy);
                LeaveHistoryModel.leaveToTeacherList.add(toTeacher);
                LeaveHistoryModel.leaveReasonList.add(reason);
                LeaveHistoryModel.leaveStatusList.add(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parentLeave(String s) {

        JSONParser parser = new JSONParser();
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            // Here the lists are cleared before parsing, so a malformed parent list leaves them
            // empty rather than holding stale records.
            LeaveHistoryModel.leaveIDList.clear();
            LeaveHistoryModel.leaveTitleArray.clear();
            LeaveHistoryModel.leaveDetailList.clear();
            LeaveHistoryModel.leaveAddedOnList.clear();
            LeaveHistoryModel.leaveFromDateList.clear();
            LeaveHistoryModel.leaveToDateList.clear();
            LeaveHistoryModel.leaveApprovedByList.clear();
            LeaveHistoryModel.leaveToTeacherList.clear();
            LeaveHistoryModel.leaveReasonList.clear();
            LeaveHistoryModel.leaveStatusList.clear();

            jsonArray = (JSONArray) parser.parse(s);

            int len = jsonArray.size();

            for (int i = 0; i < len; i++) {

                jsonObject = (JSONObject) parser.parse(jsonArray.get(i).toString());

                // This is the same extraction as in studentLeave: the required keys must exist, or
                // the loop stops with the lists still equal in length.
                String leaveID = MainBean.ValidateJSON(jsonObject.get("leaveID").toString());
                String title = MainBean.ValidateJSON(jsonObject.get("title").toString());
                String detail = MainBean.ValidateJSON(jsonObject.get("details").toString());
                String addedOn = MainBean.ValidateJSON(jsonObject.get("createdate").toString());
                String fromDate = MainBean.ValidateJSON(jsonObject.get("fdate").toString());
                String toDate = MainBean.ValidateJSON(jsonObject.get("tdate").toString());
                String approvedBy = MainBean.ValidateJSON(jsonObject.get("approved_by"));
                String toTeacher = MainBean.ValidateJSON(jsonObject.get("t_name").toString());
                String reason = MainBean.ValidateJSON(jsonObject.get("reason"));
                String status = MainBean.ValidateJSON(jsonObject.get("status"));

                LeaveHistoryModel.leaveIDList.add(leaveID);
                LeaveHistoryModel.leaveTitleArray.add(title);
                LeaveHistoryModel.leaveDetailList.add(detail);
                LeaveHistoryModel.leaveAddedOnList.add(addedOn);
                LeaveHistoryModel.leaveFromDateList.add(fromDate);
                LeaveHistoryModel.leaveToDateList.add(toDate);
                LeaveHistoryModel.leaveApprovedByList.add(approvedBy);
                LeaveHistoryModel.leaveToTeacherList.add(toTeacher);
                LeaveHistoryModel.leaveReasonList.add(reason);
                LeaveHistoryModel.leaveStatusList.add(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchingArrayJSON(String jsonOfArray) {
        JSONParser parser = new JSONParser();
        JSONArray obj;

        try {
            // The input is parsed first, so only a valid array clears the ten lists; no records
            // are added afterwards.
            obj = (JSONArray) parser.parse(jsonOfArray);

            LeaveHistoryModel.leaveIDList.clear();
            LeaveHistoryModel.leaveTitleArray.clear();
            LeaveHistoryModel.leaveDetailList.clear();
            LeaveHistoryModel.leaveAddedOnList.clear();
            LeaveHistoryModel.leaveFromDateList.clear();
            LeaveHistoryModel.leaveToDateList.clear();
            LeaveHistoryModel.leaveApprovedByList.clear();
            LeaveHistoryModel.leaveToTeacherList.clear();
            LeaveHistoryModel.leaveReasonList.clear();
            LeaveHistoryModel.leaveStatusList.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
