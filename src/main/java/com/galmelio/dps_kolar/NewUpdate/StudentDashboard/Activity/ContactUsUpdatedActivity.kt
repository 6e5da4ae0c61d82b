/*
 * Fetches the contact details once, when the screen is created, and shows them as a Groupie list.
 * init checks connectivity, then either calls fetchContactData or shows a snackbar. On success,
 * the Volley response fills the shared adapter with a header, four content cells and a footer.
 * Only after that does setUpRecyclerView attach the adapter. A progress dialog covers the request
 * and is dismissed on the success, parse-failure and network-error paths.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.SchoolApplication
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import org.json.JSONArray
import org.json.JSONObject

class ContactUsUpdatedActivity : AppCompatActivity() {
    lateinit var recyclerView : RecyclerView
    lateinit var toolbar: androidx.appcompat.widget.Toolbar
    /**
     * The adapter is never cleared, so each successful fetch appends another full set of six rows.
     */
    private val adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us_updated)
        init()
    }

    private fun init(){
        toolbar = findViewById(R.id.contact_us_updated_toolbar)
        recyclerView = findViewById(R.id.contact_us_recyclerView)

        // With no connection, no request is made and the list stays empty; nothing here retries.
        if (Helpers.isInternetConnection(applicationContext))
            fetchContactData()
        else
            Helpers.showInternetSnackBar(this)

        setSupportActionBar(toolbar)
    }

    private fun setUpRecyclerView(){
        val linearLayoutManager = LinearLayoutManager(applicationContext)

        recyclerView.adapter =adapter
        recyclerView.layoutManager =linearLayoutManager

        // The animation runs after the items are already in the adapter, so it plays over the
        // filled list.
        Helpers.runAnimation(recyclerView)
    }

    private fun fetchContactData(){
        val dialog = Helpers.showDialog(this,
            applicationContext, "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t")
        dialog.show()

        val queue = SchoolApplication.instance.requestQueue
        val url = "https://www.portal.example/webservice/contact"
        Log.e("URL", "is --- > $url")
        val listReq = StringRequest(Request.Method.GET, url,
            Response.Listener<String> { response ->
                try {

                    Log.e("Response ", "is --- > $response")
                    val myJson = JSONArray(response)
                    // Only the first element is read. An empty array throws here, and the catch
                    // below handles it, with finally still dismissing the dialog.
                    val data: JSONObject = myJson.getJSONObject(0)
                    // Any result other than exactly "success" shows the error snackbar and leaves
                    // the list empty.
                    if(data.getString("result") == "success"){
                        val jsonArray = data.getJSONArray("info")

                        var name = ""
                        var logo = ""
                        var address = ""
                        var ppalName = ""
                        var contact = ""
                        var email = ""
                        var powered = ""
                        // Only the last entry's values are shown
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                            // getString throws when a key is missing, which abandons the whole
                            // list for this response.
                            name = jsonObject.getString("name")
                            logo = jsonObject.getString("logo")
                            address = jsonObject.getString("address")
                            ppalName = jsonObject.getString("principal_name")
                            contact = jsonObject.getString("contact")
                            email = jsonObject.getString("email")
                            // Required field, but not displayed
                            jsonObject.getString("web_url")
                            powered = jsonObject.getString("powered")
                        }

                        adapter.add(ContactUsHeader(name, logo, this))
                        // The empty type gives this row and the Address row no click action. Only
                        // the Contact and Email rows react to taps.
                        adapter.add(ContactUsContentCell(R.drawable.ic_teacher,"Principal Name", ppalName, this, ""))
                        adapter.add(ContactUsContentCell(R.drawable.ic_mobile_phone,"Contact", contact, this, "call"))
                        adapter.add(ContactUsContentCell(R.drawable.ic_gmail,"Email", email, this, "email"))
                        adapter.add(ContactUsContentCell(R.drawable.ic_address,"Address", address, this, ""))
                        adapter.add(ContactUsFooter(powered))

                        // The RecyclerView gets its adapter only on this path, so every failure
                        // path leaves it without one.
                        setUpRecyclerView()
                    }
                    else {
                            Helpers.showErrorSnackBar(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Helpers.showErrorSnackBar(this)
                }
                finally {
                    // finally runs after both the success branch and a caught parse exception, so
                    // the dialog is always closed.
                    dialog.dismiss()
                }
            }, Response.ErrorListener { error ->
                error.printStackTrace()
                Log.e("Error", "Contact --->" + Unit)
                // A network error closes the dialog without showing the user any message.
                dialog.dismiss()
            })
        queue.add(listReq)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu selection, including the toolbar's up arrow, runs back navigation before the
        // superclass handles the item.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
