/*
 * Shows one news entry handed over by intent. onCreate reads the parcelable model, sets the title
 * and back button, then calls init. init fills the text views and loads the image with Picasso.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.activities

import android.os.Bundle
import android.text.Html
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.teacher.models.newsModel.New
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_teacher_news_detail.*

class TeacherNewsDetail : BaseActivity() {
    private lateinit var model: New
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_news_detail)
        // The caller must put a New under the key news_model_key. init reads model, so it must run
        // after this assignment.
        model = intent.getParcelableExtra("news_model_key")
        setScreenTitle("News")
        this.backButton.setOnClickListener {
           super.onBackPressed()
        }
        init()
    }

    private fun init() {
        // The news body is parsed as HTML markup rather than shown as raw text.
        teacher_news_detail.text = Html.fromHtml(model.news)
        teacher_news_added_ondate.text = "Added on : ${model.addedOn}"
        teacher_news_title.text = model.title
        // Helpers builds the transformation from the target image view. Picasso applies it to the
        // loaded image before placing it in that same view.
        val transformation = Helpers.getPicassoTransformation(teacher_news_image_detail)
        var picasso = Picasso.with(applicationContext)
        picasso.load(model.image)
            .transform(transformation)
            .into(teacher_news_image_detail)
    }
}
