/*
 * A Groupie item that draws the notice section: tapping its header text opens
 * NoticeListUpdatedActivity, and a nested horizontal RecyclerView shows one NoticeListItem per
 * entry in the shared notice list. Every nested item gets the whole list and picks its own entry
 * by position when it is bound.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.NoticeAdapter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeListUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeListModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.util.ArrayList

class NoticeListCell(val context: Context,val model: ArrayList<NoticeListModel>) : Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.notc_show_text).setOnClickListener {
            val intent = Intent(context, NoticeListUpdatedActivity::class.java)
            context.startActivity(intent)
        }
        // A new layout manager and adapter are built on every bind, so rebinding this cell
        // replaces the nested list instead of adding to it.
        val layoutMain = LinearLayoutManager(context)
        layoutMain.orientation = LinearLayoutManager.HORIZONTAL
        val adapterMain = GroupAdapter<ViewHolder>()
        // one item per notice; each item binds the notice at its own adapter position
        for (data in 0 until model.size) {
            // The loop index is not used. The count of added items is what matters, because
            // NoticeListItem reads the list at its bind position. An empty list gives an adapter
            // with no items.
            adapterMain.add(NoticeListItem(context,model))
        }
        val recyclerViewMain   = viewHolder.itemView.findViewById<RecyclerView>(R.id.home_notice_recyclerview)
        recyclerViewMain.adapter = adapterMain
        recyclerViewMain.layoutManager = layoutMain
    }


    override fun getLayout(): Int {
        return  R.layout.home_notice_adapter
    }
}
