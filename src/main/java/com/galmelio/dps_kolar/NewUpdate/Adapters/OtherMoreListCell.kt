/*
 * Hosts a horizontal RecyclerView of dashboard shortcut tiles inside one Groupie row. bind builds
 * a fresh layout manager and adapter on every call and adds one OtherMoreListItem per model entry,
 * each holding the whole list. Each tile then picks its own entry by its adapter position.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.galmelio.dps_kolar.NewUpdate.NewModels.OtherMoreModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.home_other_adapter.view.*
import java.util.ArrayList

class OtherMoreListCell(val context: Context, val activity: Activity, val model: ArrayList<OtherMoreModel> ) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.home_other_adapter
    }
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation =
            LinearLayoutManager.HORIZONTAL
        val otherListAdapter = GroupAdapter<ViewHolder>()
        viewHolder.itemView.home_other_recyclerview.setLayoutManager(layoutManager);
        // One tile is added per entry, so three models give three tiles at positions 0, 1 and 2,
        // and tile i reads model[i].
        for(i in 0 until model.size) {
            otherListAdapter.add(OtherMoreListItem(activity,context,model))
        }
        viewHolder.itemView.home_other_recyclerview.adapter = otherListAdapter
    }
}
