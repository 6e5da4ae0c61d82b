/*
 * Loads the gallery's folder list from a web service at startup and shows it in a two-column grid,
 * then fetches a tapped folder's files and opens GalleryFileActivity with them. Both requests go
 * through callAPI, which builds a GET query from the stored user type and user id plus a category
 * id. Its type argument, "folder" or "files", decides how the first object of the JSON array
 * response is parsed and what happens next. folderModel feeds the adapter, and fileModel is
 * refilled on each tap and sent in the intent. The adapter is created only after the first folder
 * response arrives, and the activity itself is the adapter's tap listener.
 */
package com.galmelio.dps_kolar.Activity.Gallery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter.GalleryNewFolderAdapter;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryFolderModel;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity implements GalleryNewFolderAdapter.OnGalleryFolderTappedListener {

    RecyclerView recyclerView;
    private ProgressDialog dialog;

    /**
     * Filled once, from the first successful "folder" response; the size check in callAPI stops
     * later folder responses from appending duplicates.
     */
    private ArrayList<GalleryFolderModel>  folderModel = new ArrayList<>();
    /**
     * Reused across taps and cleared before each "files" response is parsed, so the intent carries
     * only the most recently tapped folder's files.
     */
    private ArrayList<GalleryfileModel>  fileModel = new ArrayList<>();
    private GalleryNewFolderAdapter  galleryNewFolderAdapter;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

       init();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    private void init()
    {
        dialog  = new ProgressDialog(getApplicationContext());
        recyclerView  = findViewById(R.id.gallery_main_recyclerView_id);
        // With no connection at startup nothing is requested and the grid gets no adapter; unlike
        // the tap handler, no message is shown.
        if(Configuration.isInternetConnection(getApplicationContext()))
        {
            // Category id "0" with type "folder" asks for the top-level folder list.
            callAPI(Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_type),
                    Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_id),
                    "0","folder");
        }
    }
    private void setupRecyclerView()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2,
                RecyclerView.VERTICAL, false);

                recyclerView.setLayoutManager(gridLayoutManager);
        // Passing this registers the activity as the listener, so folder taps arrive in
        // onFolderTappedWithFolderID.
        galleryNewFolderAdapter = new GalleryNewFolderAdapter(getApplicationContext(), folderModel, this);
        recyclerView.setAdapter(galleryNewFolderAdapter);
    }

    @Override
    public void onFolderTappedWithFolderID(String folderID) {
        if(Configuration.isInternetConnection(getApplicationContext()))
        {

            callAPI(Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_type),
                    Configuration.getSharedPrefrenceValue(getApplicationContext(), constant.user_id),folderID, "files");
        }
        else {
            Toast.makeText(getApplicationContext() ,R.string.check_internet,Toast.LENGTH_SHORT).show();
        }
    }
    private void pushToFilesFragment() {
        Intent intent = new Intent(this,GalleryFileActivity.class);
        intent.putParcelableArrayListExtra("files", fileModel);
        startActivity(intent);


    }
    private void callAPI(String usertype, String userid, String mCategoryId, final String type)
    {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        // Values are appended as given, e.g. user type "S", user id "12", category "0" gives
        // "?usertype=S&userid=12&mcategoryID=0".
        String uri = "?usertype="+usertype+"&userid="+userid+"&mcategoryID="+mCategoryId;
         final  String URL = constant.WS_URL + constant.GETTING_GALLERY + uri;
        StringRequest request = new StringRequest(Request.Method.GET, URL, response -> {
            Log.e("URL", "-->" + URL);
            Log.e("Response", "-->" + response);



            try {
                // The response must be a JSON array whose first object holds result and the
                // payload; an empty array or non-JSON text throws and ends in the catch below.
                JSONArray array = new JSONArray(response);

                JSONObject object = array.getJSONObject(0);

                // Any result other than "success" is ignored and nothing is shown to the user.
                if(object.getString("result").equals("success"))
                {
                    if(type.equals("folder"))
                    {
                        JSONArray  folderArray = object.getJSONArray("folders");


                        if(folderModel.size() == 0) {
                            for (int i = 0; i < folderArray.length(); i++) {
                                JSONObject subObject = folderArray.getJSONObject(i);

                                String MCategoryID = subObject.getString("mcategoryID");
                                String folderName = subObject.getString("folder_name");

                                GalleryFolderModel galleryFolderModel = new GalleryFolderModel(folderName, MCategoryID);

                                folderModel.add(galleryFolderModel);
                            }
                            // This is for setting up the Adapter
                            setupRecyclerView();
                        }
                    }
                    else
                        {
                            JSONArray  filesArray = object.getJSONArray("files");

                            // Each tapped folder gets its own list of files
                            fileModel.clear();
                            Log.e("Files are", "--->" + filesArray);
                            for(int i = 0; i < filesArray.length(); i++)
                            {
                                JSONObject jsonObject = filesArray.getJSONObject(i);
                                String filename =  jsonObject.getString("file_name");

                                GalleryfileModel model = new GalleryfileModel(filename);

                                fileModel.add(model);

                            }
                        // Runs only after every file entry parsed; an exception partway jumps to
                        // the catch, so no screen opens.
                        pushToFilesFragment();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }




            // Reached both after success and after a caught parse error.
            dialog.dismiss();

        },

                error -> {
            // Network and HTTP failures are only logged.
            Log.e("Gallery Error", "is " + String.valueOf(error));
            dialog.dismiss();
        });
        // The activity's single request queue is reused for every call.
        requestQueue.add(request);
    }
    
    
}
