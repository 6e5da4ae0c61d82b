/*
 * Fetches lost-book records for a teacher or a student and stores them in static parallel lists on
 * LostBookBean. gettingLostBook passes the ID and user type to fetRecord, which picks the
 * endpoint, then hands the raw reply to validate. validate reads the result string from the first
 * object of the reply array and calls gettingBooks on the lost array only on success. Each record
 * fills the same index in all four lists.
 */
package com.galmelio.dps_kolar.Webservices.Library;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Library.LostBookBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LibLostBookWebservice {

	Context context;
	String status = "";
	String msg = "";
	public String result = "";
	String userType1;
	
	public String gettingLostBook(String uID,String userType){
		
		try {
			
			status = validate(fetRecord(uID,userType));		
			userType1 = userType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	//###############################################################################
	//########################## FETCHING RECORD FROM SERVER ########################
	//###############################################################################
	private String fetRecord(String args,String type) {
		try {
				// Only a type equal to Teacher, ignoring case, uses the teacher endpoint and the
				// teacherID parameter; every other value, such as Student or Parent, goes to the
				// student endpoint.
				if(type.equalsIgnoreCase("Teacher")){
					return  RestApiSkoolroom.serverRequest("teacherID="+args,constant.TEACHER_LOST_BOOK);
				}else{
					return  RestApiSkoolroom.serverRequest("studentID="+args,constant.STUDENT_LOST_BOOK);
				}
				

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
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
			result = jsonObj1.get("result").toString();		
			
			// On any result other than success, ignoring case, the lists keep whatever the
			// previous call left in them.
			if(result.equalsIgnoreCase("success")){
				String varArray = jsonObj1.get("lost").toString();
				gettingBooks(varArray);
			}		
			 
			
		} catch (Exception e) {
			System.out.println("in second catch block");
			e.printStackTrace();
		}

		return result;
	}	
	
	
	public void gettingBooks(String strArray){
		JSONParser parser = new JSONParser();
		JSONObject jsonObj = null;
		try {
			
			JSONArray jsonarray = (JSONArray) parser.parse(strArray);
			// Clearing follows a successful parse, so a malformed lost value leaves the old
			// records, and an empty array leaves all four lists empty.
			LostBookBean.BookName.clear();
			LostBookBean.LostOn.clear();
			LostBookBean.Status.clear();
			LostBookBean.FineType.clear();
			
			for(int i=0;i<jsonarray.size();i++){
				// Each element is serialised and parsed again to obtain a JSONObject.
				jsonObj = (JSONObject) parser.parse(jsonarray.get(i).toString());				
				LostBookBean.BookName.add(MainBean.ValidateJSON(jsonObj.get("book")));
				LostBookBean.LostOn.add(MainBean.ValidateJSON(jsonObj.get("lost_date")));
				LostBookBean.Status.add(MainBean.ValidateJSON(jsonObj.get("status")));
				LostBookBean.FineType.add(MainBean.ValidateJSON(jsonObj.get("fine_type")));
				
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
}
