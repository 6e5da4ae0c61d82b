/*
 * Downloads a student's weekly timetable and loads it into the static lists of TimeTablebean, one
 * inner list per weekday. gettingTimeTable fetches the raw response through RestApiSkoolroom.
 * validation then splits it into six day arrays, clears the four shared lists and calls the day
 * methods from Monday to Saturday. Each day method appends exactly one list to each of Lecture,
 * Subject, Teacher and Time, so after a full run index 0 is Monday and index 5 is Saturday in all
 * four. The caller gets back the raw response text, not a parsed status.
 */
package com.galmelio.dps_kolar.Webservices.TimeTable;

import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.TimeTable.TimeTablebean;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TimeTableWebservice {
	String userid;
	String status = "";
	String msg = "";
	public String result = "";
	/**
	 * Returns whatever validation hands back, which is the response string itself, or null when
	 * the request threw, because fetchingRecord then yields null and validation returns its input
	 * as is.
	 */
	public String gettingTimeTable(String id)
	{
		userid = id;
		try
		{
			String strResult = fetchingRecord(id);
			status = validation(strResult);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return status;
	}
	
	public String fetchingRecord(String studentId)
	{
		String content = null;
		try
		{
			// Sends the student id as a query parameter to the service named by the second
			// argument; an exception is printed and leaves content null.
			content = RestApiSkoolroom.serverRequest("studentID="+studentId,"stu_timetable_ios");
		}
		catch(Exception e)
		{
			System.out.println("in ws fetching record catch block");
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Expects a JSON object keyed by lowercase weekday names, each value holding that day's
	 * lecture array, and returns the input string unchanged whether or not parsing succeeds.
	 */
	public String validation(String strValue)
	{
		msg = strValue;
		if(MainBean.logShow)
		{
			System.out.println("Value of strValue is --> " + strValue);
		}
		
		JSONParser parser = new JSONParser();
		try
		{
			String day="";
			String tue="";
			String wed="";
			String thurs="";
			String fri="";
			String sat="";
			JSONObject json =(JSONObject) parser.parse(strValue);
			// get returns null for a missing day key, so toString throws and control jumps to the
			// catch before the shared lists are cleared; they then keep the previous timetable. No
			// Sunday key is read.
			day = MainBean.ValidateJSON(json.get("monday").toString());
			tue = MainBean.ValidateJSON(json.get("tuesday").toString());
			wed = MainBean.ValidateJSON(json.get("wednesday").toString());
			thurs = MainBean.ValidateJSON(json.get("thursday").toString());
			fri = MainBean.ValidateJSON(json.get("friday").toString());
			sat = MainBean.ValidateJSON(json.get("saturday").toString());
			if(MainBean.logShow)
			{
				System.out.println("Day is --->" + day);
			}
			// Clearing before the six appends is what keeps Monday at index 0; without it a second
			// fetch would add its Monday at index 6 after the old week.
			TimeTablebean.Lecture.clear();
			TimeTablebean.Subject.clear();
			TimeTablebean.Teacher.clear();
			TimeTablebean.Time.clear();
			gettingMonday(day);
			gettingTuesday(tue);
			gettingWednesday(wed);
			gettingThursday(thurs);
			gettingFriday(fri);
			gettingSaturday(sat);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		return msg;
	}
	
	/**
	 * Turns one day's JSON array into four parallel lists, where entry i of each list comes from
	 * array element i, then appends them to the matching TimeTablebean lists. An empty array
	 * appends four empty lists.
	 */
	public void gettingMonday(String day)
	{
		ArrayList<String> lecture = new ArrayList<String>();
		ArrayList<String> subject = new ArrayList<String>();
		ArrayList<String> teacher = new ArrayList<String>();
		ArrayList<String> time = new ArrayList<String>();
		JSONParser parser = new JSONParser();
		try
		{
			
			JSONArray jsonArray =(JSONArray) parser.parse(day);
			for(int i=0; i<jsonArray.size();i++)
			{
				// Each element is serialized and parsed again, so it must be a JSON object; any
				// other kind makes the cast throw and goes to the catch.
				JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
				// A missing key makes get return null and toString throw, possibly after some of
				// the four lists already took this element's value.
				lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
				subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
				teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
				time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
			}
			TimeTablebean.Lecture.add(lecture);
			TimeTablebean.Subject.add(subject);
			TimeTablebean.Teacher.add(teacher);
			TimeTablebean.Time.add(time);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Clearing drops partial entries: if the third lecture lacks "time", lecture, subject
			// and teacher hold three items and time two. Once cleared, all four are empty, so the
			// day still fills exactly one slot and the lists stay aligned by index.
			lecture.clear();
			subject.clear();
			teacher.clear();
			time.clear();
			TimeTablebean.Lecture.add(lecture);
			TimeTablebean.Subject.add(subject);
			TimeTablebean.Teacher.add(teacher);
			TimeTablebean.Time.add(time);
		}
	}
/**
 * Same parsing and failure handling as gettingMonday; after validation's clear this list lands at
 * index 1.
 */
public void gettingTuesday(String day)
{
	ArrayList<String> lecture = new ArrayList<String>();
	ArrayList<String> subject = new ArrayList<String>();
	ArrayList<String> teacher = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	JSONParser parser = new JSONParser();
	try
	{
		
		JSONArray jsonArray =(JSONArray) parser.parse(day);
		for(int i=0; i<jsonArray.size();i++)
		{
			JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
			lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
			subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
			teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
			time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
		}
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		lecture.clear();
		subject.clear();
		teacher.clear();
		time.clear();
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
}
/**
 * Same as gettingMonday, landing at index 2.
 */
public void gettingWednesday(String day)
{
	ArrayList<String> lecture = new ArrayList<String>();
	ArrayList<String> subject = new ArrayList<String>();
	ArrayList<String> teacher = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	JSONParser parser = new JSONParser();
	try
	{
		
		JSONArray jsonArray =(JSONArray) parser.parse(day);
		for(int i=0; i<jsonArray.size();i++)
		{
			JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
			lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
			subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
			teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
			time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
		}
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		lecture.clear();
		subject.clear();
		teacher.clear();
		time.clear();
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
}
/**
 * Same as gettingMonday, landing at index 3.
 */
public void gettingThursday(String day)
{
	ArrayList<String> lecture = new ArrayList<String>();
	ArrayList<String> subject = new ArrayList<String>();
	ArrayList<String> teacher = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	JSONParser parser = new JSONParser();
	try
	{
		
		JSONArray jsonArray =(JSONArray) parser.parse(day);
		for(int i=0; i<jsonArray.size();i++)
		{
			JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
			lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
			subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
			teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
			time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
		}
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		lecture.clear();
		subject.clear();
		teacher.clear();
		time.clear();
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
}

/**
 * Same as gettingMonday, landing at index 4.
 */
public void gettingFriday(String day)
{
	ArrayList<String> lecture = new ArrayList<String>();
	ArrayList<String> subject = new ArrayList<String>();
	ArrayList<String> teacher = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	JSONParser parser = new JSONParser();
	try
	{
		
		JSONArray jsonArray =(JSONArray) parser.parse(day);
		for(int i=0; i<jsonArray.size();i++)
		{
			JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
			lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
			subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
			teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
			time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
		}
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		lecture.clear();
		subject.clear();
		teacher.clear();
		time.clear();
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
}
/**
 * Same as gettingMonday, landing at index 5, the last day read.
 */
public void gettingSaturday(String day)
{
	ArrayList<String> lecture = new ArrayList<String>();
	ArrayList<String> subject = new ArrayList<String>();
	ArrayList<String> teacher = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	JSONParser parser = new JSONParser();
	try
	{
		
		JSONArray jsonArray =(JSONArray) parser.parse(day);
		for(int i=0; i<jsonArray.size();i++)
		{
			JSONObject lectureJson = (JSONObject) parser.parse(jsonArray.get(i).toString());
			lecture.add(MainBean.ValidateJSON(lectureJson.get("lecture").toString()));
			subject.add(MainBean.ValidateJSON(lectureJson.get("subject_name").toString()));
			teacher.add(MainBean.ValidateJSON(lectureJson.get("teacher_name").toString()));
			time.add(MainBean.ValidateJSON(lectureJson.get("time").toString()));
		}
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
	catch(Exception e)
	{
		e.printStackTrace();
		lecture.clear();
		subject.clear();
		teacher.clear();
		time.clear();
		TimeTablebean.Lecture.add(lecture);
		TimeTablebean.Subject.add(subject);
		TimeTablebean.Teacher.add(teacher);
		TimeTablebean.Time.add(time);
	}
}
}
