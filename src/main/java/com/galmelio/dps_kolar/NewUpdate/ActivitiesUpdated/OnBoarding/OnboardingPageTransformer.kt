/*
 * Animates onboarding pages while a ViewPager scrolls: the title and description slide faster than
 * the page, and the image shrinks and fades.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.OnBoarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.galmelio.dps_kolar.R

import kotlin.math.abs

class OnboardingPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.tag as Int
        val pageTranslationX = page.width * position

        val absPosition = abs(position)
        // Pages fully off screen (at or beyond ±1) and a page resting at exactly 0 are left
        // untouched.
        if (position <= -1.0f || position >= 1.0f) {
        } else if (position == 0.0f) {
        } else {
            // condition position > -1.0f && position < 0.0f || position > 0.0f && position < 1.0f
            // which means the page is in range(-1,0) or range(0,1) i.e currently visible page
            val onBoardLabel1 = page.findViewById<TextView>(R.id.onBoard_label_1)
            val onBoardDescLabel1 = page.findViewById<TextView>(R.id.onBoard_desc_label_1)

            // Labels move 1.2 times the page offset; on a 400 px page at position 0.5 they shift
            // 240 instead of 200.
            onBoardLabel1.translationX = pageTranslationX*1.2f
            onBoardDescLabel1.translationX = pageTranslationX*1.2f
            val onBoardImage1 = page.findViewById<ImageView>(R.id.onBoard_image1)
            onBoardImage1?.apply {
                // Scale and alpha fall twice as fast as the page moves: at position 0.25 both are
                // 0.5.
                val scaleFactor = 1 - 2 * absPosition
                scaleX = scaleFactor
                scaleY = scaleFactor
                alpha = scaleFactor
            }
        }
    }
}
