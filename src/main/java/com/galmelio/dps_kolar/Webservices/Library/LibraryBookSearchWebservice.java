/*
 * Searches the library by title and author for a given user and stores the matches in static
 * parallel lists on SearchBookBean. gettingSearchBook builds the query in fetRecord, sends it with
 * serverRequestEncoded, and passes the raw reply to validate. validate reads result from the first
 * object of the reply array and calls gettingBooks on its list array only on success. Each match
 * fills the same index in all nine lists, covering ID, title, author, status, page and content
 * data, price and subject code.
 */
package com.galmelio.dps_kolar.Webservices.Library;

import android.content.Context;

import java.net.URLEncoder;

import com.galmelio.dps_kolar.Bean.Library.SearchBookBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LibraryBookSearchWebservice {

	Context context;
	String status = "";
	String msg = "";
	public String result = "";
	
	public String gettingSearchBook(String BookName,String Author,String Userid,String UserType){
		
		try {
			
			status = validate(fetRecord(BookName,Author,Userid,UserType));		
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	//###############################################################################
	//########################## FETCHING RECORD FROM SERVER ########################
	//###############################################################################
	private String fetRecord(String BookName,String Author,String Userid,String UserType) {
		try {

				// Title and author are URL-encoded as UTF-8, so C++ Primer is sent as
				// C%2B%2B+Primer, while the user ID and type are appended as given. A null title
				// or author makes encode throw, and the exception text is returned instead.
				return  RestApiSkoolroom.serverRequestEncoded("book="+URLEncoder.encode(BookName, "UTF-8")+"&author="+URLEncoder.encode(Author, "UTF-8")+"&userid="+Userid+"&usertype="+UserType,constant.BOOK_SEARCH);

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
			// An empty array, a non-array reply or a missing result key throws before this
			// assignment, leaving result at its earlier value.
			result = jsonObj1.get("result").toString();	
			
			if(result.equalsIgnoreCase("success")){
				String varArray = jsonObj1.get("list").toString();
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
			// All nine lists are cleared together only after the array parses, so a malformed list
			// value keeps the previous search results.
			SearchBookBean.BookId.clear();
			SearchBookBean.BookName.clear();
			SearchBookBean.AuthorName.clear();
			SearchBookBean.Status.clear();
			SearchBookBean.firstPageDataArray.clear();
			SearchBookBean.contentDataArray.clear();
			SearchBookBean.lastPageDataArray.clear();
			SearchBookBean.bookPriceArray.clear();
			SearchBookBean.bookSubjectCodeArray.clear();
			
			for(int i=0;i<jsonarray.size();i++){
				// A key absent from a match gives null from get, which is passed to ValidateJSON
				// unchanged.
				jsonObj = (JSONObject) parser.parse(jsonarray.get(i).toString());				
				SearchBookBean.BookId.add(MainBean.ValidateJSON(jsonObj.get("bookID")));
				SearchBookBean.BookName.add(MainBean.ValidateJSON(jsonObj.get("book")));
				SearchBookBean.AuthorName.add(MainBean.ValidateJSON(jsonObj.get("author")));
				SearchBookBean.Status.add(MainBean.ValidateJSON(jsonObj.get("status")));
				SearchBookBean.contentDataArray.add(MainBean.ValidateJSON(jsonObj.get("content")));
				SearchBookBean.firstPageDataArray.add(MainBean.ValidateJSON(jsonObj.get("front_page")));
				SearchBookBean.lastPageDataArray.add(MainBean.ValidateJSON(jsonObj.get("last_page")));
				SearchBookBean.bookSubjectCodeArray.add(MainBean.ValidateJSON(jsonObj.get("subject_code")));
				SearchBookBean.bookPriceArray.add(MainBean.ValidateJSON(jsonObj.get("price")));
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
}
