/*
 * Lets the user pick an exam term and open the report card screen for it. On creation, if the
 * device is online, it reads a student ID from shared preferences, fetches the term list over the
 * network, and only then fills a spinner whose first row is a placeholder that cannot be selected.
 * Choosing a real term stores its examtypeID in selectedTerm and shows a tap-target highlight on
 * the go button. Both the button and the highlight start ReportCardActivity with that ID under
 * "term_key", or show a snackbar when no term is chosen. The shared examTermsModel list is
 * assigned only in the fetch callback and is read by the spinner adapter and the selection
 * listener.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.ExamUpdate

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.ExamModel.ExamTermsModel
import com.galmelio.dps_kolar.R

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.error

class ExamMainActivity : AppCompatActivity() {

    private  lateinit var goButton: ImageButton
    private val logger = AnkoLogger(ExamMainActivity::class.java.simpleName)
    /**
     * Assigned only inside fetchTermsData's callback, so it must not be read before that callback
     * runs. Index 0 holds the placeholder inserted afterwards.
     */
    private lateinit var examTermsModel: ArrayList<ExamTermsModel>
    private lateinit var termsSpinner: Spinner
    /**
     * An empty string means no term has been chosen. Both launch paths check for it before
     * starting ReportCardActivity.
     */
    var selectedTerm : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_main)
        init()
    }

    private fun init() {
        goButton = findViewById(R.id.exam_go_button)
        termsSpinner = findViewById(R.id.exam_term_spinner)
        setSupportActionBar(findViewById(R.id.exam_update_toolbar))


        if (Helpers.isInternetConnection(applicationContext)){

            // Parents view their ward's data through STUDENT_ID, while any other user type uses
            // their own LOGIN_USER_ID.
            val studentID :String = if (Helpers.getSharePrefs(applicationContext,Constant.USER_TYPE)== Constant.PARENT_USER)
                Helpers.getSharePrefs(applicationContext,Constant.STUDENT_ID)
            else
                Helpers.getSharePrefs(applicationContext,Constant.LOGIN_USER_ID)

                fetchTermsData(studentID){

                    // Putting the placeholder first shifts the real terms to indices 1..n, so
                    // spinner positions map directly to list indices. For example, three terms
                    // from the server give a four-item list, with the terms at positions 1 to 3.
                    examTermsModel.add(0, ExamTermsModel("","","","Tap to Select Term..",""))
                    val adapter = customSpinner(examTermsModel,"Select Term",R.color.colorPrimaryDark)
                    termsSpinner.adapter = adapter
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)


                    termsSpinner.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Position 0 is the placeholder, so the spinner's initial selection is
                            // ignored and selectedTerm stays empty until a real term is picked.
                            if (position!=0&&parent!=null){

                                setUPTargetView(examTermsModel[position].name)
                                selectedTerm = examTermsModel[position].examtypeID
                            }
                        }
                    }

                }


        }else{
            Helpers.showInternetSnackBar(this)
        }


        // Registered whether or not the device is online. When offline no term can be chosen, so a
        // tap always shows the snackbar.
        goButton.setOnClickListener {

            if (selectedTerm!=""){

                val intent =Intent(applicationContext, ReportCardActivity::class.java)
                intent.putExtra("term_key",selectedTerm)
                startActivity(intent)
            }else{

                Helpers.showSimpleSnackbar(this,  "Select Term",
                    "you cannot proceed without selecting the term", R.color.material_orange,
                    R.color.white, R.color.white, Gravity.TOP)
            }
        }

    }
    /**
     * Highlights the go button with the chosen term's name. Tapping the highlight goes through the
     * same selectedTerm check as the button.
     */
    fun setUPTargetView(termName: String){

        TapTargetView.showFor(this,// `this` is an Activity
            TapTarget.forView(findViewById(R.id.exam_go_button),
                "Selected Term : $termName",
                "Tap the button to proceed further, and view report cards of your ward")
                // All options below are optional
                .outerCircleColor(R.color.colorPrimaryDark)      // Specify a color for the outer circle
                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                .titleTextColor(R.color.white)      // Specify the color of the title text
                .descriptionTextSize(13)            // Specify the size (in sp) of the description text
                .descriptionTextColor(R.color.white)
                .textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                .dimColor(R.color.transparent_black)
                .drawShadow(true)                   // Whether to draw a drop shadow or not
                .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                .tintTarget(true)                   // Whether to tint the target view's color
                .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                .icon(resources.getDrawable(R.drawable.ic_send_button))                     // Specify a custom drawable to draw as the target
                .targetRadius(50)
        ,object : TapTargetView.Listener(){
            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
                if (selectedTerm!=""){

                    val intent =Intent(applicationContext, ReportCardActivity::class.java)
                    intent.putExtra("term_key",selectedTerm)
                    startActivity(intent)
                }else{

                    Helpers.showSimpleSnackbar(this@ExamMainActivity,  "Select Term",
                        "you cannot proceed without selecting the term", R.color.material_orange,
                        R.color.white, R.color.white, Gravity.TOP)
                }            }
        })


    }

    /**
     * Builds an adapter that treats row 0 as a placeholder. Both view methods overwrite each row's
     * text with examTermsModel[position].name, so rows show the right names only when items is
     * that same list.
     */
    fun  <T> customSpinner(items : List<T>, placeHolder : String, placeHolderBackground : Int): ArrayAdapter<T> {

        return  object : ArrayAdapter<T>(this,android.R.layout.simple_spinner_item,items){
            /**
             * Disabling row 0 keeps the placeholder visible in the dropdown but prevents it from
             * being chosen.
             */
            override fun isEnabled(position: Int): Boolean {
                return position !=0
            }
            override fun getDropDownView(positions: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(positions, convertView, parent)
                val tv = view as TextView
                // In the dropdown, the placeholder row shows placeHolder (for example "Select
                // Term") in white on placeHolderBackground, instead of the model's own name.
                if(positions == 0){
                    // Placeholder row
                    tv.setTextColor(Color.WHITE)
                    tv.text = placeHolder
                    tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    tv.background = resources.getDrawable(placeHolderBackground)
                }
                else {
                    tv.setTextColor(Color.GRAY)
                   tv.text =examTermsModel[positions].name
                 tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                 tv.background = resources.getDrawable(R.color.white)

                }
                return view

            }
            override fun getView(positions: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(positions, convertView, parent)
                val tv = view as TextView

                tv.setTextColor(Color.BLACK)
                // The closed spinner shows the model name, so before any choice it reads "Tap to
                // Select Term.." rather than the dropdown's placeholder text.
                tv.text = examTermsModel[positions].name

                tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                return view
            }
        }
    }
    /**
     * Shows a progress dialog, sends a GET to "exam_terms" with the studentID query, and dismisses
     * the dialog when the response arrives. It then parses the JSON into examTermsModel, logs each
     * name, and calls completionHandler last, so the handler always sees the parsed list.
     */
    private fun fetchTermsData(studentID : String,completionHandler :()->Unit)
    {
        val volley = ServiceVolley()
        val hud = Helpers.showDialog(this,applicationContext,"Fetching Terms")
        hud.show()
        APIController(volley).get("exam_terms","studentID=$studentID"){

                responses->
                hud.dismiss()

            val gson= Gson()
            // The TypeToken supplies the generic List<ExamTermsModel> type to Gson, which would
            // otherwise lose it to erasure.
            examTermsModel =gson.fromJson(responses,object : TypeToken<List<ExamTermsModel>>(){}.type)
            examTermsModel.forEach {
                logger.error { it.name }
            }
            completionHandler()

        }

    }


    /**
     * Every menu item, including the toolbar's Up arrow, closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
