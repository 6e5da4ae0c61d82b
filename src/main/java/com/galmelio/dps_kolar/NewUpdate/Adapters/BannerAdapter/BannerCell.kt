/*
 * Shows banners as a horizontal row inside one Groupie item: bind fills a nested GroupAdapter with
 * one BannerItem per model entry, and each BannerItem finds its own entry by its position.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.BannerAdapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.galmelio.dps_kolar.NewUpdate.NewModels.BannerModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.banner_adapter.view.*

class BannerCell(val model: ArrayList<BannerModel>,val ctx: Context): Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val groupAdapter = GroupAdapter<ViewHolder>()
        val layoutManager = LinearLayoutManager(ctx)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // Every item gets the full list, so with three banners, items 0, 1 and 2 show entries 0, 1
        // and 2.
        model.forEach { groupAdapter.add(BannerItem(model,ctx)) }
        viewHolder.itemView.banner_recyclerView.adapter = groupAdapter
        viewHolder.itemView.banner_recyclerView.layoutManager = layoutManager

    }

    override fun getLayout(): Int {
        return R.layout.banner_adapter
    }

}
