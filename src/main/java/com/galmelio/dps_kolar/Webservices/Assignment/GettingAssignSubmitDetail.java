/*
 * Fetches the submission details for one student and assignment and collects each returned
 * record's document file into AssignmentListBean.SubmitDocFile. getDetail calls fetRecord, which
 * posts studentID and assignmentID. It then calls validate, which reads result from the first
 * object of the response array and, on success, passes the assignments array to
 * gettingHomeworkDetail. getDetail returns the result string.
 */
package com.galmelio.dps_kolar.Webservices.Assignment;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Assignment.AssignmentListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingAssignSubmitDetail {

	String status = "";
	String msg = "";
	public String result = "";

	Context context;
	

	// fecthing the record from the server
	public String getDetail(String studentid, String assignID) {
		try {
			String strvalue = fetRecord(studentid, assignID);
			status = validate(strvalue);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return status;

	}

	private String fetRecord(String studentid, String assignID) {

		try {
			
			

			// Both ids are placed in the body without URL encoding.
			String st_UserD = "studentID=" + studentid
					+ "&assignmentID=" + assignID;

			String strvalue = RestApiSkoolroom.serverRequest(st_UserD,
					constant.GET_ASSIGNMENT_SUBMIT_DETAIL);
			return strvalue;
			

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			return e.getLocalizedMessage();
		}
	}

	//showing the value by Json
	
	public String validate(String str) {
		String strJSon = str;
		msg = strJSon;
		System.out.println("the value of strValue===  " + strJSon);
		JSONParser parser = new JSONParser();
		try {

			Object obj = parser.parse(strJSon);
			JSONArray array = (JSONArray) obj;
			Object obj2 = parser.parse(array.get(0).toString());
			JSONObject jobj = (JSONObject) obj2;

			// A missing result key throws here, before the list is cleared, so SubmitDocFile keeps
			// its earlier entries.
			result = jobj.get("result").toString();

			// The list is cleared before the success check, so a non-success result leaves it
			// empty rather than stale.
			AssignmentListBean.SubmitDocFile.clear();

			if (result.equalsIgnoreCase("success")) {
				
				// Retrieving the records from the JSON file
				String strvalue1 = jobj.get("assignments").toString();
				gettingHomeworkDetail(strvalue1);
			}

		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return result;

	}

	public void gettingHomeworkDetail(String str) {

		JSONParser parser = new JSONParser();

		try {
			Object obj = parser.parse(str);
			JSONArray array = (JSONArray) obj;

			// Entries are appended in response order onto the list that validate cleared; calling
			// this method on its own would add to whatever entries are already there.
			for (int i = 0; i < array.size(); i++) {
				Object obj2 = parser.parse(array.get(i).toString());
				JSONObject jobj = (JSONObject) obj2;

				AssignmentListBean.SubmitDocFile.add(MainBean
						.ValidateJSON(jobj.get("doc_file")));

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
