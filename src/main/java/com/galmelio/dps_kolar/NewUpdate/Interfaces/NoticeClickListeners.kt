package com.galmelio.dps_kolar.NewUpdate.Interfaces

/**
 * Lets a TeacherNoticeCell report a tap, by its position in the list, to TeacherNoticeTabFragment.
 */
interface NoticeClickListeners {
    fun onItemClicked(position: Int)
}
