/*
 * Empty teacher PTI tab fragment, created through newInstance with no arguments.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import androidx.fragment.app.Fragment

class TeacherPtiTabFragment: Fragment() {

    companion object{
        fun newInstance() : TeacherPtiTabFragment {
            return TeacherPtiTabFragment()
        }
    }

}
