/*
 * Fetches a user's book requests and stores them in static parallel lists on RequestBookBean.
 * gettingrequestBook sends the user ID through fetRecord and passes the raw reply to validate.
 * validate reads result from the first object of the reply array and calls gettingAssignment on
 * its list array only on success. Each request fills the same index in all seven lists, covering
 * request ID, user name, date, book ID, title, author and status.
 */
package com.galmelio.dps_kolar.Webservices.Library;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Library.RequestBookBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class RequestBookListWebservice {

	Context context;
	String status = "";
	String msg = "";
	public String result = "";
	
	public String gettingrequestBook(String uID){
		
		try {
			
			status = validate(fetRecord(uID));		
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	//###############################################################################
	//########################## FETCHING RECORD FROM SERVER ########################
	//###############################################################################
	private String fetRecord(String args) {
		try {

				// The ID is appended as given, without URL encoding, under the userid parameter.
				return  RestApiSkoolroom.serverRequest("userid="+args,constant.STUDENT_REQUEST_LIST);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// The exception text is returned as if it were the reply, so the parse in validate
			// then fails and is caught there.
			return e.getLocalizedMessage();
		}
	}
	
	//###############################################################################
	//################ VALIDATE RECORD AFTER FETCHING FROM SERVER ###################
	//###############################################################################

	public String validate(String strValue){

		msg = strValue;
		if(MainBean.logShow){
			System.out.println("the value of strValue===  "+strValue);
		}	
		JSONParser parser = new JSONParser();
		try {
			Object obj1 = parser.parse(strValue);
			JSONArray jsonarray = (JSONArray) obj1;
			JSONObject jsonObj1 = (JSONObject) parser.parse(jsonarray.get(0).toString());
			// An empty array, a non-array reply or a missing result key throws before this
			// assignment, so result keeps its earlier value.
			result = jsonObj1.get("result").toString();		
			
			if(result.equalsIgnoreCase("success")){
				String varArray = jsonObj1.get("list").toString();
				gettingAssignment(varArray);
			}		
			 
			
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}

		return result;
	}	
	
	
	public void gettingAssignment(String strArray){
		JSONParser parser = new JSONParser();
		JSONObject jsonObj = null;
		try {
			
			JSONArray jsonarray = (JSONArray) parser.parse(strArray);
			// Clearing comes after the array parses, so a malformed list value keeps the old
			// requests, while an empty array leaves all seven lists empty.
			RequestBookBean.RequestID.clear();
			RequestBookBean.UserName.clear();
			RequestBookBean.RequestedOn.clear();
			RequestBookBean.BookID.clear();
			RequestBookBean.Book_name.clear();
			RequestBookBean.Author.clear();
			RequestBookBean.Status.clear();
			
			for(int i=0;i<jsonarray.size();i++){
				// Each element is serialised and parsed again; a missing key yields null, which is
				// passed to ValidateJSON as is.
				jsonObj = (JSONObject) parser.parse(jsonarray.get(i).toString());				
				RequestBookBean.RequestID.add(MainBean.ValidateJSON(jsonObj.get("requestID")));
				RequestBookBean.UserName.add(MainBean.ValidateJSON(jsonObj.get("username")));
				RequestBookBean.RequestedOn.add(MainBean.ValidateJSON(jsonObj.get("requested_on")));
				RequestBookBean.BookID.add(MainBean.ValidateJSON(jsonObj.get("bookID")));
				RequestBookBean.Book_name.add(MainBean.ValidateJSON(jsonObj.get("book")));
				RequestBookBean.Author.add(MainBean.ValidateJSON(jsonObj.get("author")));
				RequestBookBean.Status.add(MainBean.ValidateJSON(jsonObj.get("status")));
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
}
