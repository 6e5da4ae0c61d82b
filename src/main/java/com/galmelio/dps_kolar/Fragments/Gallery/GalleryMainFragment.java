/*
 * First lists the gallery folders, then, after a tap, replaces that list with a three-column image
 * grid. Both steps go through ApiCall and GalleryApi and differ only in the category passed: "0"
 * asks for folders, and any other value asks for that folder's images. The webservice fills
 * GalleryBean's static lists. Folder names come from Name, the tapped row's category comes from
 * Category at the same index, and image paths come from ImagePath.
 */
package com.galmelio.dps_kolar.Fragments.Gallery;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.Gallery.GalleryImageAdapter;
import com.galmelio.dps_kolar.Bean.Gallery.GalleryBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Gallery.GettingGalleryDataWS;

import java.util.ArrayList;

/*
 * The gallery's folders (category "0"); tapping one shows its pictures in a grid in their place.
 */
public class GalleryMainFragment extends Fragment {

    private View view;
    private ListView folderList;
    private RecyclerView imageGrid;
    private ProgressDialog progressDialog;
    private TSnackbar snackbar;
    private String userId, userType;

    public GalleryMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery_main, container, false);
        Toolbar toolbar = view.findViewById(R.id.gallery_main_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        setHasOptionsMenu(true);

        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        folderList = view.findViewById(R.id.gallery_folder_list);
        imageGrid = view.findViewById(R.id.gallery_image_grid);
        // Three columns; for example, seven images fill rows of 3, 3 and 1.
        imageGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The folder adapter shows GalleryBean.Name, so the tapped position indexes Category
        // correctly only while Name and Category keep the same length and order.
        folderList.setOnItemClickListener((parent, v, position, id) -> ApiCall(GalleryBean.Category.get(position)));
        // The first load always asks for folders; images load only after a tap.
        ApiCall("0");
        return view;
    }

    private void ApiCall(String category) {
        // Offline taps and loads show the snackbar and leave the current view unchanged.
        if (Configuration.isInternetConnection(getActivity())) {
            new GalleryApi().execute(userId, userType, category);
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
        }
    }

    /**
     * Builds one bean per ImagePath entry, in order; an empty ImagePath gives an empty grid.
     */
    public static ArrayList<GalleryBean> getImageData() {
        ArrayList<GalleryBean> images = new ArrayList<>();
        for (String path : GalleryBean.ImagePath) {
            images.add(new GalleryBean(path));
        }
        return images;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; it leaves the fragment rather than returning from the
        // grid to the folders.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class GalleryApi extends AsyncTask<String, String, String> {
        /**
         * Lets onPostExecute tell which kind of reply it is showing; doInBackground copies it from
         * the third param.
         */
        private String category;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            category = params[2];
            return new GettingGalleryDataWS().gettingGallery(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // An empty reply is treated as a connection failure: the no-internet snackbar appears
            // and no view changes.
            if ("".equals(s)) {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
                return;
            }
            if (category.equals("0")) {
                // ArrayAdapter keeps a reference to GalleryBean.Name itself rather than a copy, so
                // the rows reflect that list's contents.
                folderList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, GalleryBean.Name));
            } else {
                imageGrid.setAdapter(new GalleryImageAdapter(getActivity(), getImageData()));
                // Nothing in this class shows the folder list again once the grid has replaced it.
                folderList.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);
            }
        }
    }
}
