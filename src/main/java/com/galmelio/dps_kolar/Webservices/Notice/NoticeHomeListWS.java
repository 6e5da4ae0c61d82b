/*
 * Fetches a user's notice list, up to a given limit, and fills three parallel static lists in
 * NoticeHomeBeans with each notice's ID, title and date. gettingRecord passes straight through to
 * fetchingList, which sends the request, reads "result" from the first element of the reply array
 * and, only on success, hands the "data" array to populatingData. Failures are printed and
 * swallowed, so the returned string is the server's result or "" when the request or parse failed.
 */
package com.galmelio.dps_kolar.Webservices.Notice;

import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class NoticeHomeListWS
{
    private String status="";

    public String gettingRecord(String stud_user_id, String usr_type, String limit)
    {
        status=fetchingList(stud_user_id,usr_type,limit);
        return status;
    }

    public String fetchingList(String stud_user_id, String usr_type, String limit)
    {
        String status="";

        String msg = "";
        String data="";
        try
        {
            // The limit is sent as given, as text, so the caller decides how many notices the
            // server is asked for.
            data="userid="+stud_user_id+"&usertype="+usr_type+"&limit="+limit;

            msg= RestApiSkoolroom.serverRequest(data, constant.NOTICE_LIST);

            JSONParser parser = new JSONParser();
            JSONArray jArr = (JSONArray)parser.parse(msg);
            JSONObject jsonobj2=null;
            jsonobj2 = (JSONObject)parser.parse(jArr.get(0).toString());
            status=jsonobj2.get("result").toString();
            // On any other result the three lists are not touched and keep their earlier contents.
            if(status.equalsIgnoreCase("success"))
            {
                populatingData(jsonobj2.get("data").toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return status;
    }

    public void populatingData(String json_data)
    {
        JSONParser parser = new JSONParser();
        JSONObject jsonobj2=null;
        try
        {
            // The lists are cleared before the data is parsed, so malformed data leaves them empty
            // rather than holding a previous list.
            NoticeHomeBeans.noticeIDArray.clear();
            NoticeHomeBeans.noticeTitleArray.clear();
            NoticeHomeBeans.noticeAddedDateArray.clear();

            JSONArray jArr = (JSONArray) parser.parse(json_data);
            for (int i = 0; i < jArr.size(); i++)
            {
                // A missing key makes get return null and toString throw, which ends the loop;
                // items after that point are not read.
                jsonobj2 = (JSONObject) parser.parse(jArr.get(i).toString());
                NoticeHomeBeans.noticeIDArray.add(jsonobj2.get("noticeID").toString());
                NoticeHomeBeans.noticeTitleArray.add(jsonobj2.get("title").toString());
                NoticeHomeBeans.noticeAddedDateArray.add(jsonobj2.get("date").toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
