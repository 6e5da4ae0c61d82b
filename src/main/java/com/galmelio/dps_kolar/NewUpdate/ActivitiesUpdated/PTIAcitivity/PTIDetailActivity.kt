/*
 * Shows one parent–teacher message and its reply, read from a PTIList passed in the launching
 * Intent, and opens AttachmentsActivity for either side's files. onCreate reads the model before
 * init, which fills the views and then installs the toolbar as the action bar. Both attachment
 * buttons turn a comma-separated file list into full links by prefixing model.path, then pass them
 * on as one comma-joined string.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PTIAcitivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.galmelio.dps_kolar.NewUpdate.AttachmentsActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.PTIModel.PTIListModels.PTIList
import com.galmelio.dps_kolar.R

class PTIDetailActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any view is filled; setUpViews and both click handlers read it
     * directly.
     */
    private lateinit var model: PTIList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ptidetail)

        // The model arrives as a Parcelable under this key, and all later view code depends on it.
        model = intent.getParcelableExtra<PTIList>("pti_model_key_new")
        init()
    }

    private fun init() {
        setUpViews()
        val toolbar = findViewById<Toolbar>(R.id.pti_detail_toolbar)
        setSupportActionBar(toolbar)

    }

    private fun setUpViews() {

        findViewById<TextView>(R.id.pti_detail_to_teacher).text = model.teacherName
        val formattedDate = Helpers.customDateFormat(model.addedOn, "yyyy-M-dd hh:mm:ss")
        findViewById<TextView>(R.id.pti_detail_asked_on).text = formattedDate
        findViewById<TextView>(R.id.pti_detail_parent_message).text = model.message

        // The literal strings Null and NULL stand for no reply, so placeholder text is shown
        // instead.
        if (model.reply != "Null" && model.reply != "NULL")
            findViewById<TextView>(R.id.pti_detail_teacher_message).text = model.reply
        else
            findViewById<TextView>(R.id.pti_detail_teacher_message).text = "Not Replied yet."

        // The same sentinel check for the reply time; with no reply time the replied-on line is
        // emptied.
        if (model.repliedOn != "NULL" && model.repliedOn != "Null") {

            val replyDate = Helpers.customDateFormat(model.repliedOn, "yyyy-M-dd hh:mm:ss")
            findViewById<TextView>(R.id.pti_detail_replied_on).text = "Replied on : " + replyDate
        } else
            findViewById<TextView>(R.id.pti_detail_replied_on).text = ""


        findViewById<ConstraintLayout>(R.id.pti_detail_view_your_msg_file).setOnClickListener {
            val intent = Intent(this@PTIDetailActivity, AttachmentsActivity::class.java)

            // With msgFile a.jpg,b.jpg and path P/, the links become P/a.jpg and P/b.jpg; an empty
            // msgFile still yields one entry equal to path.
            val imageUrls = model.msgFile.split(",")
            Log.e("MODEL", "MSG_FILE - " + imageUrls.size)

            var linksArray = arrayOf<String>()


            imageUrls.forEach {
                Helpers.append(linksArray, model.path + it)
            }

            imageUrls.forEach {
                // append returns a new array, so only this reassigning loop collects the links.
                linksArray = Helpers.append(linksArray, model.path + it)
            }

            var commaSeparated = ""

            // Either branch joins the whole linksArray with commas, giving P/a.jpg,P/b.jpg in the
            // example above.
            imageUrls.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    commaSeparated = linksArray.joinToString(",")
                } else {
                    commaSeparated = Helpers.getCommaSepratedString(linksArray)
                }
            }

            Log.e("IMAGES ", "--- " + commaSeparated)

            // AttachmentsActivity receives all links as this single comma-separated extra.
            intent.putExtra("attachments_key", commaSeparated)
            startActivity(intent)
        }

        findViewById<ConstraintLayout>(R.id.pti_detail_view_reply_msg_file).setOnClickListener {
            val intent = Intent(applicationContext, AttachmentsActivity::class.java)

            // A null replyFile means the teacher sent no files, so a snackbar is shown at the top
            // instead of opening the viewer.
            if (model.replyFile != null) {
                val imageUrls = model.replyFile!!.split(",")

                Log.e("MODEL", "Reply_FILE - " + imageUrls.size)
                var linksArray = arrayOf<String>()

                imageUrls.forEach {
                    Helpers.append(linksArray, model.path + it)
                }

                imageUrls.forEach {
                    linksArray = Helpers.append(linksArray, model.path + it)
                }


                var commaSeparated = ""
                imageUrls.forEach {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        commaSeparated = linksArray.joinToString(",")

                    } else {
                        commaSeparated = Helpers.getCommaSepratedString(linksArray)
                    }
                }


                intent.putExtra("attachments_key", commaSeparated)
                startActivity(intent)


            } else {
                Helpers.showSimpleSnackbar(
                        this@PTIDetailActivity,
                        "No Attachments",
                        "No attachment was sent by the teacher ",
                        R.color.material_orange,
                        R.color.white,
                        R.color.white,
                        Gravity.TOP
                )
            }

        }
    }


    /**
     * Any menu item, including the toolbar's up button, closes this screen before the default
     * handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
