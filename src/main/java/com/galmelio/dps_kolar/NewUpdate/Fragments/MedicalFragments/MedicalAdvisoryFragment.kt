/*
 * Shows a medical advisory text and its update date, both read from the fragment arguments under
 * "adivice" and "advice_date". init runs from onCreateView, binds the two TextViews, formats the
 * date when one is present and writes both texts.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.MedicalFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

class MedicalAdvisoryFragment : Fragment() {

    companion object {
        fun newInstance(): MedicalAdvisoryFragment = MedicalAdvisoryFragment()
    }

    lateinit var adviceText: TextView
    lateinit var adviceDate: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.medical_advisory_fragment_layout, container, false)
        init(view)
        return view
    }



    private fun init(view: View?) {

        view?.let {

            // These empty defaults remain when no arguments bundle was set.
            var advice_text : String? = ""
            var advice_date : String? = ""

            val bundle = arguments

            if (bundle != null) {

                // The key is spelled "adivice" and must match the key the caller used when it put
                // the text in the bundle.
                advice_text = bundle.getString("adivice")
                advice_date = bundle.getString("advice_date")
            }

            adviceText = view.findViewById(R.id.advisory_text)
            adviceDate = it.findViewById(R.id.advisory_date_new)

            // A null or empty date skips this, so the date view keeps the text from its layout.
            if (!advice_date.isNullOrEmpty()) {
              // The raw date is passed with the pattern "yyyy-MM-dd", and the result is shown
              // after "Updated on : ".
              val dt =  Helpers.customDateFormat(advice_date.toString(), "yyyy-MM-dd")
                adviceDate.text = "Updated on : $dt"
            }

            // If the bundle lacks the key, advice_text is null and toString() gives the text
            // "null".
            adviceText.text = advice_text.toString()
        }
    }
}
