/*
 * Fetches a student's homework for one date and unpacks it into the static parallel arrays of
 * HomeworkBean. sendStudentDetail calls fetRecord to post the student id and date. It then calls
 * validate, which reads result from the first object of the response array and, on success, hands
 * the data array to validate1. validate1 resizes each array to the record count and fills them
 * index by index. The caller receives the result string.
 */
package com.galmelio.dps_kolar.Webservices.Assesment;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Assesment.HomeworkBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingstudenthomeworkWebservice {
	String status = "";
	String msg = "";
	public String result = "";

	Context context;
	public String sendStudentDetail(String studentid, String date) {
		
		try {
			
			String strvalue = fetRecord(studentid, date);
			status = validate(strvalue);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return status;
		
	}

	// fecthing the record from the server
	
	public String fetRecord(String studentid, String date) {
		try {
			
			// Both values are concatenated without encoding, so an ampersand or space in either
			// one passes into the body raw.
			String st_UserD = "student_id=" + studentid + "&date=" + date;

			String strvalue = RestApiSkoolroom.serverRequest(st_UserD,
					constant.HOMEWORK_LIST);
			return strvalue;
			

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			return e.getLocalizedMessage();
		}
	}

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
			// The first array element is serialised and parsed again to obtain the JSONObject that
			// carries result and data.
			Object obj2 = parser.parse(array.get(0).toString());
			JSONObject jobj = (JSONObject) obj2;

			result = jobj.get("result").toString();
			// Only a case-insensitive success triggers unpacking; any other result leaves
			// HomeworkBean holding the previous call's arrays.
			if (result.equalsIgnoreCase("success")) {

				// Retrieving the records from the JSON file
				String strValue1 = jobj.get("data").toString();
				System.out.println("data====>" + strValue1);
				// On a request failure the text reaching validate is an exception message, which
				// fails to parse, so this line is not reached.
				validate1(strValue1);

			}

		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}
		return result;

	}

	// showing the values by Json
	
	public void validate1(String str) {

		String strJSon = str;
		msg = strJSon;
		
		System.out.println("the value of st===  " + strJSon);
		JSONParser parser = new JSONParser();
		try {

			Object obj = parser.parse(strJSon);
			// Once this cast succeeds, all nine arrays are reallocated to the record count. For
			// example, three records give arrays of length three, and an empty data array gives
			// length zero.
			JSONArray array = (JSONArray) obj;
			
			// setting the size of the string to the size of the JSON Array
			
			HomeworkBean.a_year = new String[array.size()];
			HomeworkBean.added_on = new String[array.size()];
			HomeworkBean.from_date = new String[array.size()];
			HomeworkBean.home_work_attachment = new String[array.size()];
			HomeworkBean.home_work_instruction = new String[array.size()];
			HomeworkBean.font_type = new String[array.size()];
			HomeworkBean.home_work_title = new String[array.size()];
			HomeworkBean.to_date = new String[array.size()];
			HomeworkBean.sub_name = new String[array.size()];

			// Record i fills index i of every array; if a record fails to parse midway, the later
			// indices stay null.
			for (int i = 0; i < array.size(); i++) {

				Object obj2 = parser.parse(array.get(i).toString());
				JSONObject jobj = (JSONObject) obj2;

				HomeworkBean.a_year[i] = String.valueOf(jobj.get("a_year"));
				HomeworkBean.added_on[i] = String.valueOf(jobj.get("added_on"));
				HomeworkBean.from_date[i] = String.valueOf(jobj.get("from_date"));
				HomeworkBean.font_type[i] = String.valueOf(jobj.get("font_type"));
				// For an empty attachment string the slot stays null, while an absent key produces
				// the text null, which is stored.
				if (!String.valueOf(jobj.get("home_work_attachment")).equalsIgnoreCase(""))
				HomeworkBean.home_work_attachment[i] = String.valueOf(jobj.get("home_work_attachment"));
				HomeworkBean.home_work_instruction[i] = String.valueOf(jobj.get("home_work_instruction"));
				HomeworkBean.home_work_title[i] = String.valueOf(jobj.get("home_work_title"));
				HomeworkBean.to_date[i] = String.valueOf(jobj.get("to_date"));
				HomeworkBean.sub_name[i] = String.valueOf(jobj.get("subject_name"));

			}

		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}

	}

}
