/*
 * Shows the signed-in student's issued library books, or an empty-state image and text when none
 * are returned. onCreateView inflates the layout, and init binds the views and captures the
 * context and activity before callAPI runs. callAPI needs a network connection. It picks the
 * student id from shared preferences according to the user type and calls fetchIssuedBooks. That
 * call fills the shared adapter and then reports success or failure through a callback. The
 * callback then either attaches the adapter to the list or shows the empty state.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.LibraryFragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.LibraryModel.IssuedBookModel.IssuedBooksModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class IssuebookFragment : Fragment() {
    private lateinit var act: Activity
    private lateinit var ctx: Context
    private lateinit var recyclerView: RecyclerView
    /**
     * Created once per fragment, so the rows that fetchIssuedBooks adds are the same ones that
     * setUpRecyclerView later attaches.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var noBookText:TextView
    private lateinit var noBookImage:ImageView
    //Students
    private var studentID = ""

    companion object {
        fun newInstance(): IssuebookFragment {
            return IssuebookFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.issued_books_frag_layout, container, false)
        init(root)
        return root
    }

    //Mark - SetUp
    private fun init(view: View?) {
        if (view != null) {
            this.recyclerView = view.findViewById(R.id.issued_books_recyclerView)
            this.noBookText = view.findViewById(R.id.issue_book_no_text)
            this.noBookImage = view.findViewById(R.id.issue_book_no_image)
            // `?: return` leaves init, not just the if block, so callAPI is skipped when the
            // fragment has no context or activity.
            ctx = context ?: return
            act = activity ?: return
        }
        callAPI()
    }

    // mark - SetUpAPIModel
    private fun callAPI() {
        val isConnection = Helpers.isInternetConnection(ctx)
        if (isConnection) {
            val studentOrParent = Helpers.getSharePrefs(ctx,Constant.USER_TYPE)
            // A student's own login id is used, while a parent uses the stored student id. Any
            // other user type keeps the current value of studentID.
            if (studentOrParent == Constant.STUDENT_USER){
                this.studentID = Helpers.getSharePrefs(ctx,Constant.LOGIN_USER_ID)
            }
            else if (studentOrParent == Constant.PARENT_USER){
                this.studentID = Helpers.getSharePrefs(ctx,Constant.STUDENT_ID)
            }
            // The callback runs after the adapter has already been refilled, so setUpRecyclerView
            // only has to attach it.
            this.fetchIssuedBooks(studentID){ data ->
                if (data.result) {
                    this.setUpRecyclerView()
                }
                else {
                    this.showErrorMessage()
                }
            }
        } else {
            // With no connection no request is made, and the list and empty-state views keep their
            // layout defaults.
            Helpers.showInternetSnackBar(this.act)
        }
    }


    //Mark - RecyclerView
    private fun setUpRecyclerView() {
        noBookText.visibility = View.GONE
        noBookImage.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        val manager = LinearLayoutManager(ctx)
        this.recyclerView.layoutManager = manager
        this.recyclerView.adapter = adapter
        Helpers.runAnimation(this.recyclerView)
    }
    private fun showErrorMessage(){
        noBookText.visibility = View.VISIBLE
        noBookImage.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    /* API Calls */
     private fun fetchIssuedBooks(
        studentID: String,
        completionHandler: (APIState) -> Unit
    ) {
        // Sent as a query-style parameter string to the "issued_books" endpoint.
        val parameter = "studentID=$studentID"
        val service = ServiceVolley()
        val controller = APIController(service)
        controller.get("issued_books",parameter) { resp ->
            val data = resp
            val gson = Gson()
            // A null parse result becomes an empty list, so firstOrNull yields null and the
            // request is reported as FAILURE.
            val issuedBooksModels = gson.fromJson(data, Array<IssuedBooksModel>::class.java)?.toList().orEmpty()
            val resultData = issuedBooksModels.firstOrNull()?.result
            // Only the first array element is read. Its result field must equal "success" exactly,
            // and its issueBooks supply every row.
            if (resultData == "success") {
                // Clearing first keeps repeated loads from duplicating rows.
                this.adapter.clear()
                for (i in issuedBooksModels[0].issueBooks) {
                    this.adapter.add(IssueBookCell(i,ctx))
                }
                completionHandler(APIState.SUCCESS)
            } else {
                completionHandler(APIState.FAILURE)
            }
        }

    }

}
