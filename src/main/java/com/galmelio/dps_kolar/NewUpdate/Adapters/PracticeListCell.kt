/*
 * Renders the home practice work section as one Groupie item that holds a horizontal nested list.
 * Each bind sets a fresh horizontal layout manager and GroupAdapter on the inner RecyclerView,
 * adds one PracticeListItem per model entry, and makes the show text open PracticeWorkActivity.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeWorkActivity
import com.galmelio.dps_kolar.NewUpdate.launchActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.PraciceWorkModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.home_practicework_adapter.view.*

class PracticeListCell(val context: Context,val model: ArrayList<PraciceWorkModel>): Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val adapter = GroupAdapter<ViewHolder>()
        viewHolder.itemView.home_practicework_recyclerview.layoutManager = layoutManager
        // Each item gets the whole list and picks its entry by adapter position
        for(i in 0 until model.size){
            adapter.add(PracticeListItem(context,model))
        }
        viewHolder.itemView.home_practicework_recyclerview.adapter = adapter
        viewHolder.itemView.home_practice_show_text.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // No extras are added, so the full practice work screen opens without a selected
                // entry.
                context.launchActivity<PracticeWorkActivity> {  }
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.home_practicework_adapter
    }

}
