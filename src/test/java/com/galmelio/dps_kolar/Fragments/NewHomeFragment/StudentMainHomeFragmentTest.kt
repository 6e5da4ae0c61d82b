package com.galmelio.dps_kolar.Fragments.NewHomeFragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.Constant.constant
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.inRowOf
import com.galmelio.dps_kolar.settle
import com.galmelio.dps_kolar.signInOld
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.tapOldTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

/** The old UI's home tab: its banner, feeds and rows of tiles, and the notices and news they lead to. */
@RunWith(RobolectricTestRunner::class)
class StudentMainHomeFragmentTest {
    @Test
    fun aStudentsHomeShowsTheBannerFeedsAndTilesAndOpensTheNotices() {
        val main = signInOld("ananya", "ananya123")
        val shown = allTexts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Day on Saturday", "Science fair winners", "Fractions worksheet",
            "Exam", "Poll", "Transport", "Parent Teacher Interaction", "Canteen", "Houses and Councils", "Website")))
        // the practice work and notices asked for the signed-in student
        assertTrue(standInLog().any { it.startsWith("GET stu_hw_forweek") && it.contains("student_id=1001") })
        assertTrue(standInLog().any { it.startsWith("GET get_notices_list") && it.contains("userid=1001") && it.contains("usertype=Student") })
        // today's and yesterday's attendance (ananya was absent yesterday; Sundays are unmarked)
        val today = LocalDate.now()
        fun day(d: LocalDate) = constant.months[d.monthValue - 1] + " " + d.dayOfMonth + "," + d.year
        fun mark(d: LocalDate, mark: String) = if (d.dayOfWeek == DayOfWeek.SUNDAY) "" else mark
        assertEquals(listOf(day(today), mark(today, "Present"), day(today.minusDays(1)), mark(today.minusDays(1), "Absent")),
            listOf(R.id.current_date_label, R.id.current_attendance_label, R.id.yesterday_date_label2, R.id.yesterday_attendance_label)
                .map { main.findViewById<TextView>(it).text.toString() })
        // the banner row holds the first banner's pictures
        assertEquals(1, main.findViewById<RecyclerView>(R.id.banner_RecyclerView).adapter!!.itemCount)

        // the first notice of the home opens that notice
        tap(main, "Annual Day on Saturday")
        settle(main)
        assertTrue(allTexts(main).toString(), allTexts(main).contains("The Annual Day celebrations begin at 5 pm in the school auditorium. Parents are welcome."))
        main.onBackPressed()
        settle(main)

        // "Show all" under the notices and the Notice tile both open the whole board
        inRowOf(main, "Annual Day on Saturday", R.id.home_notice_adapter_showMore).performClick()
        settle(main)
        assertTrue(allTexts(main).containsAll(listOf("Annual Day on Saturday", "Library books due", "Winter uniform from Monday")))
        main.onBackPressed()
        settle(main)
        tapOldTile(main, "Notice")
        settle(main)
        assertTrue(allTexts(main).contains("Winter uniform from Monday"))
    }
}
