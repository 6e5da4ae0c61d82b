/*
 * Fetches a student's transport details and copies them into static fields of TransportDetailBean:
 * pickup and drop routes and stops, with driver and conductor names and numbers for each leg.
 * sendLoginDetail gets the raw response from fetRecord and passes it to validate. validate reads
 * the result flag and, only on success, passes the data array to gettingData. The string returned
 * is that result flag.
 */
package com.galmelio.dps_kolar.Webservices.Transport;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Transport.TransportDetailBean;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TransportDetailWebService {
	Context context;
	String status = "";
	String msg = "";
	public String result = "";

	/**
	 * result is an instance field, so a response that fails to parse leaves the value from an
	 * earlier call on the same object.
	 */
	public String sendLoginDetail(String studentId) {
		try {
			String strResult = fetRecord(studentId);
			status = validate(strResult);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return status;
	}

	private String fetRecord(String studentId) {
		String content = null;
		try {
			content = RestApiSkoolroom.serverRequest("studentID=" + studentId,
					"route_Detail");
		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception message becomes the content, which validate then fails to parse as
			// JSON.
			content = e.getLocalizedMessage();
		}
		return content;
	}

	public String validate(String strValue) {
		msg = strValue;
		if (MainBean.logShow) {
			System.out.println("STRVALUE IN PAGE WEBSERVICE IS--->>>"
					+ strValue);
		}
		JSONParser parser = new JSONParser();
		try {
			// Expects an array whose first element is an object with "result" and, on success,
			// "data"; the match against "success" is case-sensitive.
			JSONArray jsonArr = (JSONArray) parser.parse(strValue);
			JSONObject jsonOBJ = (JSONObject) parser.parse(jsonArr.get(0)
					.toString());
			result = jsonOBJ.get("result").toString();

			if (result.equals("success")) {
				String data = jsonOBJ.get("data").toString();
				gettingData(data);
				if (MainBean.logShow) {
					System.out.println("data--->>>" + data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void gettingData(String data) {
		JSONParser parser = new JSONParser();
		JSONObject jsonObject = null;

		try {
			// Only the first record of the data array is read; an empty array throws here.
			JSONArray jsonArray = (JSONArray) parser.parse(data);
			jsonObject = (JSONObject) parser
					.parse(jsonArray.get(0).toString());
			TransportDetailBean.pickUp = MainBean.ValidateJSON(jsonObject
					.get("pickup_route_name"));
			TransportDetailBean.pickStop = MainBean.ValidateJSON(jsonObject
					.get("pickup_stop_name"));
			TransportDetailBean.dropRoute = MainBean.ValidateJSON(jsonObject
					.get("drop_route_name"));
			TransportDetailBean.dropStop = MainBean.ValidateJSON(jsonObject
					.get("drop_stop_name"));
			TransportDetailBean.driverName = MainBean.ValidateJSON(jsonObject
					.get("p_driver_name"));
			TransportDetailBean.driverContact = MainBean.ValidateJSON(jsonObject
					.get("p_driver_no"));
			TransportDetailBean.conductorName = MainBean.ValidateJSON(jsonObject
					.get("p_conductor_name"));
			TransportDetailBean.conductorContact = MainBean.ValidateJSON(jsonObject
					.get("p_conductor_no"));
			TransportDetailBean.dropDriverName = MainBean.ValidateJSON(jsonObject
					.get("d_driver_name"));
			TransportDetailBean.dropDriverContact = MainBean.ValidateJSON(jsonObject
					.get("d_driver_no"));
			TransportDetailBean.dropCoductorName = MainBean.ValidateJSON(jsonObject
					.get("d_conductor_name"));
			TransportDetailBean.dropConductorContact = MainBean.ValidateJSON(jsonObject
					.get("d_conductor_no"));
		} catch (Exception e) {
			e.printStackTrace();
			// Resetting result makes validate return "" instead of "success" when the details
			// can't be read, though fields assigned before the failure keep their new values.
			result = "";
		}
	}
}
