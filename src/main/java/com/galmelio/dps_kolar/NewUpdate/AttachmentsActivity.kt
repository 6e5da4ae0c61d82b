/*
 * Shows a comma-separated list of attachment URLs, passed under "attachments_key", as a
 * three-column grid. onCreate reads the extra and calls init. If the string has content, init
 * fills the RecyclerView with one AttachmentCell per entry. If it is empty, init hides the list
 * and shows the no-attachment text and image.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class AttachmentsActivity : AppCompatActivity() {

    private lateinit var attachments: String
    private lateinit var recyclerView: RecyclerView
    private val adapter: GroupAdapter<ViewHolder> = GroupAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachments)

        // The !! throws if the extra is absent, while an empty string leads to the no-attachment
        // message.
        attachments = intent.getStringExtra("attachments_key")!!
        init()
    }

    /**
     * Any menu item, including the toolbar's up button, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun init() {
        recyclerView = findViewById(R.id.attachments_recyclerView)
        if (attachments.isNotEmpty()) {
            setUpRecyclerView()
        } else {
            showErrorMessage()
        }
        // The toolbar becomes the action bar in both branches, after the content views have been
        // chosen.
        setSupportActionBar(findViewById(R.id.attachments_toolbar))
    }

    private fun setUpRecyclerView() {
        findViewById<TextView>(R.id.no_attachment_text).visibility = View.GONE
        findViewById<ImageView>(R.id.no_attachment_image).visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        val manager = GridLayoutManager(applicationContext, 3)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        // Entries are split on commas without trimming, so "a.png,b.pdf" yields two cells in the
        // same order.
        val array = attachments.split(",")

        for (item in array) {
            adapter.add(AttachmentCell(item, this, this))
        }
    }

    private fun showErrorMessage() {
        findViewById<TextView>(R.id.no_attachment_text).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.no_attachment_image).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }
}
