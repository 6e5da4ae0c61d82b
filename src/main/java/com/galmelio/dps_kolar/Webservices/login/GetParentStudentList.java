/*
 * Fetches the students linked to a parent id and fills the static parallel lists of
 * ParentStudentDetailBean, one entry per student at the same index in each list. getStudentData
 * stores the context, gets the raw response from fetRecord and passes it to validate. validate
 * returns the result flag and, when it reads "success" in any letter case, hands the students
 * array to gettingStudentDetail.
 */
package com.galmelio.dps_kolar.Webservices.login;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Detail.ParentStudentDetailBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GetParentStudentList {
	Context context;
	String status = "";
	String msg = "";
	public String result = "";

	/**
	 * Returns the flag from validate, or the value an earlier call left in result when the
	 * response does not parse.
	 */
	public String getStudentData(Context context, String parentId) {
		this.context = context;
		try {
			String strResult = fetRecord(parentId);
			status = validate(strResult);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return status;
	}

	private String fetRecord(String strValue) {
		String content = null;
		try {
			content = RestApiSkoolroom.serverRequest("parentID=" + strValue,
					constant.GET_PARENT_STUDENT);
		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception message replaces the response, so validate's parse fails and result is
			// not updated.
			content = e.getLocalizedMessage();
		}
		return content;
	}

	public String validate(String strValue) {
		msg = strValue;
		if (MainBean.logShow) {
			System.out.println("the value of strValue===  " + strValue);
		}
		JSONParser parser = new JSONParser();
		try {
			JSONArray jsonArr = (JSONArray) parser.parse(strValue);
			JSONObject jsonOBJ = (JSONObject) parser.parse(jsonArr.get(0)
					.toString());
			result = jsonOBJ.get("result").toString();

			if (result.equalsIgnoreCase("success")) {
				gettingStudentDetail(jsonOBJ.get("students").toString());
			}
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return result;
	}

	public void gettingStudentDetail(String studentDetail) {
		JSONParser parser = new JSONParser();
		try {
			JSONArray jsonArray = (JSONArray) parser.parse(studentDetail);
			// The lists are cleared only after the students text parses as an array, so a
			// malformed array leaves the previous parent's students in place.
			ParentStudentDetailBean.studentID.clear();
			ParentStudentDetailBean.studentName.clear();
			ParentStudentDetailBean.studentImage.clear();
			ParentStudentDetailBean.studentUsername.clear();
			ParentStudentDetailBean.studentClass.clear();
			ParentStudentDetailBean.studentSec.clear();
			ParentStudentDetailBean.studentTeacher.clear();
			ParentStudentDetailBean.studentTeacherPhone.clear();
			for (int i = 0; i < jsonArray.size(); i++) {
				// An element that is not a JSON object throws here, leaving the students added so
				// far in the lists.
				JSONObject parentJSON = (JSONObject) parser.parse(jsonArray
						.get(i).toString());
				// String.valueOf turns a missing key into the text "null" instead of throwing
				// here, so a student lacking a field still gets an entry in every list.
				ParentStudentDetailBean.studentID.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON.get("studentID"))));
				ParentStudentDetailBean.studentName.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON.get("name"))));
				ParentStudentDetailBean.studentImage.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON.get("photo"))));
				ParentStudentDetailBean.studentUsername.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON
								.get("student_username"))));
				ParentStudentDetailBean.studentClass.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON.get("classes"))));
				ParentStudentDetailBean.studentTeacher.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON.get("teacher"))));
				ParentStudentDetailBean.studentTeacherPhone.add(MainBean
						.ValidateJSON(String.valueOf(parentJSON
								.get("teacher_contact"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
