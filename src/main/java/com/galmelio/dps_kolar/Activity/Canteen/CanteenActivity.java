/*
 * Today's date is built as a string on creation. If the device is online, it is sent in one Volley
 * GET through the app's shared request queue; if not, only a toast appears. The response handler
 * flattens the JSON into one text row per menu entry and puts the rows in the list. It shows the
 * notice text only when no row was built. Both views are looked up before fetchMenu runs, because
 * its handler writes to them.
 */
package com.galmelio.dps_kolar.Activity.Canteen;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.SchoolApplication;
import com.galmelio.dps_kolar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

/*
 * Today's canteen menu: one row per category with its items, or a notice when there is none.
 */
public class CanteenActivity extends AppCompatActivity {

    private ListView menuList;
    private TextView noMenuText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen);

        Toolbar toolbar = findViewById(R.id.canteen_main_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so setSupportActionBar must come
        // first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        menuList = findViewById(R.id.canteen_menu_list);
        noMenuText = findViewById(R.id.canteen_no_menu_text);

        if (Configuration.isInternetConnection(getApplicationContext())) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1. Nothing is zero-padded, so a
            // single-digit month or day stays one digit in the query string.
            fetchMenu(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            Toast.makeText(getApplicationContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
        }
    }

    // Reads [ {result, category:[names], data:{name:[{category_name, item_name:[...]}]}} ]
    private void fetchMenu(String date) {
        String url = constant.WS_URL + "canteen?current_date=" + date;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            ArrayList<String> rows = new ArrayList<>();
            try {
                // Only the first element of the top-level array is read; any further elements are
                // ignored.
                JSONObject object = new JSONArray(response).getJSONObject(0);
                // Any result other than "success" leaves rows empty, which makes the no-menu
                // notice visible.
                if (object.getString("result").equals("success")) {
                    JSONArray categories = object.getJSONArray("category");
                    JSONObject data = object.getJSONObject("data");
                    for (int i = 0; i < categories.length(); i++) {
                        // Each name in category is a key into data. A name missing from data
                        // throws JSONException, which ends the parse, but rows added before it are
                        // still shown.
                        JSONArray menus = data.getJSONArray(categories.getString(i));
                        for (int j = 0; j < menus.length(); j++) {
                            JSONObject menu = menus.getJSONObject(j);
                            JSONArray items = menu.getJSONArray("item_name");
                            StringBuilder names = new StringBuilder();
                            for (int k = 0; k < items.length(); k++) {
                                if (k > 0) names.append(", ");
                                names.append(items.getString(k));
                            }
                            // Example: category_name "Lunch" with item_name ["Rice", "Dal"] gives
                            // the row "Lunch" then, on the next line, "Rice, Dal".
                            rows.add(menu.getString("category_name") + "\n" + names);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after the catch too, so a partial or empty list is shown even when parsing
            // fails.
            menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            noMenuText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> Log.e("Error", "in Canteen " + error.getMessage()));
        SchoolApplication.Companion.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
