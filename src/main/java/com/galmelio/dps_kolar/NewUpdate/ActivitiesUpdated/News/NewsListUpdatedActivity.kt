/*
 * Fetches news from a web service and shows it as a list of NewsCell rows. init checks
 * connectivity before fetchNewsListData shows a progress dialog and sends a Volley GET. The
 * response handler then parses the JSON into NewsModel objects and cells, and reports an APIState
 * to its callback. On success the already-filled adapter is attached to the RecyclerView; on
 * failure the empty-state image and text replace it. The model list and adapter are fields that
 * the handler fills before the callback runs.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.SchoolApplication
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_news_list_updated.*

import org.json.JSONArray

class NewsListUpdatedActivity : AppCompatActivity() {

    /**
     * Shared by every NewsCell, which indexes it by adapter position, so entries must stay in the
     * same order as the adapter's cells.
     */
    private var model = ArrayList<NewsModel>()
    private var adapter = GroupAdapter<ViewHolder>()
    lateinit var recyclerView:RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_list_updated)
        init()
    }

    private fun init(){
        recyclerView = news_list_recycler_view_updated
        setSupportActionBar(news_list_toolbar)
        callAPI()
    }

    private fun callAPI(){
        // Without a connection only a snackbar is shown and no request is sent, so the views keep
        // their layout defaults.
        if(Helpers.isInternetConnection(applicationContext)){
            fetchNewsListData {
                // The callback chooses between the list and the error views from the APIState's
                // result flag.
                if(it.result){
                    setUpRecyclerView()
                }else{
                    showErrorMessage()
                }
            }
        }else{
            Helpers.showInternetSnackBar(this)
        }
    }

    /**
     * By the time this runs, the adapter already holds every cell, so attaching it shows the full
     * list at once.
     */
    private fun setUpRecyclerView(){
        recyclerView.visibility = View.VISIBLE
        no_news_image.visibility = View.GONE
        no_news_text.visibility = View.GONE
        val manager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        Helpers.runAnimation(recyclerView)
    }

    private fun showErrorMessage(){
        no_news_image.visibility = View.VISIBLE
        no_news_text.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun fetchNewsListData(callback: (APIState) -> Unit){
        val dialog = Helpers.showDialog(this, applicationContext, "Gathering News")
        dialog.show()
        val queue = SchoolApplication.instance.requestQueue
        // The expected body is a JSON array whose first object holds "result" and, on success, a
        // "news" array of items.
        val request = StringRequest(Request.Method.GET,"https://www.school-portal.example/app/webservice/news",
            Response.Listener<String> {
                response ->
                Log.e("Response","News --- > $response")
                try{
                    val jsonArray = JSONArray(response)
                    val jsonObject = jsonArray.getJSONObject(0)
                    val result = jsonObject.getString("result")
                    when(result){
                        "success" ->{
                            val jsonNewsArray = jsonObject.getJSONArray("news")
                            if(jsonNewsArray.length() != 0){
                                for(i in 0 until jsonNewsArray.length()){
                                    val jsonNewsObj = jsonNewsArray.getJSONObject(i)
                                    val newsId = jsonNewsObj.getString("newsID")
                                    val headlines = jsonNewsObj.getString("headlines")
                                    val newsTitle = jsonNewsObj.getString("title")
                                    val newsImage = jsonNewsObj.getString("image")
                                    val newsNews = jsonNewsObj.getString("news")
                                    val newsAddedOn = jsonNewsObj.getString("added_on")
                                    // Each item's fields are read with getString, so a missing key
                                    // throws and ends parsing through the catch below.
                                    model.add(NewsModel(newsId,headlines,newsTitle, newsImage,newsNews, newsAddedOn))
                                    // Each cell gets the same shared list. Because cells are added
                                    // in the same order as models, cell i binds model[i]; for
                                    // example, the third item parsed is bound by the cell at
                                    // position 2.
                                    adapter.add(NewsCell(this, this, model))
                                }
                                // SUCCESS is reported only after every item is added, while an
                                // empty "news" array reports FAILURE and so shows the empty-state
                                // views.
                                callback(APIState.SUCCESS)
                            }else{
                                callback(APIState.FAILURE)
                            }
                        }
                        else ->{
                            // Any result other than "success" is treated as failure.
                            callback(APIState.FAILURE)
                        }
                    }
                }catch (e:java.lang.Exception){
                    // malformed responses are reported as failure
                    callback(APIState.FAILURE)
                }finally {
                    // Runs after success, failure or a parse exception, so the dialog always
                    // closes once a response arrives.
                    dialog.dismiss()
                }
            }, Response.ErrorListener { error ->
            error.printStackTrace()
                // A network error logs, closes the dialog and reports failure, so the error views
                // are shown.
                Log.e("Error","NEws --- > $error")
                dialog.dismiss()
                callback(APIState.FAILURE)

        })
        queue.add(request)
    }


    /**
     * Every menu item, including the toolbar's up arrow, closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
