/*
 * Requests one notice's details for a user and stores them in static fields of NoticeHomeBeans.
 * gettingRecord delegates to fetchingDetails, which builds a form-style request, sends it, reads
 * "result" from the first element of the reply array and, on success, passes the "data" array to
 * populateDetails. populateDetails writes single static fields rather than lists, so when the data
 * array holds several objects only the last one's values remain. Attachment file names are
 * prefixed with the notice's path and joined with commas into attach_list.
 */
package com.galmelio.dps_kolar.Webservices.Notice;

import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Helper.Helpers;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class NoticeDetailWebservice
{
    private String status="";

    public String gettingRecord(String stud_user_id, String usr_type, String notice_id)
    {

        status=fetchingDetails(stud_user_id,usr_type,notice_id);

        return status;
    }

    public String fetchingDetails(String stud_user_id, String usr_type, String notice_id)
    {
        String status="";

        String msg = "";
        String data="";
        try
        {
            // Builds key=value pairs joined by &, e.g. user 12, type "student", notice 5 give
            // "userid=12&usertype=student&noticeID=5".
            data="userid="+stud_user_id+"&usertype="+usr_type+"&noticeID="+notice_id;

            msg= RestApiSkoolroom.serverRequest(data, constant.NOTICE_DETAIL);

            JSONParser parser = new JSONParser();
            JSONArray jArr = (JSONArray)parser.parse(msg);
            JSONObject jsonobj2=null;
            jsonobj2 = (JSONObject)parser.parse(jArr.get(0).toString());
            status=jsonobj2.get("result").toString();
              // The match ignores case; for any other result the bean fields keep whatever an
              // earlier call left in them.
              if(status.equalsIgnoreCase("success"))
            {
                populateDetails(jsonobj2.get("data").toString());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        catch(Throwable e)
        {
        }
        // Returns "" when the request or the parse failed before "result" was read, because both
        // catch blocks leave the local status untouched.
        return status;
    }

    public void populateDetails(String json_data)
    {
        JSONParser parser = new JSONParser();
        JSONObject jsonobj2=null;
        String images_list="";

        try
        {
            JSONArray jArr = (JSONArray) parser.parse(json_data);
            for (int i = 0; i < jArr.size(); i++)
            {
                jsonobj2 = (JSONObject) parser.parse(jArr.get(i).toString());

                NoticeHomeBeans.classses_list=jsonobj2.get("class_names").toString();
                NoticeHomeBeans.startDate=jsonobj2.get("date").toString();
                NoticeHomeBeans.endDate=jsonobj2.get("end_date").toString();
                NoticeHomeBeans.description=jsonobj2.get("notice").toString();
                NoticeHomeBeans.students_list=jsonobj2.get("stu_names").toString();
                NoticeHomeBeans.sysadminList=jsonobj2.get("sysadmin_names").toString();
                NoticeHomeBeans.teach_list=jsonobj2.get("teacher_names").toString();

                images_list=jsonobj2.get("eve_imgnew").toString();
                // attach_list is reset for each object, so a notice without images does not keep
                // attachment paths from an earlier one.
                NoticeHomeBeans.attach_list="";

                if(!images_list.equals(""))
                {
                    // split takes a regular expression, where | means alternation; Pattern.quote
                    // makes "||" a literal separator, so "a.jpg||b.jpg" yields "a.jpg" and
                    // "b.jpg".
                    String img_array[]=images_list.split(Pattern.quote("||"));

                    String event_path=jsonobj2.get("path").toString();

                    String complete_img_array[]=new String[0];
                    for(String image:img_array)
                    {
                        // Each name is concatenated with the "path" value before being passed to
                        // Helpers.append, whose returned array replaces complete_img_array.
                        complete_img_array =Helpers.append(complete_img_array,event_path+image);
                    }

                    String images_list_arr="";
                    for(String list:img_array)
                    {
                        // The join runs over the whole complete_img_array, so entries "p/a.jpg"
                        // and "p/b.jpg" give "p/a.jpg,p/b.jpg".
                        images_list_arr= String.join(",",complete_img_array);
                    }

                    NoticeHomeBeans.attach_list=images_list_arr;
                }

             }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
