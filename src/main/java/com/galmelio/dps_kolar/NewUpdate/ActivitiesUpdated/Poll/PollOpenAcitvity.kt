/*
 * Shows one open-ended poll question taken from the launching intent, lets the user type an
 * answer, and passes it with stored user details to the PollInterface submission call. onCreate
 * reads the Poll under "poll_model_key" before init runs, so every later step relies on model
 * already being set. init wires the go button first. It then chooses between an editable layout
 * and a read-only one that shows the earlier answer, depending on whether the poll's answer is the
 * literal string "NULL".
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.PollInterface
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.Poll
import com.galmelio.dps_kolar.R
import kotlinx.android.synthetic.main.activity_poll_open_acitvity.*

class PollOpenAcitvity : AppCompatActivity(), PollInterface {

    // Set in onCreate before init; init and submitAnswer read the question, answer state and poll
    // ID from it.
    private lateinit var model: Poll
    private lateinit var goButton: ImageButton
    // Filled from the text field on each tap of the go button; an empty string blocks submission.
    private var userAnswer: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_open_acitvity)
        model = intent.getParcelableExtra("poll_model_key")
        init()
    }

    private fun init() {
        setSupportActionBar(poll_open_toolbar)
        poll_open_question.text = model.question
        goButton = findViewById(R.id.poll_open_go_button)
        goButton.setOnClickListener {
            userAnswer = poll_open_editText.text.toString()
            // Only an exactly empty field is rejected, so whitespace alone still counts as an
            // answer; the rejection shows an orange prompt anchored at the top.
            if (userAnswer == "") {
                Helpers.showSimpleSnackbar(
                    this,
                    "Please write answer",
                    "you haven't provided your opinion below",
                    R.color.material_orange,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            } else {
                submitAnswer(userAnswer)
            }
        }
        // The unanswered state is the text "NULL", not a Kotlin null, so any other value, even an
        // empty string, is treated as a submitted answer.
        if (model.answer == "NULL") {
            //answer not submitted setup layout
            goButton.visibility = View.VISIBLE
            poll_open_editText.isEnabled = true
            poll_open_editText.hint = "Enter your answer here"

        } else {
            //answer submitted setup appropriate layout
            goButton.visibility = View.INVISIBLE
            poll_open_editText.isEnabled = false
            poll_open_editText.hint = ""
            poll_open_submitted_answer.text = "Submitted answer : " + model.answer

        }
    }


    private fun submitAnswer(answer: String) {
        // User ID, type and name are read from shared preferences under the Constant keys, while
        // the poll ID comes from the model.
        val userID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
        val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
        val userName = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)
        val pollID = model.pollID
        submitPollAnswer(answer, pollID, userID, userName, userType, applicationContext, this)
    }

    // Only forwards to the PollInterface default, because this screen keeps no selected option.
    override fun selectedAnswer(answer: String): String {
        return super.selectedAnswer(answer)
    }

    override fun submitPollAnswer(
        answer: String,
        pollID: String,
        userID: String,
        username: String,
        userType: String,
        context: Context,
        activity: Activity
    ) {
        // Delegates to the PollInterface default implementation, passing the application context
        // and this activity.
        super.submitPollAnswer(answer, pollID, userID, username, userType, context, activity)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any menu item closes this screen.
        finish()
        return super.onOptionsItemSelected(item)
    }


}
