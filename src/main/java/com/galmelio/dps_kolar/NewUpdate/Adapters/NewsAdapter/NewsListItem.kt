/*
 * Shows one headline card and opens its detail screen with a shared-element animation. Bind picks
 * the NewsModel at its adapter position from the full list, loads its image through Picasso with a
 * view-based transformation and sets the title. Tapping the image starts NewsDetailUpdate with
 * that model as a parcelable extra, animating the image and title into the new activity.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.NewsAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News.NewsDetailUpdate
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.news_dash_list_item.view.*

class NewsListItem (val activity : Activity, val context: Context,private val dataModel: ArrayList<NewsModel>) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // With NewsListCell adding one item per list entry, position 2 reads dataModel[2]; a
        // position past the list's end throws IndexOutOfBoundsException.
        val data: NewsModel = dataModel[position]

        val transformation = Helpers.getPicassoTransformation(viewHolder.itemView.news_image)
        Picasso.with(context)
            .load(data.image)
            .transform(transformation)
            .into(viewHolder.itemView.news_image)


        viewHolder.itemView.news_title.text = data.title

        viewHolder.itemView.news_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent(context, NewsDetailUpdate::class.java)


                // Image Transition
                val newsImage = androidx.core.util.Pair<View,String>(viewHolder.itemView.news_image,context.resources.getString(R.string.news_image_shared_transition))

                // Title Transition
                val title = androidx.core.util.Pair<View,String>(viewHolder.itemView.news_title,context.resources.getString(R.string.news_title_shared_transition))

                // Transition names come from string resources so both screens can pair the same
                // views; building the animation takes the activity, not just a context.
                val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,newsImage,title)

                intent.putExtra("news_model_key", data as Parcelable)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(intent,transitionOptions.toBundle())
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.news_dash_list_item
    }
}
