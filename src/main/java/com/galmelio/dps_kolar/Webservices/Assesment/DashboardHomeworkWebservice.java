/*
 * Fetches a student's homework list from the dashboard homework endpoint and unpacks it into the
 * static parallel arrays of HomeworkDashboardBean. sendStudentDetail calls fetRecord, which posts
 * the student id. It then calls validate, which reads the result flag from the first element of
 * the top-level JSON array. Only on success does validate pass the data array to validate1, which
 * reallocates every bean array to the record count and fills index i of each array from record i.
 * The method returns the server's result string.
 */
package com.galmelio.dps_kolar.Webservices.Assesment;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Assesment.HomeworkDashboardBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DashboardHomeworkWebservice {
		
		/**
		 * Holds the value returned by the most recent sendStudentDetail call.
		 */
		String status = "";
		String msg = "";
		/**
		 * Result flag from the last parsed response; when parsing fails it keeps its earlier
		 * value, which is the empty string on a new instance.
		 */
		public String result = "";

		Context context;
		
		public String sendStudentDetail(String studentid) {
			
			try {
				// If the request throws, fetRecord returns the exception message instead of JSON,
				// so validate fails to parse it and leaves result unchanged.
				String strvalue = fetRecord(studentid);
				
				status = validate(strvalue);
			} catch (Exception e) {
				e.printStackTrace();

			}
			return status;

		}
		
		//fecthing the record from the server
		public String fetRecord(String studentid) {
			
			try {
				
				// The id is appended without URL encoding to form the request body sent with the
				// endpoint constant.
				String st_UserD = "student_id=" + studentid ;

				String strvalue = RestApiSkoolroom.serverRequest(st_UserD,
						constant.DASH_HOMEWORK_LIST);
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

			if (MainBean.logShow) {

				System.out.println("the value of strValue===  " + strJSon);
			}
			JSONParser parser = new JSONParser();
			try {

				Object obj = parser.parse(strJSon);
				// The response must be an array whose first element is an object holding result
				// and, on success, data; an empty array or any other shape throws into the catch.
				JSONArray array = (JSONArray) obj;
				Object obj2 = parser.parse(array.get(0).toString());
				JSONObject jobj = (JSONObject) obj2;

				// A missing result key makes get return null and toString throw, so result keeps
				// its previous value.
				result = jobj.get("result").toString();
				if (result.equalsIgnoreCase("success")) {

					// Retrieving the records from the JSON file
					String strValue1 = jobj.get("data").toString();
					System.out.println("data====>" + strValue1);
					validate1(strValue1);

				}

			} catch (Exception e) {
				System.out.println("in second catch block");
				e.printStackTrace();
			}
			return result;

		}
		
		public void validate1(String str) {

			String strJSon = str;
			msg = strJSon;

			System.out.println("the value of st===  " + strJSon);
			JSONParser parser = new JSONParser();
			try {

				Object obj = parser.parse(strJSon);
				// The data array is parsed before any allocation, so a malformed payload leaves
				// the arrays from the previous call untouched.
				JSONArray array = (JSONArray) obj;

				// setting the size of the string to the size of the JSON Array
				HomeworkDashboardBean.a_year = new String[array.size()];
				HomeworkDashboardBean.added_on = new String[array.size()];
				HomeworkDashboardBean.from_date = new String[array.size()];
				HomeworkDashboardBean.home_work_attachment = new String[array
						.size()];
				HomeworkDashboardBean.home_work_instruction = new String[array
						.size()];
				HomeworkDashboardBean.font_type = new String[array.size()];
				HomeworkDashboardBean.home_work_title = new String[array.size()];
				HomeworkDashboardBean.to_date = new String[array.size()];
				HomeworkDashboardBean.sub_name = new String[array.size()];
				HomeworkDashboardBean.homeworkID = new String[array.size()];

				// The arrays are static and shared, and they were just replaced; if record i fails
				// to parse, indices before i are filled and the rest stay null.
				for (int i = 0; i < array.size(); i++) {

					Object obj2 = parser.parse(array.get(i).toString());
					JSONObject jobj = (JSONObject) obj2;
					// String.valueOf turns a missing key into the text null rather than a null
					// element.
					HomeworkDashboardBean.homeworkID[i] = String.valueOf(jobj.get("home_work_id"));
					HomeworkDashboardBean.a_year[i] = String.valueOf(jobj
							.get("a_year"));
					HomeworkDashboardBean.added_on[i] = String.valueOf(jobj
							.get("added_on"));
					HomeworkDashboardBean.from_date[i] = String.valueOf(jobj
							.get("from_date"));
					HomeworkDashboardBean.font_type[i] = String.valueOf(jobj
							.get("font_type"));
					// An empty attachment leaves the slot null, while a missing key yields the
					// text null, which is stored.
					if (!String.valueOf(jobj.get("home_work_attachment"))
							.equalsIgnoreCase(""))
						HomeworkDashboardBean.home_work_attachment[i] = String.valueOf(jobj
								.get("home_work_attachment"));
					HomeworkDashboardBean.home_work_instruction[i] = String.valueOf(jobj
							.get("home_work_instruction"));
					HomeworkDashboardBean.home_work_title[i] = String.valueOf(jobj
							.get("home_work_title"));
					HomeworkDashboardBean.to_date[i] = String.valueOf(jobj
							.get("to_date"));
					HomeworkDashboardBean.sub_name[i] = String.valueOf(jobj
							.get("subject_name"));

				}

			} catch (Exception e) {
				System.out.println("in second catch block");
				e.printStackTrace();
			}

		}

	}
