/*
 * Shows a numeric poll question as a slider bounded by the poll's scale values and, while the poll
 * is unanswered, lets the user submit a value. onCreate reads the Poll from the intent extra and
 * stores it before init uses it. init sets up the bar and wires the Go button. A vote is sent
 * through submitPollAnswer, which comes from PollInterface, along with the user id, name and type
 * read from shared preferences.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.PollInterface
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.Poll
import com.galmelio.dps_kolar.R
import com.xw.repo.BubbleSeekBar

import kotlinx.android.synthetic.main.activity_poll_scale.*

class PollScaleActivity : AppCompatActivity(), PollInterface {

    // Set in onCreate before init runs; init and the click handler read the question, scales,
    // answer and pollID from it.
    private lateinit var model: Poll
    private lateinit var bubbleSeekBar: BubbleSeekBar
    private lateinit var goButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_scale)

        val model = intent.getParcelableExtra<Poll>("poll_model_key")
        this.model = model as Poll


        init()
    }

    private fun init(){

        setSupportActionBar(poll_scale_toolbar)

        val question = poll_scale_question
        question.text = model.question

        bubbleSeekBar = findViewById<BubbleSeekBar>(R.id.bubbleBar)
        goButton = findViewById<ImageButton>(R.id.poll_scale_go_button)

        // scale1 and scale2 are parsed as the bar's min and max, so "1" and "10" give a range of 1
        // to 10; both must be non-null.
        bubbleSeekBar.configBuilder.max(model.scale2!!.toFloat()).min(model.scale1!!.toFloat()).build()

        // The literal string "NULL" marks an unanswered poll. Any other answer must parse as a
        // float and is shown on a disabled bar with the Go button hidden.
        if (model.answer != "NULL"){
            goButton.visibility = View.INVISIBLE
            bubbleSeekBar.setProgress(model.answer.toFloat())

            bubbleSeekBar.isEnabled = false


        }else{
            goButton.visibility = View.VISIBLE
            bubbleSeekBar.setProgress(0f)
            bubbleSeekBar.isEnabled = true


        }



        goButton.setOnClickListener {

           // progress is read as an int, so on a bar from 1 to 10 a release at 7 submits "7" while
           // 1 is rejected below.
           val selectedVote =  bubbleSeekBar.progress

            // zero or the scale's lower bound counts as no vote
            if ( selectedVote != 0 && selectedVote != model.scale1!!.toInt()){

                val t = Toast.makeText(this, selectedVote.toString(), Toast.LENGTH_SHORT)
                t.show()

                val pollID = model.pollID

                val userID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
                val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
                val userName = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)

                this.submitPollAnswer(selectedVote.toString(), pollID, userID, userName, userType, applicationContext, this)

            }else{

                Helpers.showSimpleSnackbar(this, "Please Select some Value ", "you havent selected your vote ", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)

            }

        }
    }

    // Every menu item, including the toolbar's up action, closes the screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
