/*
 * Empty teacher profile tab fragment, created through newInstance with no arguments.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import androidx.fragment.app.Fragment

class TeacherProfileTabFragment: Fragment() {

    companion object{
        fun newInstance() : TeacherProfileTabFragment {
            return TeacherProfileTabFragment()
        }
    }

}
