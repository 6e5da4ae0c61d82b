/*
 * Supplies a ViewPager with exactly three onboarding pages, each an OnboardingFragment built from
 * its own index.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.OnBoarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnBoardingAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {



    /**
     * Each position goes to newInstance with its own index, so pages differ only by that index.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> OnboardingFragment.newInstance(position)
            1 -> OnboardingFragment.newInstance(position)
            2 -> OnboardingFragment.newInstance(position)
            else -> OnboardingFragment.newInstance(position)
        }

    }

    override fun getCount(): Int {
        return 3
    }


}
