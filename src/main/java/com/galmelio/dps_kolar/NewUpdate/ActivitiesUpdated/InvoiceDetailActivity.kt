/*
 * Shows the payment records for one invoice, whose ID arrives as an Intent extra under INVOICED.
 * onCreate stores the ID and calls init, which finds the list view and calls callAPI. callAPI
 * checks connectivity and then calls fetchInvoiceDetailsList, which requests the records, adds one
 * cell per record to the shared adapter and reports success or failure through a callback. That
 * callback then shows either the list or the empty-state image and text, so the adapter is always
 * filled before setUpRecyclerView attaches it.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceInterface
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.FeeModels.invoice_detail.InvoiceDetail
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class InvoiceDetailActivity : BaseActivity() {

    /**
     * Assigned in init before any fetch, so both view-toggling methods can use it.
     */
    private lateinit var recyclerView: RecyclerView
    private var invoiceID = ""
    /**
     * Filled by fetchInvoiceDetailsList and attached to the list only on success; it is created
     * once, so every fetch appends to whatever it already holds.
     */
    private var adapter = GroupAdapter<ViewHolder>()

    companion object {
        // Extra key that callers use to pass the invoice ID.
        const val INVOICED = "invoice_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)

        setScreenTitle("Invoice Details")
        backButton.setOnClickListener { finish() }

        invoiceID = intent.getStringExtra(INVOICED)
        init()
    }

    private fun init() {
        recyclerView = findViewById<RecyclerView>(R.id.invoice_detail_recycler_view)
        callAPI()
    }

    private fun callAPI() {
        // With no connection no request is made, and the list and empty-state views keep their
        // layout visibility.
        if (Helpers.isInternetConnection(this)) {
            fetchInvoiceDetailsList {
                if (it.result) {
                    setUpRecyclerView()
                } else {
                    showErrorMessage()
                }
            }
        } else {
            Helpers.showInternetSnackBar(this)
        }
    }

    private fun setUpRecyclerView() {
        // Shows the list and hides the empty-state image and text, the reverse of
        // showErrorMessage.
        recyclerView.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.invoice_detail_no_image).visibility = View.GONE
        findViewById<TextView>(R.id.no_invoice_detail_text).visibility = View.GONE

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        Helpers.runAnimation(recyclerView)
    }

    private fun showErrorMessage() {
        recyclerView.visibility = View.GONE
        findViewById<ImageView>(R.id.invoice_detail_no_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_invoice_detail_text).visibility = View.VISIBLE
    }

    /*Function to fetch the invoice details list*/
    private fun fetchInvoiceDetailsList(completion: (state: APIState) -> Unit) {
        val apiController = APIController(ServiceVolley() as ServiceInterface)
        // Builds the query text, so ID "42" gives "inv_id=42".
        val param = "inv_id" + "=" + invoiceID
        val dialog = Helpers.showDialog(this, this, "Loading Invoices...")
        dialog.show()
        // The loading dialog is dismissed first in the response handler, whatever the body holds.
        apiController.get("get_detail_by_invoice_id", param) {
            dialog.dismiss()
            // The response is a JSON array, and only its first element's result and invDetails are
            // read.
            val invoice = Gson().fromJson<Array<InvoiceDetail>>(it, Array<InvoiceDetail>::class.java).toList()
            if(invoice[0].result == "success"){
                val invoicesDetailList = invoice[0].invDetails
                // A "success" reply with no records counts as failure, so the empty-state views
                // are shown instead of an empty list.
                if (invoicesDetailList.isNotEmpty()) {
                    invoicesDetailList.forEach { adapter.add(InvoiceDetailCell(this, it)) }
                    completion(APIState.SUCCESS)
                }else{
                    completion(APIState.FAILURE)
                }
            }else{
                completion(APIState.FAILURE)
            }
        }
    }
}
