/*
 * Loads the polls available to a user and fills parallel static lists in PollBean with each poll's
 * ID, question, type, answer and options. gettingpoll sends loginid and usertype through
 * fetRecord, then validate reads the first element of the reply array. A "success" result with a
 * non-empty "polls" array leads to validate1, which clears and refills the lists. The public
 * result field is shared: validate sets it before calling validate1, and validate1 can change it
 * to "fail".
 */
package com.galmelio.dps_kolar.Webservices.Poll;

import android.content.Context;
import android.util.Log;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Poll.PollBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class PollListWebservice {

	
	Context context;
	String status="";
	String msg="";

	public PollListWebservice() {
	}

	/**
	 * An instance field that is not reset per call, so on the same instance a reply that is not
	 * "success" returns the previous call's value.
	 */
	public String result="";
	public String gettingpoll(String sid, String utype) {
		

		try 
		{	
			status = validate(fetRecord(sid, utype));
		}   
		catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	private String fetRecord(String sid, String utype) 
	{
		String datastring="";
		String msg="";
	  try 
	  {
			
			datastring="loginid="+sid+"&usertype="+utype;
			msg=RestApiSkoolroom.serverRequest(datastring, constant.GETTING_POLL);
		} 
		catch (Exception e) 
		{
			System.out.println("in web services catch block");
			e.printStackTrace();
			// On a failed request the exception message becomes the reply text, which then fails
			// to parse in validate.
			msg=e.getLocalizedMessage();
		}
		return msg;
	}
	
	
	
	public String validate(String strValue) 
	  {
			
		    this.msg=strValue;
			JSONObject jsonobj2=null;
			
			if(MainBean.logShow)
			{
			System.out.println("the value of strValue===  "+strValue);
			}
			JSONParser parser = new JSONParser();
			try
			{
				JSONArray jArr = (JSONArray)parser.parse(strValue);
				jsonobj2 = (JSONObject)parser.parse(jArr.get(0).toString());
				
				 if(jsonobj2.get("result").toString().equals("success"))
					  {
						 String poll=	jsonobj2.get("polls").toString();
					
						 // Logs the character length of the polls text, not the number of polls.
						 Log.e("EventDetailData", "size"+poll.length());
						 
						// a length of 2 is an empty JSON array "[]"
						if(poll.length()==2)
								{
								
								result="fail";
								}
						else
						{
							// Set before validate1 runs, so validate1 can replace it with "fail"
							// if an item cannot be read.
							result="success";
							validate1(poll);
						}
						
					   }
				  
				
				
			}
			
			catch(Exception e)
			{
				System.out.println("in second catch block");
				e.printStackTrace();
			}	
			return result;
				
			}	
		
	public void validate1(String poll)
	{
		JSONParser parser = new JSONParser();

		JSONObject jsonobj2=null;
		// Outer Array  
		try
		{
		JSONArray jArr2 = (JSONArray)parser.parse(poll);
		PollBean.ID.clear();
		PollBean.Title.clear();
		PollBean.Options.clear();
		PollBean.Type.clear();
		PollBean.Answer.clear();
		for (int i=0;i<jArr2.size();i++)
		{
		 jsonobj2= (JSONObject)parser.parse(jArr2.get(i).toString());
		PollBean.ID.add(MainBean.ValidateJSON(jsonobj2.get("pollID").toString()));
		PollBean.Title.add(MainBean.ValidateJSON(jsonobj2.get("question").toString()));
		PollBean.Type.add(MainBean.ValidateJSON(jsonobj2.get("ques_type").toString()));
		PollBean.Answer.add(MainBean.ValidateJSON(jsonobj2.get("answer").toString()));
		if(MainBean.logShow)
		System.out.println("the value of Poll Anwser===  "+PollBean.Answer.get(i));
		// Each poll adds exactly one Options entry in every branch, which keeps Options aligned
		// with the other lists. For "scale" it stores scale1 and scale2 joined by a comma, and
		// only scale1 goes through ValidateJSON; other types get "".
		if(PollBean.Type.get(i).equalsIgnoreCase("option"))
		PollBean.Options.add(MainBean.ValidateJSON(jsonobj2.get("options").toString()));
		else if(PollBean.Type.get(i).equalsIgnoreCase("scale"))
		PollBean.Options.add(MainBean.ValidateJSON(jsonobj2.get("scale1").toString())+","+jsonobj2.get("scale2").toString());
		else
		PollBean.Options.add("");
		
		}
		}
		
		catch (Exception e) 
		{	
		e.printStackTrace();
		// On any failure all five lists are emptied, so none is left partly filled or out of step
		// with the others.
		PollBean.ID.clear();
		PollBean.Title.clear();
		PollBean.Options.clear();
		PollBean.Type.clear();
		PollBean.Answer.clear();
		result="fail";
		}

		}
		
	
}
