/*
 * Exercises the student dashboard's bottom tabs and menu for a signed-in student. The tests cover
 * signing out, the home feed and its tiles, the notifications list, the More tab's report mail,
 * About us and Contact us, and the profile with its avatar picker. Each test signs in afresh and
 * switches tabs with openTab on the shared bar id. Because tab contents arrive later, a test waits
 * with waitUntil for a known text before reading allTexts. Started screens are checked through
 * nextStartedActivity, which takes each intent in turn, so each check directly follows its tap.
 */
package com.galmelio.dps_kolar.NewUpdate.StudentDashboard.Activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Login.LoginUpdateActivity
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.allTexts
import com.galmelio.dps_kolar.dayShown
import com.galmelio.dps_kolar.next
import com.galmelio.dps_kolar.openTab
import com.galmelio.dps_kolar.signIn
import com.galmelio.dps_kolar.standInLog
import com.galmelio.dps_kolar.tallTexts
import com.galmelio.dps_kolar.tap
import com.galmelio.dps_kolar.tapTile
import com.galmelio.dps_kolar.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StudentMainDashboardTest {
    /**
     * Bottom navigation view id shared by every openTab call in this class.
     */
    private val bar = R.id.student_dashboard_bottom_nav_view

    @Test
    fun signingOutGoesBackToTheLoginFormAndClearsTheUserType() {
        val dashboard = signIn("ananya", "ananya123")
        // Clicks the logout item of the options menu through the activity's shadow.
        shadowOf(dashboard).clickMenuItem(R.id.logout_btn_main_menu)
        val login = next(dashboard)
        assertTrue(login is LoginUpdateActivity)
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so Back cannot return to the dashboard after
        // signing out.
        assertTrue(login.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // After sign-out the stored user type reads as the string "null".
        assertEquals("null", Helpers.getSharePrefs(login, Constant.USER_TYPE))
        // The last logout request must carry the signed-in student's user id.
        assertTrue(standInLog().last { it.startsWith("GET logout") }.contains("user_id=1001"))
    }

    @Test
    fun homeTabShowsTheDaysFeedAndEachTileOpensItsScreen() {
        val dashboard = signIn("ananya", "ananya123")
        // Waits for both the Poll tile and the practice work title before checking any of the
        // feed.
        waitUntil { allTexts(dashboard).containsAll(listOf("Poll", "Fractions worksheet")) }
        val shown = allTexts(dashboard)
        assertTrue(shown.toString(), shown.containsAll(listOf("My favourite festival", "Library books due", "New library wing", "Today's Attendance")))
        assertFalse(shown.contains("Parts of a plant")) // given twelve days ago
        // both seeded banners, ananya present today and absent yesterday (Sundays are holidays)
        assertEquals(2, dashboard.findViewById<RecyclerView>(R.id.banner_recyclerView).adapter!!.itemCount)
        val sunday = { day: LocalDate -> day.dayOfWeek == DayOfWeek.SUNDAY }
        // Worked from today's date, so the expectation follows the day the test runs. A Sunday
        // today gives H, any other day gives P.
        assertEquals(if (sunday(LocalDate.now())) "H" else "P", dashboard.findViewById<TextView>(R.id.current_attendance_label).text)
        assertEquals(if (sunday(LocalDate.now().minusDays(1))) "H" else "A", dashboard.findViewById<TextView>(R.id.yesterday_attendance_label).text)

        // Maps each tile label to the simple class name of the screen it must start.
        val screens = mapOf("Exam" to "ExamMainActivity", "Fees" to "FeesUpdatedActivity", "Medical" to "MedicalActivity",
            "Timetable" to "TimetableActivity", "P.W" to "PracticeWorkActivity", "Notice" to "NoticeListUpdatedActivity",
            "News" to "NewsListUpdatedActivity", "Anecdote Report" to "AnecdoteReportActivity", "Events" to "EventListActivity",
            "Gallery" to "GalleryNewFolderActivity", "Library" to "LibraryMainActivity", "Leave" to "LeaveUpdatedActivity",
            "Assignment" to "AssignmentMainActivity", "Calendar" to "CalendarActivity", "Poll" to "PollListActivity")
        for ((tile, screen) in screens) {
            tapTile(dashboard, tile)
            // The tile label is the failure message. substringAfterLast drops the package, so only
            // the simple class name is compared.
            assertEquals(tile, screen, shadowOf(dashboard).nextStartedActivity.component!!.className.substringAfterLast('.'))
        }
    }

    @Test
    fun notificationsTabListsWhatWasSentAndEachRowOpensItsScreen() {
        val dashboard = signIn("ananya", "ananya123")
        openTab(dashboard, bar, R.id.bottom_nav_assess)
        // Waits for the practice work row before the notifications list is read.
        waitUntil { allTexts(dashboard).contains("Mathematics: Fractions worksheet") }
        val shown = allTexts(dashboard)
        assertTrue(shown.toString(), shown.containsAll(listOf("Annual Day on Saturday", "Category : Medical", "Added on : ${dayShown(0)}")))
        assertFalse(shown.contains("Parent-teacher meeting")) // a notice for parents only

        // Each triple holds a row title, the simple name of the screen it must open, and the extra
        // key that must carry the item id. The medical row passes no key, so only its screen is
        // checked.
        val rows = listOf(Triple("Annual Day on Saturday", "NoticeDetailUpdatedActivity", "notice_id"),
            Triple("Mathematics: Fractions worksheet", "PracticeworkDetail", "pw_id"),
            Triple("Visited the medical room: mild fever, rested an hour", "MedicalActivity", null))
        for ((title, screen, key) in rows) {
            tap(dashboard, title)
            val started = shadowOf(dashboard).nextStartedActivity
            assertEquals(screen, started.component!!.className.substringAfterLast('.'))
            // The practice work row must pass pw_id 701, and the notice row notice_id 901.
            if (key != null) assertEquals(if (key == "pw_id") "701" else "901", started.getStringExtra(key))
        }
    }

    @Test
    fun moreTabSendsTheReportMail() {
        val dashboard = signIn("ananya", "ananya123")
        openTab(dashboard, bar, R.id.bottom_nav_mor)
        assertFalse(allTexts(dashboard).contains("Change student")) // for parents only
        tap(dashboard, "Report a problem")
        // The report goes through a chooser, so the mail itself is the chooser's EXTRA_INTENT.
        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("reports@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("School Portal Android application Report", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the presence of an app version line in the body is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("APP Version"))
    }

    @Test
    fun aboutUsAndContactUsShowTheSchoolAndCallOrMailIt() {
        val dashboard = signIn("ananya", "ananya123")
        openTab(dashboard, bar, R.id.bottom_nav_mor)
        tap(dashboard, "About us")
        // next() gives the About us screen that the tap started, and its texts are read from every
        // view.
        val about = allTexts(next(dashboard))
        assertTrue(about.toString(), about.containsAll(listOf("Dr .Kavita Sen", "P: 9845000401", "E: principal@school.example", "Shri .Ramesh Gowda")))

        // The dashboard still shows the More tab, so Contact us is tapped there right after About
        // us.
        tap(dashboard, "Contact us")
        val contact = next(dashboard)
        assertTrue(allTexts(contact).containsAll(listOf("Green Valley Public School", "Dr. Kavita Sen", "12 Lake Road, Kolar 563101", "School Portal")))
        // Tapping the phone text must start a direct call to that number. Tapping the mail text
        // starts a chooser whose mail names the app and the student's id in its subject.
        tap(contact, "+91 8152 220011")
        val call = shadowOf(contact).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals(Uri.parse("tel:+91 8152 220011"), call.data)
        tap(contact, "office@school.example")
        val mail = shadowOf(contact).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("office@school.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("From app : School Portal | id : 1001", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun studentProfileShowsTheProfileAndTakesAnAvatarFromTheList() {
        val dashboard = signIn("ananya", "ananya123")
        openTab(dashboard, bar, R.id.bottom_nav_profile)
        waitUntil { allTexts(dashboard).contains("Meera Iyer") }
        val shown = allTexts(dashboard)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ananya Rao", "VI - A", "Scholar ID : 1001", "ananya", "Suresh Rao",
            "Priya Rao", "9845000102", "4 Temple Street", "2014-03-12")))

        // Opens the avatar picker, which is read back through ShadowDialog.getLatestDialog.
        dashboard.findViewById<View>(R.id.changeAvatarFABButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        tallTexts(dialog.window!!.decorView)
        val avatars = dialog.findViewById<RecyclerView>(R.id.avatar_recyclerView)
        assertEquals(14, avatars.adapter!!.itemCount)
        // Position 2 is the third avatar, so the stored photo must end in avatar3. Choosing one
        // also closes the dialog.
        avatars.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("http://school-media.example/pixel_panel/uploads/user_photo/avatar3.png", Helpers.getSharePrefs(dashboard, Constant.PHOTO))
        // the picker opens a second time too
        dashboard.findViewById<View>(R.id.changeAvatarFABButton).performClick()
        // The newest dialog must be showing, so the picker still opens after a choice.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
