/*
 * Shows the full details of one leave record passed in from the list row. The screen fills in the
 * teacher name, the from–to period, the time the leave was requested, its title, its details text
 * and a status badge. The record arrives as an extra and is stored before any view is filled,
 * because setUpViews reads it through a lateinit field. Status styling uses the same codes,
 * drawables and colours as LeaveCell, so a record looks the same on both screens.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.LeaveActivity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.LeaveModel.Leave
import com.galmelio.dps_kolar.R

class LeaveUpdatedDetailAcitvity : BaseActivity() {

    /**
     * Assigned in onCreate before init runs. Reading it any earlier throws an
     * uninitialized-property exception.
     */
    private lateinit var model: Leave
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_updated_detail_acitvity)
        setScreenTitle("Leave")

        backButton.setOnClickListener {
            finish()
        }
        // The cast to a non-null Leave means this screen must be started with an extra under
        // "leave_model", as LeaveCell does. If the extra is absent, the cast throws and the
        // activity fails to open.
        model = intent.getParcelableExtra<Leave>("leave_model") as Leave
        init()

    }

    private fun init() {
        setUpViews()

    }

    private fun setUpViews() {
        findViewById<TextView>(R.id.leave_detail_teacherName).setText(model.tName)

        val fromdate = Helpers.customDateFormat(model.fdate, "yyyy-MM-dd")
        val toDate = Helpers.customDateFormat(model.tdate, "yyyy-MM-d")
        // The creation timestamp gets its own pattern, which includes the time of day, unlike the
        // two date-only fields above.
        val requestedOn = Helpers.customDateFormat(model.createdate, "yyyy-M-dd hh:mm:ss")

        findViewById<TextView>(R.id.leave_detail_period_text).setText(fromdate + " - " + toDate)
        findViewById<TextView>(R.id.leave_detail_requested_on).setText(requestedOn)

        findViewById<TextView>(R.id.leave_detail_leave_title).setText(model.title)
        findViewById<TextView>(R.id.leave_detail_leave_details).setText(model.details)

        // Only the codes "0", "1" and "2" are styled. Any other status leaves the badge and icon
        // as the layout defines them.
        when (model.status) {
            PENDING -> {
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setBackground(resources.getDrawable(R.drawable.custom_status_button))
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setTextColor(resources.getColor(R.color.transparent_black))
                findViewById<ImageView>(R.id.leave_detail_status_image_button)
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_clock_circular_outline))
            }
            ACCEPTED -> {
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setBackground(resources.getDrawable(R.drawable.green_border_rectangle))
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setTextColor(resources.getColor(R.color.cyan_green))
                findViewById<ImageView>(R.id.leave_detail_status_image_button)
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_check_white_24dp))
            }
            REJECTED -> {
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setBackground(resources.getDrawable(R.drawable.red_border_rectangle))
                findViewById<Button>(R.id.leave_detail_status_button)
                    .setTextColor(resources.getColor(R.color.materialred))
                findViewById<ImageView>(R.id.leave_detail_status_image_button)
                    .setImageDrawable(resources.getDrawable(R.drawable.close))
            }
        }

    }

    /**
     * These mirror LeaveCell's status codes, so a change to one set must also be made in the
     * other.
     */
    companion object {
        const val PENDING: String = "0"
        const val ACCEPTED: String = "1"
        const val REJECTED: String = "2"
    }
}
