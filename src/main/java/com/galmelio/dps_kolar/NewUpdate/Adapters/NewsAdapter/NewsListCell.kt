/*
 * Renders the home-screen news section: a horizontal strip of headlines plus a link that opens the
 * full list. Bind builds a fresh GroupAdapter holding one NewsListItem per model entry, each given
 * the whole list and left to pick its own entry by position, then attaches it to
 * home_news_recyclerview. The link passes the full list to NewsListUpdatedActivity as a parcelable
 * extra.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.NewsAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News.NewsListUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.home_news_adapter.view.*

class NewsListCell (val activity : Activity, val context: Context, val model : ArrayList<NewsModel>) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        val newsListAdapter = GroupAdapter<ViewHolder>()
        // An empty model leaves the strip empty, but the link still opens the list screen.
        for (i: Int in 0 until model.size){
            newsListAdapter.add(
                NewsListItem(activity,context,model)
            )
        }

        viewHolder.itemView.news_show_text.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context,NewsListUpdatedActivity::class.java)
                // The whole list travels inside the intent, which needs NewsModel to be
                // Parcelable.
                intent.putParcelableArrayListExtra("news_model_key",model)
                context.startActivity(intent)
            }
        })

        viewHolder.itemView.home_news_recyclerview.layoutManager = linearLayoutManager
        viewHolder.itemView.home_news_recyclerview.adapter = newsListAdapter
    }

    override fun getLayout(): Int {
        return R.layout.home_news_adapter
    }
}
