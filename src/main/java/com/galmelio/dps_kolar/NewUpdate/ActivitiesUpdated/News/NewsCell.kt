/*
 * Groupie list row for one news item. It binds the date, title and Picasso-loaded image from the
 * shared list at its adapter position, opens NewsDetailUpdate with that item on tap, and slides
 * the row in from the left the first time it binds.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.news_list_main_item.view.*

class NewsCell(val activity: NewsListUpdatedActivity, val context: Context,private val dataModel: ArrayList<NewsModel>):Item<ViewHolder>(){
   // Highest position this cell instance has animated. It starts at -1 so that even position 0
   // animates.
   private var lastPos = -1

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // dataModel is the whole list shared by every cell, so the adapter position picks this
        // row's entry; cell 3 reads dataModel[3].
        val model = dataModel[position]
        viewHolder.itemView.news_added_date.text = model.date
        viewHolder.itemView.news_title.text = model.title
        val picassoTransformation = Helpers.getPicassoTransformation(viewHolder.itemView.news_image_view)
        val picasso = Picasso.with(context).load(model.image).transform(picassoTransformation)
        picasso.into(viewHolder.itemView.news_image_view)

        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, NewsDetailUpdate::class.java)
            // The key must match the one NewsDetailUpdate reads back.
            intent.putExtra("news_model_key", model)
            // On API 16 and up the options overload is called with null options, which behaves
            // like the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, null)
            } else {
                context.startActivity(intent)
            }
        }
        setAnimation(viewHolder.itemView, position)
    }

    override fun getLayout(): Int {
        return R.layout.news_list_main_item
    }

    private fun setAnimation(viewToAnimate:View, position:Int){
        // Each cell keeps its own position, so it animates once. The cell at position 3 animates
        // on its first bind and sets lastPos to 3, and later rebinds at 3 fail the check.
        if(position > lastPos){
            val animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
            viewToAnimate.startAnimation(animation)
            lastPos = position
        }
    }
}
