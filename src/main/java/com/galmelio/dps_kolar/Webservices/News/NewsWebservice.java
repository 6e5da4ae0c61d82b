/*
 * Fetches the news list from the server and copies each item's fields into the static lists held
 * by NewsHomeBeans. getNewsDetail is the entry point: it sends an empty request through fetRecord
 * and passes the raw reply to validate. validate reads "result" from the first element of the
 * reply array and, only on "success", calls getNewsData with the "news" array. Every step catches
 * and prints its own exceptions, so a caller gets the server's result string, or "" when the
 * request or parse failed, and never an exception.
 */
package com.galmelio.dps_kolar.Webservices.News;

import android.util.Log;

import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class NewsWebservice
{
    /**
     * Holds the result of the latest getNewsDetail call; validate catches its own exceptions, so
     * each call overwrites it.
     */
    private String status="";

    public String getNewsDetail()
     {
         try
         {
             status=validate(fetRecord());
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
          return status;
         }

    private String fetRecord()
    {
        String msg="";
        try
        {
            // Sends an empty data string, so the server gets no user or filter parameters; on
            // failure msg stays "" and the parse in validate fails.
            msg = RestApiSkoolroom.serverRequest("", constant.NEWS);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return msg;
    }

    private String validate(String msg)
    {
        JSONParser parser = new JSONParser();
        JSONObject jsonobj2=null;
        String jsonvalue="";
        String result="";
        try
        {
            // The reply must be a JSON array whose first element is an object with a "result" key;
            // anything else throws here and the catch below turns result into "".
            JSONArray jArr = (JSONArray)parser.parse(msg);
            jsonobj2=(JSONObject)parser.parse(jArr.get(0).toString());
            result=jsonobj2.get("result").toString();

            // The comparison is exact and case-sensitive; any other value is returned unchanged
            // and leaves the NewsHomeBeans lists as they were.
            if(result.equals("success"))
            {
                 jsonvalue=jsonobj2.get("news").toString();
                getNewsData(jsonvalue);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result="";
        }
        return result;
    }

    private String getNewsData(String msg)
    {
        JSONParser parser = new JSONParser();
        JSONObject jsonobj2=null;
        try
        {
            JSONArray jArr = (JSONArray)parser.parse(msg);

            // All six lists are cleared together before filling, so that index i names the same
            // news item in each of them.
            NewsHomeBeans.newstitleArray.clear();
            NewsHomeBeans.newsImageArray.clear();
            NewsHomeBeans.newsIDArray.clear();
            NewsHomeBeans.newsDateArray.clear();
            NewsHomeBeans.newsHeadlinesArray.clear();
            NewsHomeBeans.newsDetailArray.clear();

            for (int i = 0; i < jArr.size(); i++)
            {
                // All six keys are read before any add, so an item missing a key throws before
                // touching the lists; earlier items stay, later ones are skipped, and the lists
                // stay the same length.
                jsonobj2 = (JSONObject) parser.parse(jArr.get(i).toString());
                String title = jsonobj2.get("title").toString();
                String image = jsonobj2.get("image").toString();
                String newsID = jsonobj2.get("newsID").toString();
                String addedOn = jsonobj2.get("added_on").toString();
                String headlines = jsonobj2.get("headlines").toString();
                String news = jsonobj2.get("news").toString();
                NewsHomeBeans.newstitleArray.add(title);
                NewsHomeBeans.newsImageArray.add(image);
                NewsHomeBeans.newsIDArray.add(newsID);
                NewsHomeBeans.newsDateArray.add(addedOn);
                NewsHomeBeans.newsHeadlinesArray.add(headlines);
                NewsHomeBeans.newsDetailArray.add(news);
                Log.e("Image : ","is - > "+jsonobj2.get("image").toString());

            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // The return value is a constant and validate ignores it.
        return "pp";
    }

}
