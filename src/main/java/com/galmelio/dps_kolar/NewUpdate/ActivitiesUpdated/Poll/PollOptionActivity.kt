/*
 * Shows a multiple-choice poll from the intent's Poll, listing its comma-separated options through
 * OptionsAdapter and submitting the chosen one via PollInterface. The activity hands itself to the
 * adapter as a PollInterface, and its selectedAnswer override records the choice in a field that
 * the go button handler checks. Tapping go with nothing chosen shows a prompt. Otherwise the
 * choice, the poll ID and the user details from shared preferences go to submitPollAnswer. When
 * the poll already has an answer, the go button is hidden and the footer shows that answer.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Adapters.PollAdapters.OptionsAdapter
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Interfaces.PollInterface
import com.galmelio.dps_kolar.NewUpdate.NewModels.PollModel.Poll
import com.galmelio.dps_kolar.R
import kotlinx.android.synthetic.main.activity_poll_option.*

class PollOptionActivity : AppCompatActivity(), PollInterface {

    private lateinit var model: Poll
    private lateinit var recyclerView: RecyclerView
    private lateinit var goButton: ImageButton
    // Stays empty until selectedAnswer(answer) is called, and the go button treats empty as
    // nothing chosen.
    private var selectedAnswer = ""
    // Built in init from the answer state, then shown in the footer view.
    private var footerText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_option)
        // Must run before init, since the question, options and answer state all come from this
        // model.
        model = intent.getParcelableExtra("poll_model_key")
        init()
    }

    private fun init() {
        recyclerView = findViewById(R.id.poll_option_recycler_view)
        goButton = findViewById(R.id.poll_option_go_button)
        poll_option_question.text = model.question
        setSupportActionBar(poll_option_toolbar)
        // The adapter receives model.answer here, before the go button and footer are configured.
        setUpRecyclerView()

        goButton.setOnClickListener {
            // Each call to selectedAnswer replaces the previous value, so only the last choice
            // recorded is sent.
            if (selectedAnswer != "") {
                //submit the answer to server
                val pollID = model.pollID
                val userID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
                val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
                val userName = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)
                submitPollAnswer(
                    selectedAnswer,
                    pollID,
                    userID,
                    userName,
                    userType,
                    applicationContext,
                    this
                )
            } else {
                //empty option is selected
                Helpers.showSimpleSnackbar(
                    this,
                    "Please select one option",
                    "you haven't selected any of options yet , please select it and then try again",
                    R.color.material_orange,
                    R.color.white,
                    R.color.white,
                    Gravity.TOP
                )
            }

        }

        // The string "NULL" marks an unanswered poll; any other value is shown in the footer as
        // the submitted answer.
        if (model.answer == "NULL") {
            //poll answer not submitted yet
            footerText =
                "You can select only one option , tap on submit button after selecting your option"
            goButton.visibility = View.VISIBLE
            poll_option_footer_text.text = footerText
        } else {
            //poll answer is submitted , setup appropriate layout for the same
            footerText =
                "You have submitted answer for this question , Your answer : " + model.answer
            // INVISIBLE hides the button and stops taps while keeping its space in the layout.
            goButton.visibility = View.INVISIBLE
            poll_option_footer_text.text = footerText
        }


    }

    private fun setUpRecyclerView() {
        val options = model.options
        var optionsAdapter: OptionsAdapter
        val manager = LinearLayoutManager(applicationContext)
        // When options is null, the recycler view gets no layout manager or adapter, so the list
        // stays empty and no animation runs.
        if (options != null) {
            // Splits on every comma with no trimming; for example, "Yes, No" gives "Yes" and "
            // No", and an empty string gives a single empty option.
            val array = options.split(",".toRegex()).toTypedArray()
            optionsAdapter =
                OptionsAdapter(array, applicationContext, model.answer, this as PollInterface)
            recyclerView.apply {
                layoutManager = manager
                adapter = optionsAdapter
            }
            Helpers.runAnimation(recyclerView)
        }


    }

    override fun selectedAnswer(answer: String): String {
        // Stores the choice first, then delegates to the PollInterface default and returns its
        // result.
        selectedAnswer = answer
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
        // Delegates to the PollInterface default with the application context and this activity.
        super.submitPollAnswer(answer, pollID, userID, username, userType, context, activity)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any menu item finishes the activity.
        finish()
        return super.onOptionsItemSelected(item)
    }


}
