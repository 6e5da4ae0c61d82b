/*
 * Requests the exam term list and loads each term's name and id into the static lists of
 * ExamTermBean. gettingTerm calls fetRecord, passes the raw reply to validate and returns
 * validate's value.
 */
package com.galmelio.dps_kolar.Webservices.Exam;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Exam.ExamTermBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ExamTermWebservice {
    Context context;
    String status = "", msg = "";
    public String result = "";

    public String gettingTerm(String pid) {

        try {
            String feedDATA = fetRecord(pid);
            status = validate(feedDATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    // fetching the list of exam terms
    private String fetRecord(String token) {
        try {

            return RestApiSkoolroom.serverRequest("",
                    constant.EXAM_TERM);

        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            // The exception text is returned in place of JSON, so validate's parse fails and the
            // term lists stay as they were.
            return e.getLocalizedMessage();
        }

    }

    public String validate(String strValue) {

        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            // Parsing comes before the clears, so a reply that is not a JSON array keeps the
            // previous terms.
            parser2 = (JSONArray) parser.parse(strValue);

            ExamTermBean.termList.clear();
            ExamTermBean.termListId.clear();
            // Only the name list gets this prompt, so names sit one index ahead of ids:
            // termList[1] pairs with termListId[0].
            ExamTermBean.termList.add(0,"Tap here to select Term");

            for (int i = 0; i < parser2.size(); i++) {
                obj = (JSONObject) parser.parse(parser2.get(i).toString());
                ExamTermBean.termList.add(MainBean.ValidateJSON(obj.get("name").toString()));
                ExamTermBean.termListId.add(MainBean.ValidateJSON(obj.get("examtypeID").toString()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This class never assigns result, so the public field's current value, initially empty,
        // is returned.
        return result;

    }
}
