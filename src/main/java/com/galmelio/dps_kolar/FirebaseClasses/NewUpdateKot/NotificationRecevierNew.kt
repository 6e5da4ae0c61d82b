/*
 * The broadcast that FirebaseInstaceClass addresses to a push message, with the extras
 * "notification_id" (the message's "moduledata") and "notification_type" (its title). On receipt
 * it opens the screen for that module, as the notification's own tap does: a "Notice Added"
 * opens the notice, a "Practicework Added" the practice work, each with the id also under
 * "moduledata", which tells those screens that they were opened from a notification. Any other
 * type opens nothing.
 */
package com.galmelio.dps_kolar.FirebaseClasses.NewUpdateKot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.Notice.NoticeDetailUpdatedActivity
import com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.PracticeWorkActivity.PracticeworkDetail

class NotificationRecevierNew : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("notification_id")
        val type = intent.getStringExtra("notification_type")
        Log.e(NotificationRecevierNew::class.java.simpleName, "id is : $id of Type : $type")

        val screen = when (type) {
            "Notice Added" -> Intent(context, NoticeDetailUpdatedActivity::class.java).putExtra("notice_id", id)
            "Practicework Added" -> Intent(context, PracticeworkDetail::class.java).putExtra("pw_id", id)
            else -> return
        }.putExtra("moduledata", id)
        // A receiver has no task of its own, so the screen starts in a new one.
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(screen)
    }
}
