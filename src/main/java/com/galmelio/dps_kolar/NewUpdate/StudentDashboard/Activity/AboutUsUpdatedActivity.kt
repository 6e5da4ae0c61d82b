/*
 * Fetches About Us entries from a web service and shows them in a RecyclerView. When the screen is
 * created, init binds the toolbar and the list, then starts the fetch only if Helpers reports a
 * connection; otherwise it shows a snackbar. The Volley string response is parsed into
 * AboutUsUpdatedModel rows, and each row adds one AboutUsUpdatedCell to the Groupie adapter. The
 * list is wired to the adapter and animated once parsing finishes, while a progress dialog covers
 * the request until the success response has been handled.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.AboutUsUpdatedModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.json.JSONArray

class AboutUsUpdatedActivity : AppCompatActivity() {
    /**
     * Parsed rows; every cell holds this same list and indexes it by its adapter position.
     */
    val model = ArrayList<AboutUsUpdatedModel>()
    /**
     * Each cell is added here during parsing, before the RecyclerView receives this adapter in
     * setupRecyclerView.
     */
    private val adapter = GroupAdapter<ViewHolder>()
    private var requestQueue: RequestQueue? = null
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us_updated)
        init()
    }

    private fun init(){
        toolbar = findViewById(R.id.about_us_updated_toolbar)
        recyclerView = findViewById(R.id.about_us_recycler_view)
        setSupportActionBar(toolbar)
        // Without a connection no request is made and the list stays empty.
        if (Helpers.isInternetConnection(applicationContext))
            fetchAboutUsData()
        else
            Helpers.showInternetSnackBar(this@AboutUsUpdatedActivity)

    }

    private fun setupRecyclerView(){
        this.recyclerView.adapter = this.adapter
        this.recyclerView.layoutManager = LinearLayoutManager(this@AboutUsUpdatedActivity)
        Helpers.runAnimation(this.recyclerView)
    }

    private fun fetchAboutUsData(){
        // The dialog is shown before queuing and is dismissed in the response listener's finally
        // block.
        val dialog = Helpers.showDialog(this@AboutUsUpdatedActivity , applicationContext ,"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t")
        dialog.show()
        val queue = Volley.newRequestQueue(applicationContext)
        requestQueue = queue
        Log.e("Url" , "http://www.schoolportal.example/campus/webservice/about_us_app")

        val request = StringRequest(Request.Method.GET, "http://www.schoolportal.example/campus/webservice/about_us_app", Response.Listener {
            Log.e("Response", "About us --> $it")
            try {
                val jsonArray = JSONArray(it)
                // Only the first array element is read; it carries both the result flag and the
                // data array.
                val resultJSONObject = jsonArray.getJSONObject(0)
                when(resultJSONObject.getString("result")){
                    "success" ->{
                        val array  = resultJSONObject.getJSONArray("data")
                        // Rows are added only while the list is empty, so a repeated success
                        // cannot add duplicate rows.
                        if (model.size == 0){
                            for (i in 0 until array.length()){
                                val jsonObject = array.getJSONObject(i)
                                val Id = jsonObject.getString("Id")
                                val Designation = jsonObject.getString("Designation")
                                val Title = jsonObject.getString("Title")
                                val Name = jsonObject.getString("Name")
                                val Mobile = jsonObject.getString("Mobile")
                                val Email = jsonObject.getString("Email")
                                val Content = jsonObject.getString("Content")
                                val Image = jsonObject.getString("image")
                                model.add(AboutUsUpdatedModel(Id , Designation , Title, Name, Mobile ,Email , Content , Image))
                                // One cell per row in the same order, so the cell at position 2
                                // reads model[2].
                                adapter.add(AboutUsUpdatedCell(model ,applicationContext))
                            }
                            // The adapter and layout manager are attached only after all cells
                            // exist, so the list is never shown half-filled.
                            setupRecyclerView()
                        }
                    }
                    else->{
                        // Any result other than "success" shows a red snackbar at the top of the
                        // screen and leaves the list empty.
                        Helpers.showSimpleSnackbar(this@AboutUsUpdatedActivity,"Server Error" , "try again after sometime" ,R.color.materialred,R.color.white,R.color.white, Gravity.TOP)
                    }
                }
            }catch (e: Exception){
                // Malformed JSON or a missing key ends parsing here; rows added before the failure
                // stay in the model and adapter, and an error snackbar is shown.
                e.printStackTrace()
                Helpers.showErrorSnackBar(this@AboutUsUpdatedActivity)
            }finally {
                // This runs for success, other results and parse errors alike, so the dialog
                // always closes once a response arrives.
                dialog.dismiss()
            }
        }, Response.ErrorListener {
            it.printStackTrace()
            Log.e("Error", "About us --> $Unit")
            dialog.dismiss()
        })
        queue.add(request)
    }



    /**
     * Every menu item, including the toolbar's home button, leads back.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        requestQueue?.cancelAll(RequestQueue.RequestFilter { true })
        requestQueue?.stop()
        super.onDestroy()
    }
}
