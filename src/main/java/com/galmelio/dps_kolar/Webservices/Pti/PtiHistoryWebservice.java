/*
 * Retrieves the parent-teacher message history for a parent and student pair and spreads it across
 * eight parallel static lists in PTIBean. fetRecord orders the two ids according to the caller
 * type, and validate checks "result" in the first object of the reply array. On "success",
 * gettingPTI rebuilds the lists from "data"; any other result clears them. Index i in every list
 * describes the same message, and attachment names are turned into paths by prefixing the entry's
 * "path" value.
 */
package com.galmelio.dps_kolar.Webservices.Pti;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Helper.Helpers;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class PtiHistoryWebservice {


    String status = "";
    public String result = "";

    public String gettingpti(String adm, String standard, String parentOrStd) {
        try {
            status = validate(fetRecord(adm, standard, parentOrStd));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    private String fetRecord(String AdmissionNo, String standard, String parentOrStd) {

        String returnString = "";
        try {

            String finalUrl = "";
            // The two id arguments swap roles with the caller type, compared case-insensitively.
            // For example, gettingpti("S1", "P1", "Student") and gettingpti("P1", "S1", "Parent")
            // both send "parentID=P1&studentID=S1".
            if (parentOrStd.equalsIgnoreCase("Student")) {
                finalUrl = "parentID=" + standard + "&studentID=" + AdmissionNo;
            } else {
                finalUrl = "parentID=" + AdmissionNo + "&studentID=" + standard;
            }


            returnString = RestApiSkoolroom.serverRequest(finalUrl, constant.PTI_HISTORY);
            if (MainBean.logShow) {
                System.out.println(returnString);
            }


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            // A null parentOrStd or a failed request lands here, and the exception text is passed
            // on as the reply, which validate cannot parse.
            returnString = e.getLocalizedMessage();
        }
        return returnString;

    }

    public String validate(String strValue) {


        if (MainBean.logShow) {
            System.out.println("the value of strValue===  " + strValue);
        }
        JSONParser parser = new JSONParser();
        try {

            Object obj = parser.parse(strValue);
            JSONArray obj1 = (JSONArray) parser.parse(obj.toString());
            Object d = obj1.get(0);
            JSONObject obj2 = (JSONObject) parser.parse(d.toString());
            result = obj2.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                String data = obj2.get("data").toString();

                gettingPTI(data);

            } else {
                // Clearing all eight lists on a non-success result leaves no entries from an
                // earlier call behind.
                PTIBean.Message.clear();
                PTIBean.MsgFile.clear();
                PTIBean.Reply.clear();
                PTIBean.ReplyFile.clear();
                PTIBean.TeachName.clear();
                PTIBean.AddedOn.clear();
                PTIBean.RepliedOn.clear();
                PTIBean.Status.clear();
            }

        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }


    private void gettingPTI(String Result) {

        JSONParser parser = new JSONParser();
        try {
            JSONArray root = (JSONArray) parser.parse(Result);


            // All eight lists are cleared together before filling so they grow at the same rate.
            // If the data text is not a JSON array, the throw happens before this point and the
            // old lists remain.
            PTIBean.Message.clear();
            PTIBean.MsgFile.clear();
            PTIBean.Reply.clear();
            PTIBean.ReplyFile.clear();
            PTIBean.TeachName.clear();
            PTIBean.AddedOn.clear();
            PTIBean.RepliedOn.clear();
            PTIBean.Status.clear();

            for (int i = 0; i < root.size(); i++) {

                JSONObject obj1 = (JSONObject) parser.parse(root.get(i).toString());

                // message is the only field read with toString, so a missing message throws before
                // this row adds anything. That leaves every list aligned on the rows already
                // added.
                PTIBean.Message.add(MainBean.ValidateJSON(obj1.get("message").toString()));
                PTIBean.Reply.add(MainBean.ValidateJSON(obj1.get("reply")));
                PTIBean.TeachName.add(MainBean.ValidateJSON(obj1.get("teacher_name")));
                PTIBean.AddedOn.add(MainBean.ValidateJSON(obj1.get("added_on")));
                PTIBean.RepliedOn.add(MainBean.ValidateJSON(obj1.get("replied_on")));
                PTIBean.Status.add(MainBean.ValidateJSON(obj1.get("status")));
                String rootfile = "";
                String msg_file = "";
                String reply_file = "";

                // Concatenating with "" turns the value into a String; this path becomes the
                // prefix put in front of each attachment name.
                rootfile = rootfile + MainBean.ValidateJSON(obj1.get("path"));
                msg_file = msg_file + MainBean.ValidateJSON(obj1.get("msg_file"));
                reply_file = reply_file + MainBean.ValidateJSON(obj1.get("reply_file"));

                if (!msg_file.equals("")) {
                    String multiple_image = msg_file;
                    // Attachments arrive as one comma-separated string. Each name is prefixed with
                    // the path (for example "up/" + "a.jpg" gives "up/a.jpg") and passed through
                    // Helpers.append, and the results are joined back with commas.
                    String[] split = multiple_image.split(",");
                    String[] files = {};
                    for (String s : split) {
                        String[] newarray = Helpers.append(files, rootfile + s);
                        files = newarray;
                    }
                    String Join = String.join(",", files);
                    PTIBean.MsgFile.add(Join);
                } else {
                    // An empty string is still added so MsgFile keeps one entry per message and
                    // stays aligned with Message.
                    PTIBean.MsgFile.add("");

                }

                // Reply attachments go through the same prefix-and-join steps as message
                // attachments, using the same path.
                if (!reply_file.equals("")) {
                    String multiple_image = reply_file;
                    String[] split = multiple_image.split(",");

                    String[] files = {};
                    for (String s : split) {
                        String[] newarray = Helpers.append(files, rootfile + s);
                        files = newarray;

                    }

                    String Join = String.join(",", files);
                    PTIBean.ReplyFile.add(Join);
                } else {
                    PTIBean.ReplyFile.add("");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
