/*
 * Shows a two-column grid of entries built from three comma-separated strings passed in the
 * launching intent under "first", "content" and "last". init calls getData first, so the list is
 * filled before the adapter receives it. The parts are appended in that order, and the toolbar's
 * home arrow closes the screen.
 */
package com.galmelio.dps_kolar.Activity.Library;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Adapter.Library.ViewBookAdapter;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewLibraryBooksActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * Filled once by getData and then handed to ViewBookAdapter as its data.
     */
    ArrayList<String> booksArrayList = new ArrayList<>();
    String firstPage, lastPage, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_library_books);

        init();
    }

    private void init() {
        getData();

        toolbar = (Toolbar) findViewById(R.id.view_books_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.view_books_recycler_view);

        // Two columns scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        ViewBookAdapter viewBookAdapter = new ViewBookAdapter(this, booksArrayList);
        recyclerView.setAdapter(viewBookAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        setupTabBar();
    }

    private void getData() {
        Intent intent = getIntent();
        firstPage = intent.getStringExtra("first");
        content = intent.getStringExtra("content");
        lastPage = intent.getStringExtra("last");

        Log.e("first", "View Books -- > " + firstPage);
        Log.e("CONTENT", "View Books -- > " + content);
        Log.e("LAST", "View Books -- > " + lastPage);

        // All three extras must be present, since each string is split here. For example, "a,b"
        // yields two entries, while "" splits to a single empty element, which is why the empty
        // checks below skip it rather than adding a blank cell.
        String[] first = firstPage.split(",");
        String[] content1 = content.split(",");
        String[] last = lastPage.split(",");

        if (!firstPage.equals("")) {
            booksArrayList.addAll(Arrays.asList(first));
        }

        if (!content.equals("")) {
            booksArrayList.addAll(Arrays.asList(content1));
        }

        if (!lastPage.equals("")) {
            booksArrayList.addAll(Arrays.asList(last));
        }

        Log.e("EventDetailData", "View Books -- > " + booksArrayList.size());
    }

    private void setupTabBar() {
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_new);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
