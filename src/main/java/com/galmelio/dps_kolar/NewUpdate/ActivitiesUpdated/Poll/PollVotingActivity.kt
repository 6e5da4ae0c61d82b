/*
 * Shows a yes/no poll question, lists the two options in a RecyclerView and, while the poll is
 * unanswered, lets the user submit one. onCreate stores the Poll from the intent extra before init
 * runs. init sets the footer text and the Go button's visibility by whether the poll already has
 * an answer, then builds the list. The option picked in the list reaches the selectedAnswer field
 * through the PollInterface callback. The Go button sends that value with the user id, name and
 * type from shared preferences via submitPollAnswer.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Poll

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

import kotlinx.android.synthetic.main.activity_poll_voting.*

class PollVotingActivity : AppCompatActivity(), PollInterface {

    private lateinit var model: Poll

    private lateinit var goButton: ImageButton

    private lateinit var recyclerView: RecyclerView

    // Stays empty until an option is reported through selectedAnswer. The Go button treats empty
    // as no choice and shows a snackbar instead of submitting.
    private var selectedAnswer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_voting)

        val model = intent.getParcelableExtra<Poll>("poll_model_key")
        this.model = model as Poll

        init()
    }

    private fun init(){
        goButton = findViewById<ImageButton>(R.id.poll_voting_go_button)
        recyclerView = findViewById<RecyclerView>(R.id.poll_voting_recyclerView)

        val question = poll_voting_question
        question.text = model.question

        // A stored answer of the literal "NULL" means the user has not voted yet, so the Go button
        // is shown. Otherwise the button is hidden and the footer repeats the earlier answer.
        if (model.answer == "NULL"){
            goButton.visibility = View.VISIBLE

            val Footer = poll_voting_footer

            Footer.text = "You can select only one option , tap on submit button after selecting your option"

        }else{
            val Footer = poll_voting_footer
            val text = "You have submitted answer for this question , Your answer : " + model.answer

            goButton.visibility = View.INVISIBLE

            Footer.text = text
        }

        setUpRecyclerView()

        goButton.setOnClickListener {

            if (selectedAnswer != ""){

            val poolID = model.pollID

            val userID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
            val userType = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            val userName = Helpers.getSharePrefs(applicationContext, Constant.USER_NAME)

            this.submitPollAnswer(selectedAnswer, poolID, userID, userName, userType, applicationContext, this)

        }else{

                Helpers.showSimpleSnackbar(this, "Please select one option", "you haven't selected any of options yet , please select it and then try again", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)


            }

        }


        setSupportActionBar(poll_voting_toolbar)


    }

    private fun setUpRecyclerView(){

        val layoutManager = LinearLayoutManager(applicationContext)

        // The stored answer, "NULL" when the user has not voted, goes to the adapter together with
        // the fixed options "Yes" and "No".
        val SelectedOption = model.answer

        val optionsAdapter = OptionsAdapter(arrayOf("Yes", "No"), applicationContext, SelectedOption, this)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = optionsAdapter



    }

    // Keeps the reported answer for the Go button, then returns whatever PollInterface's default
    // implementation returns.
    override fun selectedAnswer(answer: String): String {
        selectedAnswer = answer
        return super.selectedAnswer(answer)
    }

    // Every menu item, including the toolbar's up action, closes the screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }


}
