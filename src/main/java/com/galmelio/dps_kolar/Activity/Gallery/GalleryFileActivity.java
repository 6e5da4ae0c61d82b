/*
 * The parcelable list is read from the intent, and an absent extra is treated as an empty list. A
 * non-empty list fills a three-column RecyclerView through GalleryFileAdapter. An empty one hides
 * the list and shows the empty-state text and image instead. Nothing is fetched here; the grid
 * shows exactly the models the caller passed.
 */
package com.galmelio.dps_kolar.Activity.Gallery;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter.GalleryFileAdapter;
import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryfileModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

/*
 * The pictures of one gallery folder, opened by GalleryActivity with the list in extra "files":
 * a 3-column grid, or a "no files" notice when the folder is empty.
 */
public class GalleryFileActivity extends AppCompatActivity {

    private ArrayList<GalleryfileModel> fileModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_files_fragment_layout);
        fileModel = getIntent().getParcelableArrayListExtra("files");
        // Without this default, a launch without the extra would throw at the size() check below.
        if (fileModel == null) fileModel = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.gallery_files_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        RecyclerView recyclerView = findViewById(R.id.gallery_files_folder_recycler_view_id);
        TextView noFilesText = findViewById(R.id.no_files_found_text_view_id);
        ImageView noFileImageView = findViewById(R.id.no_file_imageView);
        // The list decides which views show; the layout's defaults apply to whichever branch does
        // not touch them.
        if (fileModel.size() != 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new GalleryFileAdapter(this, fileModel));
        } else {
            noFilesText.setVisibility(View.VISIBLE);
            noFileImageView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the notice
            // shows.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow acts like the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
