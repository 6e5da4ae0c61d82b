/*
 * Fetches the books issued to one student and stores them in static parallel lists on
 * IssuedBookbean. gettingIssuedBook sends the ID through fetRecord and passes the raw reply to
 * validate, which calls gettingBooks only when the reply reports success. The reply must be a JSON
 * array whose first object holds a result string and an issue_books array. Each record fills the
 * same index in all six lists.
 */
package com.galmelio.dps_kolar.Webservices.Library;

import android.content.Context;

import com.galmelio.dps_kolar.Bean.Library.IssuedBookbean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LibIssuedBookWebservice {

	Context context;
	String status = "";
	String msg = "";
	public String result = "";
	
	public String gettingIssuedBook(String uID){
		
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

				return  RestApiSkoolroom.serverRequest("studentID="+args,constant.STUDENT_ISSUE_BOOK);

		} catch (Exception e) {
			System.out.println("in web services catch block");
			e.printStackTrace();
			// On failure the exception text is returned as if it were the reply, so the parse in
			// validate fails and is caught there.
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
			// result changes only when this line runs, so an empty array, a non-array reply or a
			// missing key leaves it at its earlier value, which is empty on a fresh instance.
			result = jsonObj1.get("result").toString();		
			
			if(result.equalsIgnoreCase("success")){
				String varArray = jsonObj1.get("issue_books").toString();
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
			// Lists are cleared only after the array parses, so a malformed issue_books value
			// keeps the old records, while an empty array leaves all six lists empty.
			IssuedBookbean.IssuedDate.clear();
			IssuedBookbean.ReturnDate.clear();
			IssuedBookbean.DueDate.clear();
			IssuedBookbean.BookName.clear();
			IssuedBookbean.IssuedID.clear();
			IssuedBookbean.Report.clear();
			
			for(int i=0;i<jsonarray.size();i++){
				// A key missing from an element gives null from get, which is handed to
				// ValidateJSON as is.
				jsonObj = (JSONObject) parser.parse(jsonarray.get(i).toString());				
				IssuedBookbean.IssuedDate.add(MainBean.ValidateJSON(jsonObj.get("issue_date")));
				IssuedBookbean.ReturnDate.add(MainBean.ValidateJSON(jsonObj.get("return_date")));
				IssuedBookbean.DueDate.add(MainBean.ValidateJSON(jsonObj.get("due_date")));
				IssuedBookbean.BookName.add(MainBean.ValidateJSON(jsonObj.get("book")));
				IssuedBookbean.IssuedID.add(MainBean.ValidateJSON(jsonObj.get("issueID")));
				IssuedBookbean.Report.add(MainBean.ValidateJSON(jsonObj.get("reported")));				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
}
