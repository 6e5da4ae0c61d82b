// Part of the stand-in for the school-portal web service (stubs/server; see SchoolPortal.java), which can't be had here.
package portal.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The photo gallery: the folders a user type may see (each for "All" or one type), and a folder's pictures. The old UI
 * asks gallery_app_ios for both: mcategoryID "0" for the folders (each with its id as mcategoryID), a folder's id for its
 * pictures ("files" of {file_name: URL}); GettingGalleryDataWS reads either under "data" (folder_data, images_data).
 */
public class Gallery implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("gallery_app_ios", r -> folders(data, r));
        endpoints.put("get_galleryfolders_files", r -> files(data, r));
    }

    private static Object folders(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("userid")) == null) return Data.failure("no such user");
        String category = r.get("mcategoryID");
        if (!category.isEmpty() && !category.equals("0")) return pictures(data, r.get("usertype"), category);
        List<JsonObject> folders = new ArrayList<>();
        List<JsonObject> oldFolders = new ArrayList<>();
        for (String audience : new String[]{"All", r.get("usertype")}) {
            for (JsonObject folder : data.filter("gallery_folders", "for", audience)) {
                JsonObject row = Data.pick(folder, "folder_id", "folder_name");
                row.add("mcategoryID", folder.get("folder_id"));
                folders.add(row);
                oldFolders.add(Data.pick(row, "mcategoryID", "folder_name"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("folders", Data.array(folders));
        answer.add("data", old(oldFolders, List.of()));
        return Data.ok(answer);
    }

    /** The old UI's pictures of a folder the user type may see, as full URLs. */
    private static Object pictures(Data data, String userType, String folderID) {
        JsonObject folder = data.find("gallery_folders", "folder_id", folderID);
        if (folder == null || !Polls.visible(folder, userType)) {
            return Data.failure("no such folder");
        }
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement name : folder.getAsJsonArray("files")) {
            JsonObject file = new JsonObject();
            file.addProperty("file_name", path(folder) + name.getAsString());
            files.add(file);
        }
        JsonObject answer = new JsonObject();
        answer.add("files", Data.array(files));
        answer.add("data", old(List.of(), files));
        return Data.ok(answer);
    }

    private static JsonObject old(List<JsonObject> folders, List<JsonObject> images) {
        JsonObject both = new JsonObject();
        both.add("folder_data", Data.array(folders));
        both.add("images_data", Data.array(images));
        return both;
    }

    private static String path(JsonObject folder) {
        return "http://www.school-portal.example/uploads/gallery/" + folder.get("folder_id").getAsString() + "/";
    }

    /** The folder's file names, and the path that the app puts before each. */
    private static Object files(Data data, Request r) {
        JsonObject folder = data.find("gallery_folders", "folder_id", r.get("folderid"));
        if (folder == null) return Data.failure("no such folder");
        JsonObject answer = new JsonObject();
        answer.addProperty("path", path(folder));
        answer.add("files", folder.getAsJsonArray("files").deepCopy());
        return Data.ok(answer);
    }
}
