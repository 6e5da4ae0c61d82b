/*
 * Submits a request for one library book and returns the server's message. submitDeatail stores
 * the context, builds a fully URL-encoded query in fetRecord, posts it with serverRequestEncoded,
 * and passes the raw reply to validate. validate returns the message of the first reply object
 * only when result is exactly success; otherwise it returns an empty string.
 */
package com.galmelio.dps_kolar.Webservices.Library;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LibraryRequestBookWebservice {

	Context context;
	String status = "";
	String msg = "";
	public String result = "";

	public String submitDeatail(Context context,String username,String usertype,String bookID,String userid){
		
		
		try {
			 this.context = context;
			
			status = validate(fetRecord(username,usertype,bookID,userid));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	//###############################################################################
	//########################## FETCHING RECORD FROM SERVER ########################
	//###############################################################################
	private String fetRecord(String username,String usertype,String bookID,String userid) {
		try {

				return  RestApiSkoolroom.serverRequestEncoded("username="+enc(username)+"&usertype="+enc(usertype)+"&bookID="+enc(bookID)+"&user_id="+enc(userid),constant.REQUEST_BOOK);
			

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			return e.getLocalizedMessage();
		}
	}

	/**
	 * String.valueOf turns null into the text null, so a missing argument is sent as null rather
	 * than throwing, and a value containing & or = is escaped and cannot split the query.
	 */
	private static String enc(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}

	//###############################################################################
	//################ VALIDATE RECORD AFTER FETCHING FROM SERVER ###################
	//###############################################################################

	public String validate(String strValue){

		msg = strValue;
		// The method's return value comes from this local, not from the field set just above,
		// which keeps the raw reply.
		String msg = "";
		if(MainBean.logShow){
			System.out.println("the value of strValue===  "+strValue);
		}	
		JSONParser parser = new JSONParser();
		try {
			Object obj1 = parser.parse(strValue);
			JSONArray jsonarray = (JSONArray) obj1;
			JSONObject jsonObj1 = (JSONObject) parser.parse(jsonarray.get(0).toString());
			result = jsonObj1.get("result").toString();
			
			// This test is case-sensitive, so a result of Success yields an empty return while the
			// public result field still holds the reply's value.
			if(result.equals("success")){
				msg = jsonObj1.get("message").toString();
			}
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}

		return msg;
	}
	
}
