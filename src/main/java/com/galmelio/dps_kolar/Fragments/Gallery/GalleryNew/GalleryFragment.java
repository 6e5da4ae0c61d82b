/*
 * Shows the gallery as a three-column grid of folders and, when a folder is tapped, loads that
 * folder's files and opens a second screen with them. Both loads go through callingApi, which
 * sends a GET request with the user's type and ID from shared preferences and a category ID; "0"
 * is used for the folder list, and the flag argument picks which part of the reply is read. The
 * folder reply fills folderModel and builds the grid. The adapter reports taps back through
 * onFolderTappedWithFolderID, and that reply becomes a fresh fileModel handed to
 * GalleryImageFileFragment in the fragment arguments.
 */
package com.galmelio.dps_kolar.Fragments.Gallery.GalleryNew;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter.GalleryNewFolderAdapter;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryFolderModel;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryFragment extends Fragment implements GalleryNewFolderAdapter.OnGalleryFolderTappedListener {
    View view;
    Toolbar toolbar;
    RecyclerView recyclerView;
    GalleryNewFolderAdapter galleryNewFolderAdapter;
    /**
     * Folder rows behind the grid adapter, kept on the fragment so a later folder reply can see
     * that the list is already filled.
     */
    ArrayList<GalleryFolderModel> folderModel = new ArrayList<>();
    ArrayList<GalleryfileModel> fileModel = new ArrayList<>();
    /**
     * Created lazily by callingApi and shared by every request from this fragment; onDestroy stops
     * it and clears the reference.
     */
    private RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gallery_main_new_layout, container, false);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the fragment is destroyed and drops the reference so
        // it is not reused.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void init() {
        recyclerView = view.findViewById(R.id.gallery_main_folder_recycler_view_id);
        toolbar = view.findViewById(R.id.gallery_main_layout_toolbar_id);

        // The folder request is sent only when a connection is reported; otherwise a toast is
        // shown and the grid stays without an adapter, since setupRecyclerView runs only from a
        // successful reply.
        if (Configuration.isInternetConnection(getContext())) {
            callingApi(Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type),
                    Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id),
                    "0", "folder");
        } else {
            Toast.makeText(getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
        }

        setupTabBar();
        // Needed for onOptionsItemSelected to receive the toolbar's home button, which setupTabBar
        // enables.
        setHasOptionsMenu(true);
    }

    /**
     * Installs the fragment's toolbar as the activity's action bar with a back arrow; the casts
     * require the host to be an AppCompatActivity.
     */
    private void setupTabBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_new);
    }

    private void setupRecyclerView(){

        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3, GridLayoutManager.VERTICAL,false);

        // The fragment itself is passed as the tap listener, so folder taps arrive at
        // onFolderTappedWithFolderID.
        galleryNewFolderAdapter = new GalleryNewFolderAdapter(getContext(),folderModel,this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(galleryNewFolderAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView1, position, v) -> {
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // The home arrow goes back through the activity, the same way as the system back
            // button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /*
     * Pushes the file list
     * to the inner screen
     * */
    private void pushToFilesFragment(ArrayList<GalleryfileModel> list) {
        Fragment fragment = new GalleryImageFileFragment();
        Bundle bundle = new Bundle();
        // The key "files" must match the one GalleryImageFileFragment reads in onCreate.
        bundle.putParcelableArrayList("files", list);
        fragment.setArguments(bundle);
        MainActivity.loadFragmentInner(fragment, true);
    }

    @Override
    public void onFolderTappedWithFolderID(String folderID) {

        if (Configuration.isInternetConnection(getContext())) {
            callingApi(Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type),
                    Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id),
                    folderID, "files");
        } else {
            Toast.makeText(getContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a non-cancelable progress dialog, queues one GET request, and dismisses the dialog in
     * both the success and the error listener; flag "folder" reads the "folders" array, and any
     * other value reads "files".
     */
    private void callingApi(String type, String usr_id, String mcategoryID, String flag) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customProgressDialog.show();
        // Not cancelable, so the user cannot close it while the request is pending; only the two
        // listeners dismiss it.
        customProgressDialog.setCancelable(false);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue queue = requestQueue;
        // The query string is built from the raw values; for example, type "Parent", ID "12" and
        // category "0" give "?usertype=Parent&userid=12&mcategoryID=0".
        String eventsUrl = "?usertype=" + type + "&userid=" + usr_id + "&mcategoryID=" + mcategoryID;
        String url_events = constant.WS_URL + constant.GETTING_GALLERY + eventsUrl;

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url_events,
                response -> {
                    Log.e("URL","-->" + url_events);
                    Log.e("Response","-->" + response);
                    try {
                        // The reply must be a JSON array whose first object carries "result"; any
                        // parse failure or missing key jumps to the catch, and the dialog is still
                        // dismissed afterwards.
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String status = jsonObject.getString("result");
                        // Any result other than "success" leaves the screen unchanged and shows no
                        // message.
                        if (status.equals("success")) {
                            if (flag.equals("folder")) {
                                JSONArray gallery = jsonObject.getJSONArray("folders");
                                // Folders are added only when the list is empty, so a second
                                // folder reply does not duplicate entries; the adapter is still
                                // rebuilt from the existing list.
                                if (folderModel.size() == 0) {
                                    for (int i = 0; i < gallery.length(); i++) {
                                        JSONObject folderObj = gallery.getJSONObject(i);
                                        String categoryID = folderObj.getString("mcategoryID");
                                        String folderName = folderObj.getString("folder_name");

                                        folderModel.add(new GalleryFolderModel(folderName,categoryID));
                                    }
                                }
                                setupRecyclerView();
                            } else {
                                // Files of the tapped folder
                                JSONArray files = jsonObject.getJSONArray("files");
                                // A new list is made for each tap, so files from an earlier folder
                                // are not carried into this one and the list already handed to a
                                // previous screen is left unchanged.
                                fileModel = new ArrayList<>();
                                if (fileModel.size() == 0) {
                                    Log.e("Files are","--->" + files);
                                    for (int i = 0; i < files.length(); i++) {
                                        JSONObject fileObj = files.getJSONObject(i);
                                        String fileName = fileObj.getString("file_name");
                                        fileModel.add(new GalleryfileModel(fileName));
                                    }
                                }
                                /*
                                 * Send the file list
                                 * to the next screen
                                 * */

                                pushToFilesFragment(fileModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after both the normal path and the catch, so a bad reply still
                    // closes the dialog.
                    customProgressDialog.dismiss();
                },
                error -> {
                    Log.e("Gallery Error","is " + error);
                    customProgressDialog.dismiss();
                });
        queue.add(request);
    }
}
