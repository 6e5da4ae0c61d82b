/*
 * Loads the subjects a student is enrolled in, together with their teachers, into the static
 * parallel lists of AssignmentBean. gettingSubjects calls fetRecord, which posts studentID. It
 * then calls validate, which reads result from the first object of the response array and, on
 * success, passes the subjects array to getData. getData clears all six lists and appends one
 * entry per subject to each, so index i of every list describes the same subject.
 */
package com.galmelio.dps_kolar.Webservices.Assignment;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Assignment.AssignmentBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingStudentSubjectTeacherWebservice {

	String status = "";
	String msg = "";
	public String result = "";

	Context context;

	public String gettingSubjects(String studentId) {
		try {
			String strvalue = fetRecord(studentId);
			status = validate(strvalue);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return status;

	}

	// fecthing the record from the server

	private String fetRecord(String studentId) {
		try {
			// The id is sent without URL encoding.
			String st_UserD = "studentID=" + studentId;

			String strvalue = RestApiSkoolroom.serverRequest(st_UserD,
					constant.STUDENT_SUBJECTS);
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
			// On any result other than success, getData is skipped and the lists keep the previous
			// call's contents.
			if (result.equalsIgnoreCase("success")) {

				// Retrieving the records from the JSON file
				String strvalue1 = jobj.get("subjects").toString();
				getData(strvalue1);

			}

		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return result;

	}

	// getting data from Json

	public void getData(String str) {

		JSONParser parser = new JSONParser();

		try {
			Object obj = parser.parse(str);
			JSONArray array = (JSONArray) obj;

			// All six lists are cleared together, and only after the subjects array parses, so a
			// malformed array leaves the old lists intact.
			AssignmentBean.SubjectName.clear();
			AssignmentBean.SubjectID.clear();
			AssignmentBean.SectionID.clear();
			AssignmentBean.ClassesID.clear();
			AssignmentBean.TeacherName.clear();
			AssignmentBean.TeacherID.clear();

			// If record i fails to parse, lists have been filled up to index i-1 only and the loop
			// stops.
			for (int i = 0; i < array.size(); i++) {
				Object obj2 = parser.parse(array.get(i).toString());
				JSONObject jobj = (JSONObject) obj2;

				AssignmentBean.SubjectName.add(MainBean.ValidateJSON(jobj
						.get("subject")));
				AssignmentBean.SubjectID.add(MainBean.ValidateJSON(jobj
						.get("subjectID")));
				AssignmentBean.SectionID.add(MainBean.ValidateJSON(jobj
						.get("sectionID")));
				AssignmentBean.ClassesID.add(MainBean.ValidateJSON(jobj
						.get("classesID")));

				// get returns null both for an absent tname key and for an explicit JSON null;
				// either case stores placeholder text so that TeacherName keeps one entry per
				// subject.
				if (jobj.get("tname") == null) {
					AssignmentBean.TeacherName.add("No Teacher assigned");
				} else
					AssignmentBean.TeacherName.add(jobj.get("tname").toString());

				// The same rule applies to teacherID, so a reader of TeacherID gets this text
				// instead of an id for a subject without a teacher.
				if (jobj.get("teacherID") == null) {
					AssignmentBean.TeacherID.add("No Teacher ID assigned");
				} else
					AssignmentBean.TeacherID.add(jobj.get("teacherID").toString());
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
