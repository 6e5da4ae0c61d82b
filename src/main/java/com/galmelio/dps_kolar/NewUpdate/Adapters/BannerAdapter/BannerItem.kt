/*
 * Binds one banner image in the nested banner row, loading the entry at this item's adapter
 * position with Picasso.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.BannerAdapter

import android.content.Context

import com.galmelio.dps_kolar.NewUpdate.NewModels.BannerModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.banner_adapter_item.view.*

class BannerItem(val model: ArrayList<BannerModel>,val ctx: Context): Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // An empty images value skips the Picasso call, so no load is started for that banner.
        if(model.get(position).images != ""){
            Picasso.with(ctx).load(model.get(position).images).into(viewHolder.itemView.banner_image_id)
        }
    }

    override fun getLayout(): Int {
        return R.layout.banner_adapter_item
    }
}
