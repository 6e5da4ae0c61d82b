/*
 * Lets the user search the library catalogue and request a book. On start, and on every change of
 * the search text, callAPI sends the query to the "search_books" endpoint; fetchSearchBook parses
 * the reply, rebuilds both the searchBookModel list and the Groupie adapter from it, and reports
 * SUCCESS or FAILURE so callAPI can show either the list or the empty-result image and text. Each
 * row cell receives this activity as its RequestBookInterface, so a request made from a row comes
 * back to requestBook, which calls the "request" endpoint behind a loading dialog and shows a
 * coloured snackbar for the outcome.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LibraryActivity

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.LOGIN_USER_ID
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.USER_NAME
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant.Companion.USER_TYPE
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.getSharePrefs
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.isInternetConnection
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showDialog
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showInternetSnackBar
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers.Companion.showSimpleSnackbar
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceInterface
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.Interfaces.RequestBookInterface
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.SearchBookModel.SearchBookModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.SearchBookModel.SearchBooks
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import kotlinx.android.synthetic.main.activity_library_search_book.*

import org.json.JSONArray
import java.net.URLEncoder

class LibrarySearchBookActivity : AppCompatActivity(),
    RequestBookInterface
{
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchView: SearchView
    // One adapter instance lives for the whole activity; searches clear and refill it rather than
    // creating a new one.
    private var adapter = GroupAdapter<ViewHolder>()
    // Holds the books from the latest successful search, in the same order as the adapter's cells.
    private var searchBookModel = ArrayList<SearchBooks>()
    // Keyword of the most recent search; replies for any other keyword are ignored.
    private var latestQuery = ""

    // Exact message strings the request endpoint returns; requestBook compares against them to
    // choose which snackbar to show.
    companion object{
        const val BOOK_ALREADY_REQUESTED = "Already Requested"
        const val BOOK_REQUESTED = "Successfully Requested"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_search_book)
        init()
    }

    private fun init() {
        toolbar = lib_book_search_toolbar
        recyclerView = lib_search_book_recycler_view
        // An empty keyword is sent first, so the list is loaded before the user types anything.
        callAPI("")
        setSupportActionBar(toolbar)
    }


    // User id and type are read from shared preferences on each call; with no connection, only a
    // snackbar is shown and the current list is left as it is.
    private fun callAPI(bookName : String) {
        latestQuery = bookName
        if (isInternetConnection(applicationContext)) {
            val userId = getSharePrefs(applicationContext, LOGIN_USER_ID)
            val usetType = getSharePrefs(applicationContext, USER_TYPE)
            fetchSearchBook(bookName,userId,usetType)
            {
                when {
                    // it.result is the boolean flag of the APIState passed back by
                    // fetchSearchBook.
                    it.result -> {
                        setUpReclyclerView()
                    }
                    else -> {
                        showErrorMessage(bookName)
                    }
                }
            }
        } else {
            showInternetSnackBar(this)
        }
    }

    // Swaps the empty-result views for the list; the adapter is already filled by fetchSearchBook,
    // so this only attaches it and a vertical layout manager.
    private fun setUpReclyclerView(){
            search_no_book_image.visibility = View.GONE
            search_book_no_book_text.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            recyclerView.adapter = this.adapter
            val manager = LinearLayoutManager(this.applicationContext)
            recyclerView.layoutManager = manager
    }

    private fun showErrorMessage(bookName: String){
        search_no_book_image.visibility = View.VISIBLE
        search_book_no_book_text.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

        // For a search on "java" this reads "No Book with java  Keyword was Found"; note the two
        // spaces after the keyword.
        search_book_no_book_text.text = "No Book with $bookName  Keyword was Found"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.lib_search_book_menu, menu)
        // The search field is the action view of the menu item with id quiz_action_search.
        val searchItem = menu.findItem(R.id.quiz_action_search)
        searchView = searchItem.actionView as SearchView
        val closeBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Tints the close button white so it stays visible on the toolbar.
        closeBtn.setColorFilter(resources.getColor(R.color.white))
        searchView.setIconified(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.e("onQueryTextSubmit", "query :$query")
                // Submitting collapses the field; the search itself has already been made by
                // onQueryTextChange.
                if (!searchView.isIconified) {
                    searchView.isIconified = true
                }
                searchItem.collapseActionView()
                // Returning false leaves the SearchView's own submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.e("onQueryTextChange", "query :$newText")
                // A request is sent on every keystroke, so typing "abc" issues three searches, and
                // the list shows the reply for the current text.
                callAPI(newText)
                return false
            }

        })
        return true
    }


    // Parses the reply as an array of SearchBookModel and reads only its first element; a missing
    // reply or an empty array reports FAILURE.
    private fun fetchSearchBook(
        bookName : String,userID : String,usertype : String,
        completionHandler: (APIState) -> Unit
    )
    {
        val apiController = APIController(ServiceVolley() as ServiceInterface)
        // The keyword is URL-encoded as typed; the author parameter is always sent empty.
        apiController.get("search_books", "book=${URLEncoder.encode(bookName, "UTF-8")}&author=&userid=$userID&usertype=$usertype")
        {
            if (bookName != latestQuery) return@get
            val jsn = Gson().fromJson(it, Array<SearchBookModel>::class.java)?.toList().orEmpty()
            if (jsn.firstOrNull()?.result == "success")
            {
                val list = jsn[0].list
                // Both branches end with the model list and adapter holding exactly the new
                // results; the else branch first empties the old ones, so results do not pile up
                // across searches.
                if (searchBookModel.size == 0)
                {
                    list.forEach { searchBookModel.add(it) }

                    searchBookModel.forEachIndexed { index, searchBooks ->
                        adapter.add(SearchBookListCell(searchBooks, applicationContext,this))
                    }
                }
                else
                {
                    searchBookModel.clear()
                    adapter.clear()
                    list.forEach { searchBookModel.add(it) }
                    searchBookModel.forEachIndexed { index, searchBooks ->
                        adapter.add(SearchBookListCell(searchBooks, applicationContext,this))
                    }
                }
                completionHandler(APIState.SUCCESS)
            }
            else
            {
                // On a non-success result, the list and adapter keep the previous search's books,
                // and only the view is switched to the empty-result message.
                completionHandler(APIState.FAILURE)
            }
        }
    }

    // Called back from a SearchBookListCell with the id of the book whose request was triggered.
    override fun requestBook(bookID : String) {
        val apiController = APIController(ServiceVolley() as ServiceInterface)
        val userID = getSharePrefs(applicationContext, LOGIN_USER_ID)
        val userName = getSharePrefs(applicationContext,USER_NAME)
        val userType = getSharePrefs(applicationContext,USER_TYPE)
        // Sends the stored user id, name and type together with the book id as query parameters.
        val parameter = "user_id=${userID}&username=${URLEncoder.encode(userName, "UTF-8")}&usertype=${userType}&bookID=$bookID"
        val hud = showDialog(this,applicationContext,"Loading..")
        // The dialog is shown before the call and dismissed in the finally block, so it closes
        // whether parsing succeeds or throws.
        hud.show()
        apiController.get("request", parameter)
        {
            try {
                val jsonArray = JSONArray(it)
                val jsonObject = jsonArray.getJSONObject(0)
                // A "success" result produces a snackbar for its message; any other result shows
                // an error snackbar.
                if (jsonObject.getString("result") == "success")
                {
                    // A success reply carrying a message other than the two known strings is
                    // reported to the user as an error.
                    when(jsonObject.getString("message"))
                    {
                        BOOK_ALREADY_REQUESTED -> showSimpleSnackbar(this,"Book already requested",
                            "you have already requested for this book , please look after other book",R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
                        BOOK_REQUESTED -> showSimpleSnackbar(this,"Book requested",
                            "you have successfully requested for this book",R.color.cyan_green, R.color.white, R.color.white, Gravity.TOP)
                        else -> showSimpleSnackbar(this,"Sorry ! ",
                            "there was error in requesting for book , try again in sometime",R.color.materialred, R.color.white, R.color.white, Gravity.TOP)
                    }
                }
                else
                    showSimpleSnackbar(this,"Sorry ! ",
                        "there was error in requesting for book , try again in sometime",R.color.materialred, R.color.white, R.color.white, Gravity.TOP)
            }
            catch (e : Exception)
            {e.printStackTrace()
                showSimpleSnackbar(this,"Sorry ! ",
                    "there was error in requesting for book , try again in sometime",R.color.materialred, R.color.white, R.color.white, Gravity.TOP)}
            finally {
                hud.dismiss()
            }
        }
    }

    // The home (up) button closes the search screen; other items go to the default handling.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
