/*
 * Renders one news entry as a Groupie list row and opens a detail activity when the row is tapped.
 * bind fills the title, date and image from the New model. It then sets a click listener that
 * builds an intent carrying the model and animates the image, title and date views as shared
 * elements into the detail screen.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.teacher.activities.TeacherNewsDetail
import com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel.New
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Both context and act are kept because they do different jobs. context serves resources, Picasso
 * and startActivity, while makeSceneTransitionAnimation needs an Activity, which act supplies.
 */
class TeacherNewsCell(val model: New, val context: Context,val act:Activity): Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.teach_news_view_cell
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.news_title_textView).text = model.title
        viewHolder.itemView.findViewById<TextView>(R.id.news_added_ondate).text= model.addedOn
        // The image view is looked up twice, once to build the transformation and once as the load
        // target. Both lookups return the same view within this row.
        Picasso.with(context).load(model.image).transform(Helpers.getPicassoTransformation(viewHolder.itemView.findViewById<ImageView>(R.id.news_image_view_teacher) as View)).into(viewHolder.itemView.findViewById<ImageView>(R.id.news_image_view_teacher))
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, TeacherNewsDetail::class.java)
            // Shared element transitions for image, title and date into the detail screen
            val pair1 = Pair<View,String>(viewHolder.itemView.findViewById(R.id.news_image_view_teacher), context.resources.getString(R.string.news_image_shared_transition))
            // Each view is paired with a transition name taken from string resources. The
            // receiving screen needs views declared with the same names for the shared-element
            // animation to match them.
            val pair2 = Pair<View,String>(viewHolder.itemView.findViewById(R.id.news_title_textView), context.resources.getString(R.string.news_title_shared_transition))
            val pair3 = Pair<View,String>(viewHolder.itemView.findViewById(R.id.news_added_ondate), context.resources.getString(R.string.news_date_shared_transition))
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(act,pair1,pair2,pair3)
            // The model goes into the intent as a Parcelable under the key news_model_key, so the
            // receiving activity has to read it back with that exact key.
            intent.putExtra("news_model_key",model as Parcelable)
            context.startActivity(intent,options.toBundle())
        }
    }
}
