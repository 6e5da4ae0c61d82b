/*
 * Groupie item whose row holds a horizontal RecyclerView of tiles. Each bind creates a new
 * LinearLayoutManager and GroupAdapter, adds one ExploreMoreListItem per model element and
 * attaches the adapter to the nested list.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.NewModels.ExploreMoreModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.home_other_adapter.view.*

class ExploreMoreListCell(val context: Context, val activity: Activity, val model: ArrayList<ExploreMoreModel>) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val layoutManeger = LinearLayoutManager(context)
        layoutManeger.orientation = RecyclerView.HORIZONTAL
        val adapter = GroupAdapter<ViewHolder>()

        viewHolder.itemView.home_other_recyclerview.layoutManager = layoutManeger

        // Each child receives the whole list and picks its own element by the adapter position
        // passed to its bind. Children are added in order, so child i shows model[i], and an empty
        // list gives an empty row.
        for(index in model.indices){
            adapter.add(ExploreMoreListItem(activity, context, model))
        }

        viewHolder.itemView.home_other_recyclerview.adapter = adapter
    }

    override fun getLayout(): Int {
        return R.layout.home_other_adapter
    }
}
