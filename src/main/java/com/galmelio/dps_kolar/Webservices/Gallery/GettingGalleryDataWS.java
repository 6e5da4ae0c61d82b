/*
 * Fetches gallery content for a user and fills the static lists of GalleryBean with either folder
 * entries or image file names. gettingGallery records the requested category in cat and sends user
 * type, user id and category to the GETTING_GALLERY endpoint. On success, validate unwraps the
 * data object in the reply. gettingGalleryData then uses cat to choose between the folder list and
 * the image list, and the method returns the reply's result flag.
 */
package com.galmelio.dps_kolar.Webservices.Gallery;

import com.galmelio.dps_kolar.Bean.Gallery.GalleryBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.RestApi.RestApiSkoolroom;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class GettingGalleryDataWS {

    String status = "", msg = "";
    public String result = "";
    public String cat = "";

    public String gettingGallery(String userId, String userType, String category) {

        try {
            // cat must be set before validate runs, because gettingGalleryData branches on it
            // after the reply arrives.
            cat = category;
            String feedDATA = fetRecord(userId, userType, category);
            status = validate(feedDATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    private String fetRecord(String token, String type, String categotyId) {
        try {
            // The parameters are concatenated without URL encoding.
            return RestApiSkoolroom.serverRequest(
                    "usertype=" + type + "&userid=" + token + "&mcategoryID=" + categotyId,
                    constant.GETTING_GALLERY);


        } catch (Exception e) {
            System.out.println("in web services catch block");
            e.printStackTrace();

            return e.getLocalizedMessage();

        }

    }

    public String validate(String str) {

        msg = str;
        if(MainBean.logShow) System.out.println("the value of strValue===  "+msg);

        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            parser2 = (JSONArray) parser.parse(msg);

            // Only the first array element is read; it carries result and, on success, the data
            // object.
            obj = (JSONObject) parser.parse(parser2.get(0).toString());

            result = obj.get("result").toString();
            if (result.equalsIgnoreCase("success")) {
                String datad = obj.get("data").toString();
                if(MainBean.logShow) System.out.println("########################"+datad);
                gettingGalleryData(datad);
            }
        } catch (Exception e) {
            System.out.println("in second catch block");
            e.printStackTrace();
        }
        return result;
    }

    private void gettingGalleryData(String key) {
        JSONParser parser = new JSONParser();
        JSONObject obj;

        try {
            obj = (JSONObject) parser.parse(key);

            // Both keys are read before the branch, so a reply missing either one throws here and
            // neither list is updated.
            String data = obj.get("images_data").toString();
            String dataImage = obj.get("folder_data").toString();
            if(MainBean.logShow) System.out.println("########"+data);
            if(MainBean.logShow) System.out.println("########"+dataImage);

            // Category "0" loads the folder list; any other value, such as "5", loads image paths.
            if (cat.equals("0")){
                gettingFolder(dataImage);
            }else {
                gettingImages(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gettingFolder(String data) {
        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {
            // Parsing precedes the clears, so malformed folder data keeps the previous Category
            // and Name lists, which stay paired by index.
            parser2 = (JSONArray) parser.parse(data);

            GalleryBean.Category.clear();
            GalleryBean.Name.clear();

            for (int i = 0; i < parser2.size(); i++) {

                obj = (JSONObject) parser.parse(parser2.get(i).toString());
                String nameCat = obj.get("mcategoryID").toString();
                String nameOfFolder = obj.get("folder_name").toString();

                GalleryBean.Category.add(MainBean.ValidateJSON(nameCat));
                GalleryBean.Name.add(MainBean.ValidateJSON(nameOfFolder));
                if(MainBean.logShow) System.out.println(GalleryBean.Category.get(i)+"\t"+GalleryBean.Name.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gettingImages(String name) {

        JSONParser parser = new JSONParser();
        JSONObject obj;
        JSONArray parser2;

        try {

            // Unlike gettingFolder, this method empties the list before parsing, so malformed
            // input leaves ImagePath empty rather than stale.
            GalleryBean.ImagePath.clear();

            parser2 = (JSONArray) parser.parse(name);

            for (int i = 0; i < parser2.size(); i++) {
                obj = (JSONObject) parser.parse(parser2.get(i).toString());
                String fileName = obj.get("file_name").toString();

                GalleryBean.ImagePath.add(MainBean.ValidateJSON(fileName));
                // get(i) matches the entry just added because the list was cleared first.
                if(MainBean.logShow) System.out.println("######## IMAGE PATH"+GalleryBean.ImagePath.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
