/*
 * Fetches a student's fee payment history and spreads each payment slip across the parallel static
 * arrays of FeesBean. gettingFee sends studentID to the FEE_LIST_HISTORY endpoint, and validate
 * checks the result flag in the first element of the reply. Only on success does gettingAssignment
 * rebuild the arrays from slips_list. The value returned is that result flag.
 */
package com.galmelio.dps_kolar.Webservices.Fee;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Fees.FeesBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingFeeHistoryWebservice {

    Context context;
    String status = "", msg = "";
    public String result = "";

    public String gettingFee(String studentId) {
        try {
            String feedDATA = fetRecord(studentId);
            status = validate(feedDATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    // FATCHING DATA FROM API
    private String fetRecord(String student) {
        try {
            // The student id is appended without URL encoding.
            return RestApiSkoolroom.serverRequest(
                    "studentID=" + student,
                    constant.FEE_LIST_HISTORY);

        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }

    // PARSING JSONARRY
    public String validate(String str) {

        msg = str;
        System.out.println("the value of strValue===  "+msg);

        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            parser2 = (JSONArray)parser.parse(msg);

            // The reply is expected to be a JSON array whose first element carries result and
            // slips_list; an empty array throws here and is caught.
            obj =(JSONObject)parser.parse(parser2.get(0).toString());

            // result persists in the field, so if parsing fails before this line the previous
            // call's flag is returned.
            result = obj.get("result").toString();
            // The comparison ignores case, so SUCCESS or Success also lead to the slip parse.
            if (result.equalsIgnoreCase("success")) {

                String datad = obj.get("slips_list").toString();
                gettingAssignment(datad);
            }
        }
        catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }

    // PARSING DATA ARRAY
    public void gettingAssignment(String key) {
        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            parser2 = (JSONArray) parser.parse(key);

            // Arrays are reallocated to the slip count before the loop, so three slips give arrays
            // of length three and index i refers to the same slip in every array; if an element
            // fails to parse, the later slots stay null.
            FeesBean.invoiceId = new String[parser2.size()];
            FeesBean.from = new String[parser2.size()];
            FeesBean.to = new String[parser2.size()];
            FeesBean.payable_amount = new String[parser2.size()];
            FeesBean.amount_received = new String[parser2.size()];
            FeesBean.paid_on = new String[parser2.size()];
            FeesBean.paid_amount = new String[parser2.size()];
            FeesBean.payment_made_on = new String[parser2.size()];
            FeesBean.paymonthstart = new String[parser2.size()];
            FeesBean.paymonthsend = new String[parser2.size()];
            FeesBean.feetype = new String[parser2.size()];


            for (int i = 0; i < parser2.size(); i++) {
                obj = (JSONObject) parser.parse(parser2.get(i).toString());

                // Values are passed to ValidateJSON without toString, so a missing key does not
                // throw at these lines.
                FeesBean.feetype[i] = MainBean.ValidateJSON(obj.get("feetype"));
                FeesBean.invoiceId[i] = MainBean.ValidateJSON(obj.get("invoicefeeID"));
                FeesBean.from[i] = MainBean.ValidateJSON(obj.get("fromDate"));
                FeesBean.to[i] = MainBean.ValidateJSON(obj.get("toDate"));
                FeesBean.amount_received[i] = MainBean.ValidateJSON(obj.get("amount_received"));
                FeesBean.payable_amount[i] = MainBean.ValidateJSON(obj.get("amount"));
                FeesBean.paid_on[i] = MainBean.ValidateJSON(obj.get("last_payment_date"));

                // paymonthstart and paymonthsend receive the same fromDate and toDate values as
                // from and to.
                FeesBean.paymonthstart[i] = MainBean.ValidateJSON(obj.get("fromDate"));
                FeesBean.paymonthsend[i] = MainBean.ValidateJSON(obj.get("toDate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
