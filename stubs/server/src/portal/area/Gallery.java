package portal.area;

import com.google.gson.JsonObject;
import portal.Area;
import portal.Data;
import portal.Endpoint;
import portal.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The photo gallery: the folders a user type may see (each for "All" or one type), and a folder's pictures. */
public class Gallery implements Area {
    @Override
    public void register(Map<String, Endpoint> endpoints, Data data) {
        endpoints.put("gallery_app_ios", r -> folders(data, r));
        endpoints.put("get_galleryfolders_files", r -> files(data, r));
    }

    private static Object folders(Data data, Request r) {
        if (Accounts.user(data, r.get("usertype"), r.get("userid")) == null) return Data.failure("no such user");
        List<JsonObject> folders = new ArrayList<>();
        for (JsonObject folder : data.filter("gallery_folders", "for", "All")) folders.add(Data.pick(folder, "folder_id", "folder_name"));
        for (JsonObject folder : data.filter("gallery_folders", "for", r.get("usertype"))) folders.add(Data.pick(folder, "folder_id", "folder_name"));
        JsonObject answer = new JsonObject();
        answer.add("folders", Data.array(folders));
        return Data.ok(answer);
    }

    /** The folder's file names, and the path that the app puts before each. */
    private static Object files(Data data, Request r) {
        JsonObject folder = data.find("gallery_folders", "folder_id", r.get("folderid"));
        if (folder == null) return Data.failure("no such folder");
        JsonObject answer = new JsonObject();
        answer.addProperty("path", "http://www.school-portal.example/uploads/gallery/" + folder.get("folder_id").getAsString() + "/");
        answer.add("files", folder.getAsJsonArray("files").deepCopy());
        return Data.ok(answer);
    }
}
