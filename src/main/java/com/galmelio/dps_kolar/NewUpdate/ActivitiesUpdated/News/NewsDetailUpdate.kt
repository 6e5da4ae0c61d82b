/*
 * Shows one news item handed over in the launching intent: its image through Picasso, its title,
 * date and HTML body. Tapping the picture opens the image URL in an external viewer.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.News

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.news_detail.*

class NewsDetailUpdate:AppCompatActivity(){

    lateinit var model: NewsModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_detail)
        setSupportActionBar(news_detail_toolbar)

        val intent = intent
        // Reads the NewsModel stored under the same key that NewsCell writes. The cast requires
        // that extra to be a NewsModel.
        model = intent.getParcelableExtra<Parcelable>("news_model_key") as NewsModel
        val picassoTransformation = Helpers.getPicassoTransformation(news_detail_new_image)
        val picasso = Picasso.with(applicationContext)
        val load = picasso.load(model.image)
        load.transform(picassoTransformation).into(news_detail_new_image)
        news_detail_title_new.text = model.title
        news_detail_addedOn_new.text = model.date
        // The news body is HTML, so it is rendered into styled text rather than shown raw.
        news_detail_detail_new.text = Html.fromHtml(model.news)

        // The image URL is sent as an ACTION_VIEW intent typed image/jpeg, so any app that views
        // JPEGs can open it when the picture is tapped.
        val new_image = Uri.parse(model.image)
        val intent1 = Intent(Intent.ACTION_VIEW)
        intent1.setDataAndType(new_image, "image/jpeg")

        news_detail_new_image.setOnClickListener {
            startActivity(intent1)
        }
    }

    // Every menu item, including the toolbar's up arrow, closes this screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
