/*
 * One page of the onboarding pager. The page's root view is tagged with its position, which
 * OnboardingPageTransformer reads, and shows that page's title, text and picture.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.OnBoarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galmelio.dps_kolar.R

class OnboardingFragment : Fragment() {

    companion object {
        private const val POSITION_KEY = "position"

        private val titles = arrayOf(R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3)
        private val texts = arrayOf(R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3)
        private val images = arrayOf(R.drawable.onboarding_image_1, R.drawable.onboarding_image_2, R.drawable.onboarding_image_3)

        fun newInstance(position: Int): Fragment {
            val fragment = OnboardingFragment()
            fragment.arguments = Bundle().apply { putInt(POSITION_KEY, position) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
        val position = arguments?.getInt(POSITION_KEY) ?: 0
        view.tag = position
        // Positions past the last page show the last page's content.
        val page = position.coerceIn(0, titles.size - 1)
        view.findViewById<TextView>(R.id.onBoard_label_1).setText(titles[page])
        view.findViewById<TextView>(R.id.onBoard_desc_label_1).setText(texts[page])
        view.findViewById<ImageView>(R.id.onBoard_image1).setImageResource(images[page])
        return view
    }
}
