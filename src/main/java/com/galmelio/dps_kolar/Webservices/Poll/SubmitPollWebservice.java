/*
 * Sends one user's answer to a poll and returns the "result" string from the first element of the
 * server's JSON array reply. submitPoll builds the request in fetRecord, sends it through
 * serverRequestEncoded, and passes the reply text to validate. Errors are printed, not thrown; on
 * a failed request the exception message becomes the reply, validate cannot parse it, and result
 * keeps its earlier value, initially "".
 */
package com.galmelio.dps_kolar.Webservices.Poll;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import java.net.URLEncoder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class SubmitPollWebservice {

	Context context;
	String status = "";
	String msg = "";

	public SubmitPollWebservice() {
	}

	public String result = "";

	public String submitPoll(String pollID, String utype, String name,
			String answer, String sid) {

		try {
			status = validate(fetRecord(pollID, utype, name, answer, sid));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}

	private String fetRecord(String pollID, String utype, String name,
			String answer, String sid) {
		String datastring = "";
		String msg = "";
		try {
			// Name and answer are free text and are URL-encoded as UTF-8, e.g. "A & B" becomes
			// "A+%26+B"; the IDs and user type are sent as they are.
			datastring = "pollID=" + pollID + "&usertype=" + utype
					+ "&username=" + URLEncoder.encode(name, "UTF-8") + "&userID=" + sid + "&answer="
					+ URLEncoder.encode(answer, "UTF-8");
			if (MainBean.logShow)
				System.out.println(datastring);
			msg = RestApiSkoolroom.serverRequestEncoded(datastring, constant.SUBMIT_POLL);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			msg = e.getLocalizedMessage();
		}
		return msg;
	}

	public String validate(String strValue) {

		this.msg = strValue;
		JSONObject jsonobj2 = null;

		if (MainBean.logShow) {
			System.out.println("the value of strValue===  " + strValue);
		}
		JSONParser parser = new JSONParser();
		try {
			JSONArray jArr = (JSONArray) parser.parse(strValue);
			jsonobj2 = (JSONObject) parser.parse(jArr.get(0).toString());
			// result lives on the instance, so if parsing fails the previous call's value is
			// returned.
			result = jsonobj2.get("result").toString();

		}

		catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return result;

	}
}
