/*
 * Displays a folder's files in a three-column grid, or a "no files" text and image when the list
 * is empty. The list arrives as a parcelable array under "files" in the fragment arguments and is
 * copied in onCreate, before onCreateView builds the views that setupRecyclerView fills.
 */
package com.galmelio.dps_kolar.Fragments.Gallery.GalleryNew;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter.GalleryFileAdapter;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class GalleryImageFileFragment extends Fragment {

    View view;
    Toolbar toolbar;
    RecyclerView recyclerView;
    ArrayList<GalleryfileModel> fileModel = new ArrayList<>();
    GalleryFileAdapter galleryFileAdapter;
    TextView noFilesText;
    ImageView noFileImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<GalleryfileModel> files = getArguments().getParcelableArrayList("files");
            // The copy keeps the grid separate from the caller's list. When arguments exist but
            // hold no "files" entry, the field becomes null; without any arguments it stays the
            // empty list from its initializer.
            fileModel = files != null ? new ArrayList<>(files) : null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fileModel.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gallery_files_fragment_layout, container, false);
        init();
        return view;
    }

    private void init() {
        toolbar = view.findViewById(R.id.gallery_files_toolbar);
        recyclerView = view.findViewById(R.id.gallery_files_folder_recycler_view_id);
        noFilesText = view.findViewById(R.id.no_files_found_text_view_id);
        noFileImageView = view.findViewById(R.id.no_file_imageView);
        // Runs after all four views are found, because it toggles the visibility of each of them.
        setupRecyclerView();

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Lets onOptionsItemSelected receive the home item, which goes back through the activity's
        // back handling.
        setHasOptionsMenu(true);
    }

    private void setupRecyclerView(){

        Log.e("fileModel Size","==>" + fileModel.size());
        // For an empty list, the message and image are shown and the grid is set INVISIBLE, which
        // keeps its layout space, unlike GONE.
        if(fileModel.size() != 0) {
            noFilesText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noFileImageView.setVisibility(View.GONE);
            // Three columns; the adapter is built over the copied list from onCreate.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
            galleryFileAdapter = new GalleryFileAdapter(getContext(),fileModel);
            recyclerView.setAdapter(galleryFileAdapter);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            noFilesText.setVisibility(View.VISIBLE);
            noFileImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
