/*
 * Builds the dashboard's More screen, with a horizontal list of students fetched for the stored
 * login ID and tappable About Us, Contact Us and report entries. onCreateView inflates the layout
 * and passes it to init, which binds the views, caches the context and activity, shows or hides
 * the student list by the stored user type, wires the click handlers and finally calls callAPI.
 * callAPI, when online, runs getStudentsList, which refills the shared model list from the
 * response and reports back. setUpRecyclerView then shows that list unless it holds exactly one
 * student. The report entry puts device and app version details into an email draft and opens it
 * through sendEmail's chooser.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.ParentChangeStudentModel
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.AboutUsUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity.ContactUsUpdatedActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import org.json.JSONArray

class StudentUpdatedMoreFragment : Fragment() {
    private var adapter = GroupAdapter<ViewHolder>()
    /**
     * Filled by getStudentsList and handed to ChangeStudentAdapter by setUpRecyclerView, so it
     * must be populated before the adapter is built.
     */
    private var model= arrayListOf<ParentChangeStudentModel>()
    private lateinit var recyclerView: RecyclerView
    /**
     * ctx and act are assigned in init and read later by the click handlers and the network
     * callback.
     */
    private lateinit var ctx : Context
    private lateinit var act: Activity
    private lateinit var aboutUsContainer: ConstraintLayout
    private lateinit var contactUsContainer: ConstraintLayout
    private lateinit var reportContainer: ConstraintLayout

    companion object{
        /**
         * Returns a fresh fragment with no arguments bundle; nothing is read from arguments.
         */
        fun newInstance() : StudentUpdatedMoreFragment{
            return StudentUpdatedMoreFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView=inflater.inflate(R.layout.student_updated_more_fragment, container, false)
        init(rootView)

        return rootView
    }

    private fun init(view: View?) {
        view?.let {
            recyclerView =it.findViewById(R.id.change_student_recyclerview)
            aboutUsContainer=it.findViewById(R.id.about_us_container)
            contactUsContainer=it.findViewById(R.id.contact_us_container)
            reportContainer=it.findViewById(R.id.constraintLayout43)
            // Because let is inline, this return leaves init itself, so with no context or
            // activity no click handler is attached and callAPI is not reached.
            ctx =context ?: return
            act =activity ?: return
            var logintype=Helpers.getSharePrefs(ctx,Constant.USER_TYPE)
            // A parent sees the student list and its label and a student sees neither; any other
            // stored value leaves the layout's default visibility.
            if(logintype == Constant.PARENT_USER){
                recyclerView.visibility= View.VISIBLE
                it.findViewById<TextView>(R.id.change_student_textView).visibility= View.VISIBLE
            }else if(logintype == Constant.STUDENT_USER){
                recyclerView.visibility= View.GONE
                it.findViewById<TextView>(R.id.change_student_textView).visibility= View.GONE

            }
        }

        aboutUsContainer.setOnClickListener {
            var intent= Intent(ctx,AboutUsUpdatedActivity::class.java)
            // On API 16 and above the overload taking an options Bundle is used, here with null
            // options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ctx.startActivity(intent, null)
            } else {
                ctx.startActivity(intent)
            }
        }


        contactUsContainer.setOnClickListener {
            var intent= Intent(ctx,ContactUsUpdatedActivity::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ctx.startActivity(intent, null)
            } else {
                ctx.startActivity(intent)
            }
        }

        reportContainer.setOnClickListener {
            // The subject is the app name followed by " Android application Report".
            val emailRecipient = "reports@mail.example"
            val emailSubject = resources.getString(R.string.app_name)+" Android application Report"
            var manager = ctx.packageManager
            try {
                // Reads this app's own package info to get its version name; if the lookup throws
                // NameNotFoundException, the trace is printed and no email is started.
                var info = manager.getPackageInfo(act.packageName, 0)
                val appVersion = info.versionName
                // The body lists brand, model, SDK level and version on separate lines, then a
                // placeholder line the user replaces with the report text.
                val emailBody =  "Device Info : \n"+" DEVICE : "+Build.BRAND+" , \n"+" MODEL : "+Build.MODEL+" , \n"+" ANDROID VERSION : "+"${Build.VERSION.SDK_INT}"+" , \n"+" APP Version : "+appVersion+" \n\n "+"""*** WRITE YOUR REPORT HERE , Donot remove device details , you can remove this line ***"""

                sendEmail(emailRecipient, emailSubject, emailBody)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        callAPI()



    }

    private fun sendEmail(recipient: String, subject: String, message: String) {
        /*ACTION_SEND action to launch an email client installed on your Android device.*/
        val mIntent = Intent(Intent.ACTION_SEND)
        /*To send an email you need to specify mailto: as URI using setData() method
        and data type will be to text/plain using setType() method*/
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // put recipient email in intent
        /* recipient is put as array because the extra expects an array of addresses*/
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        //put the Subject in the intent
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        //put the message in the intent
        mIntent.putExtra(Intent.EXTRA_TEXT, message)

        try {
            //start email intent
            startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
        }
        catch (e: Exception){
            //if any thing goes wrong for example no email client application or any exception
            //print the exception
            e.printStackTrace()
        }

    }

    /**
     * Without a connection only the snackbar is shown and no request is sent, so the list keeps
     * its layout defaults.
     */
    private fun callAPI() {
        if(Helpers.isInternetConnection(ctx)){
            getStudentsList(Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)){
                if(it.result){
                    // Any count other than one, including zero, shows the label and builds the
                    // list; with exactly one student the label is made INVISIBLE, keeping its
                    // space, and no adapter is set.
                    if(model.size != 1){
                        view?.findViewById<TextView>(R.id.change_student_textView)?.visibility=View.VISIBLE
                        setUpRecyclerView()
                    }else{
                        view?.findViewById<TextView>(R.id.change_student_textView)?.visibility=View.INVISIBLE
                    }
                }
            }
        }else{
            Helpers.showInternetSnackBar(act)
        }
    }

    private fun setUpRecyclerView() {
        // Horizontal, not reversed, so students appear left to right in response order.
        recyclerView.layoutManager= LinearLayoutManager(ctx , LinearLayoutManager.HORIZONTAL , false)
        recyclerView.adapter= ChangeStudentAdapter(model , ctx,act)
        Helpers.runAnimation(recyclerView)
    }

    /**
     * Sends the "get_student_parent" request with the query "parentID=<regNo>" and calls
     * completion only after the response has been parsed.
     */
    private fun getStudentsList(regNo: String, completion:(APIState) -> Unit){
        var urlPath ="parentID=$regNo"
        var service= ServiceVolley()
        var apiController= APIController(service)
        var dialog= Helpers.showDialog(act,ctx,"Getting Students").show()
        apiController.get("get_student_parent",urlPath){
            try {
                val jsonArray=JSONArray(it)
                // Only the first object of the response array is read; it must carry "result" and,
                // on success, a "students" array.
                val jsonpObject=jsonArray.getJSONObject(0)
                if(jsonpObject.getString("result") == "success") {
                    var studentsArray=jsonpObject.getJSONArray("students")
                    var i=0
                    // Clearing before refilling keeps a repeated call from appending duplicates.
                    model.clear()
                    while(i < studentsArray.length()){

                        var obj=studentsArray.getJSONObject(i)
                        // Each student object must have "studentID", "name" and "photo"; a missing
                        // key throws and skips the completion call.
                        val studRegNo=obj.getString("studentID")
                        var studentName=obj.getString("name")
                        val photoPath=obj.getString("photo")

                        model.add( ParentChangeStudentModel(studentName, studRegNo,photoPath))
                        ++i
                    }
                    completion(APIState.SUCCESS)


                }else{
                    completion(APIState.FAILURE)
                }
            }catch (e : Exception){
                e.printStackTrace()

            }finally {
                // Runs on success, failure and parse errors alike, so the progress dialog never
                // stays open once a response arrives.
                dialog.dismiss()
            }
        }
    }


}
