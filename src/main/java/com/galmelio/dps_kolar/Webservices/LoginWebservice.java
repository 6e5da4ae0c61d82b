/*
 * Sends the login credentials to the login endpoint and, on a successful reply, saves the returned
 * user profile into shared preferences. sendLoginDetail stores the caller's context, then runs
 * fetRecord to build and send the form body. It then runs validate, which reads result from the
 * first object of the response array and, on success, writes each profile field under its own
 * preference key. Any failure in parsing or reading sets the result to the empty string, and the
 * result is returned to the caller.
 */
package com.galmelio.dps_kolar.Webservices;

import android.app.ProgressDialog;
import android.content.Context;

import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.net.URLEncoder;

public class LoginWebservice {
	String status = "";
	String msg = "";
	public String result = "";

	Context context;
	ProgressDialog mProgressDialog;

	public String sendLoginDetail(Context ctx, String username, String password,
			String deviceType, String devicetoken) {
		// validate writes preferences through this context, so it must be reached through this
		// method or have context already set.
		context = ctx;
		try {
			String strvalue = fetRecord(username, password, deviceType,
					devicetoken);
			status = validate(strvalue);
		} catch (Exception e) {

			e.printStackTrace();

		}
		return status;

	}

	// fecthing the record from the server
	private String fetRecord(String username, String password,
			String deviceType, String deviceToken) {

		try {
			

			// Username and password are URL-encoded as UTF-8 so that characters such as & or = do
			// not split the body, while deviceType and deviceToken are appended as they are.
			String st_UserD = "username=" + URLEncoder.encode(username, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8")
					+ "&deviceType=" + deviceType + "&deviceToken="
					+ deviceToken;

			String strvalue = RestApiSkoolroom.serverRequestEncoded(st_UserD,
					constant.LOGIN);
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
		System.out.println("the value of strValue===  " + strJSon);
		JSONParser parser = new JSONParser();
		try {

			Object obj = parser.parse(strJSon);
			JSONArray array = (JSONArray) obj;
			Object obj2 = parser.parse(array.get(0).toString());
			JSONObject jobj = (JSONObject) obj2;

			result = jobj.get("result").toString();
			// Every required field is read before any preference is written, so a missing key
			// throws at its toString, result becomes the empty string, and nothing is saved.
			if (result.equalsIgnoreCase("success")) {

				// Retrieving the records from the JSON file
				String name = jobj.get("name").toString();
				String email = jobj.get("email").toString();
				String user_type = jobj.get("usertype").toString();
				String user_id = jobj.get("loginuserID").toString();
				String pic = jobj.get("photo").toString();
				String unique_name = jobj.get("username").toString();
				String blog = jobj.get("blog").toString();
				String acadamic_ear = jobj.get("Academic_Year").toString();
				String fatherId = "";
				
				
				
				
				// parent_id is optional; when it is absent, the empty string is stored under the
				// father id key, replacing any earlier value.
				if(jobj.containsKey("parent_id"))
				{
					fatherId = jobj.get("parent_id").toString();

				}
				
				// Storing the values to the Shared Prefernce
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.user_name, name);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.email, email);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.user_type, user_type);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.user_id, user_id);
				// The same user id is stored under two separate preference keys.
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.user_id_lat, user_id);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.image, pic);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.unique_name, unique_name);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.blog, blog);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME,constant.STUDENT_FATHER_ID,fatherId);
				Configuration.setSharedPrefrenceValue(context,
						constant.PREFS_NAME, constant.acad_year, acadamic_ear);
				System.out.println("USER TYPEEEE -------- > "+ constant.user_type);

			}

		} catch (Exception e) {
			System.out.println("in second catch block");
			// Resetting result here means a request error, whose message fails to parse, returns
			// the empty string instead of a value left over from an earlier call.
			result = "";
			e.printStackTrace();
		}
		return result;

	}

}
