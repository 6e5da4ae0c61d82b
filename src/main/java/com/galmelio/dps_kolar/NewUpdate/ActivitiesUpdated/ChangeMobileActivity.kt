/*
 * Lets a logged-in parent replace the phone number used for SMS. A button tap validates the typed
 * number. `changeNumberAPI` then sends it with the stored parent ID to the `change_sms_number`
 * endpoint and reports back through a callback. The click handler turns that callback into a
 * success or failure snackbar. `init` runs after `setContentView` so its view lookups find the
 * layout.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.R
import org.json.JSONObject

class ChangeMobileActivity : BaseActivity() {

    private lateinit var mobileNumberEditText: TextInputEditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mobile)
        setScreenTitle("Change Mobile")
        backButton.setOnClickListener {
            finish()
        }
        init()
    }

    private fun init(){
        mobileNumberEditText = findViewById(R.id.parent_mobile_sms_edittext_number)
        val changeMobileButton = findViewById<Button>(R.id.change_mobile_button)

        changeMobileButton.setOnClickListener {
            val mobileNumberString = mobileNumberEditText.text.toString()
            // Checks run in order: empty text gets its own prompt, then only the character count
            // is tested, so any 10 characters, such as 9876543210, go to the API.
            if (mobileNumberString != "") {
                if (mobileNumberString.length != 10) {
                    Helpers.showSimpleSnackbar(this, "Enter 10 Digit Mobile Phone Number", "enter 10- digit mobile phone number to be changed ", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
                } else {
                    changeNumberAPI(mobileNumberString) {state->
                        if(state.result){
                            // Clearing the field after success means a second tap hits the
                            // empty-text prompt instead of resending.
                            mobileNumberEditText.setText("")
                            Helpers.showSimpleSnackbar(this, "Number Changed", "Number Succesfully Changed", R.color.cyan_green, R.color.white, R.color.white, Gravity.TOP)
                        }
                        else{
                            Helpers.showSimpleSnackbar(this, "Number NOT Changed", "there was an error in changing your number", R.color.materialred, R.color.white, R.color.white, Gravity.TOP)
                        }
                    }
                }
            }
            else{
                Helpers.showSimpleSnackbar(this, "Enter Phone Number", "enter phone number to be changed ", R.color.material_orange, R.color.white, R.color.white, Gravity.TOP)
            }
        }
    }

    /**
     * Reports through `completion` rather than a return value because the result only arrives
     * later, in the Volley response callback.
     */
    internal fun changeNumberAPI(phoneNumber:String,completion: (APIState) -> Unit){

        val manager = APIController(ServiceVolley())
        val parentID = Helpers.getSharePrefs(this, Constant.LOGIN_USER_ID)
        // Built by plain concatenation with no encoding: parent ID 42 and 9876543210 give
        // `parentID=42&stu_phone=9876543210`.
        val map = "parentID=" +parentID +"&stu_phone="+phoneNumber
        manager.get("change_sms_number",map){ response ->
            Log.e("Response is " , "--"+ response)
            try {
                val jsonObj = JSONObject(response)
                val outcome = jsonObj.getString("msg")
                // Only an exact `msg` of `success` counts; any other value, including a different
                // letter case, maps to FAILURE.
                if(outcome == "success"){
                    completion(APIState.SUCCESS)
                }
                else{
                    completion(APIState.FAILURE)
                }
            }
            catch (e:Exception) {
                e.printStackTrace()
                completion(APIState.FAILURE)
            }
        }
    }


}
