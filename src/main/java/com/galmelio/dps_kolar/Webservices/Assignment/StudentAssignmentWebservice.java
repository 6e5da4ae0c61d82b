/*
 * Fetches the assignments for one student, class, section and subject into the static parallel
 * lists of AssignmentListBean. getDetail calls fetRecord, which posts the four ids. It then calls
 * validate, which reads result from the first object of the response array and, on success, hands
 * the assignments array to gettingHomeworkDetail. That method clears seven lists and appends one
 * value per assignment to each, keeping them aligned by index. The result string is returned to
 * the caller.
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

public class StudentAssignmentWebservice {

	String status = "";
	String msg = "";
	public String result = "";

	Context context;

	public String getDetail(String studentId, String classesId,
			String subjectID, String sectionId) {

		try {
			String strvalue = fetRecord(studentId, classesId, subjectID,
					sectionId);

			status = validate(strvalue);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return status;

	}

	// fecthing the record from the server

	private String fetRecord(String studentId, String classesId,
			String subjectID, String sectionId) {
		try {
			// The four ids are joined unencoded as classesID, sectionID, studentID and subjectID
			// parameters.
			String st_UserD = "classesID=" + classesId + "&sectionID="
					+ sectionId + "&studentID=" + studentId + "&subjectID="
					+ subjectID;

			String strvalue = RestApiSkoolroom.serverRequest(st_UserD,
					constant.GET_STUDENT_ASSIGNMENT);
			return strvalue;

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			return e.getLocalizedMessage();
		}
	}

	// showing the value by Json

	public String validate(String str) {
		String strJSon = str;
		msg = strJSon;

		if (MainBean.logShow) {

			System.out.println("the value of strValue===  " + strJSon);
		}
		JSONParser parser = new JSONParser();
		try {

			Object obj = parser.parse(strJSon);
			JSONArray array = (JSONArray) obj;
			Object obj2 = parser.parse(array.get(0).toString());
			JSONObject jobj = (JSONObject) obj2;

			result = jobj.get("result").toString();
			// A non-success result skips the unpacking, so the lists still hold the previous
			// query's assignments.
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

	// fecthing the values from json

	public void gettingHomeworkDetail(String str) {

		JSONParser parser = new JSONParser();
		try {
			Object obj = parser.parse(str);
			JSONArray array = (JSONArray) obj;

			// Clearing happens only after the array parses, so a malformed payload leaves the old
			// lists intact.
			AssignmentListBean.Title.clear();
			AssignmentListBean.LastDate.clear();
			AssignmentListBean.ShowStat.clear();
			AssignmentListBean.Path.clear();
			AssignmentListBean.AssID.clear();
			AssignmentListBean.DocFile.clear();
			AssignmentListBean.Remark.clear();

			// Each list receives one entry per assignment in response order. With two assignments,
			// every list has size two, and AssID.get(1) matches Title.get(1).
			for (int i = 0; i < array.size(); i++) {
				Object obj2 = parser.parse(array.get(i).toString());
				JSONObject jobj = (JSONObject) obj2;

				AssignmentListBean.Remark.add(MainBean.ValidateJSON(jobj
						.get("remark")));
				AssignmentListBean.Title.add(MainBean.ValidateJSON(jobj
						.get("assignment_title")));
				AssignmentListBean.LastDate.add(MainBean.ValidateJSON(jobj
						.get("last_date")));
				AssignmentListBean.ShowStat.add(MainBean.ValidateJSON(jobj
						.get("status")));
				AssignmentListBean.Path.add(MainBean.ValidateJSON(jobj
						.get("path")));
				AssignmentListBean.AssID.add(MainBean.ValidateJSON(jobj
						.get("assignmentID")));
				AssignmentListBean.DocFile.add(MainBean.ValidateJSON(jobj
						.get("doc_file")));

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
