/*
 * Turns a comma-separated string of photo URLs into a horizontal carousel inside one list row.
 * Each bind looks up the row's inner RecyclerView, gives it a horizontal LinearLayoutManager and
 * refills a cell-owned GroupAdapter with one ImageItemCell per non-empty URL, which loads the
 * picture.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.EventAdapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class EventHeaderImageCell (val photos : String, val context : Context) : Item<ViewHolder>() {

    private lateinit var recyclerView : RecyclerView
    private var adapter = GroupAdapter<ViewHolder>()
    val logger = AnkoLogger(EventHeaderImageCell::class.java.simpleName)

    override fun bind(viewHolder: ViewHolder, position: Int) {

        recyclerView = viewHolder.itemView.findViewById(R.id.event_header_image_recyclerView)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation =  RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        // Setting up RecyclerView

        val image = photos.split(Regex(",")).filter { it.isNotEmpty() }.toTypedArray()
        adapter.clear() // bound again when scrolled back into view
        for (i in image){
            adapter.add(ImageItemCell(i, context))
            logger.error("image --- > $i")
        }

        recyclerView.adapter = adapter
    }

    override fun getLayout(): Int {
        return R.layout.event_header_image
    }
}
