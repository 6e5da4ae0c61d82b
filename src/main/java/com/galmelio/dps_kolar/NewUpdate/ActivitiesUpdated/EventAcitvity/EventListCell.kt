/*
 * Row for one event in the event list, filled from the list that every row shares. It finds its
 * event by its adapter position, loads the photo with Picasso and writes the title, location and
 * formatted date range. A tap opens EventDetailActivity with that event attached.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.NewModels.EventModel.EventListData
import com.galmelio.dps_kolar.R
import com.squareup.picasso.Picasso
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class EventListCell(val dataModel : ArrayList<EventListData>,val context: Context) : Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The adapter position is used as the list index, which holds only while the adapter
        // contains exactly one of these cells per entry, in list order.
        val model = dataModel[position]
        val creator = Picasso.with(context).load(model.photo.ifEmpty { null })
        creator.into(viewHolder.itemView.findViewById<ImageView>(R.id.event_cell_image))
        viewHolder.itemView.findViewById<TextView>(R.id.event_cell_title).text = model.title
        viewHolder.itemView.findViewById<TextView>(R.id.event_cell_location_text).text = "Location : " + model.location
        val firstDate = model.fdate
        val secondDate = model.tdate
        // Both ends are formatted with the same pattern, giving text such as "Time : <from> -
        // <to>".
        val firstFormatedDate = Helpers.customDateFormat(firstDate,EventListActivity.EVENT_DATE_FORMAT)
        val secondFormatedDate = Helpers.customDateFormat(secondDate,EventListActivity.EVENT_DATE_FORMAT)
        viewHolder.itemView.findViewById<TextView>(R.id.event_cell_time_text).text = "Time : $firstFormatedDate - $secondFormatedDate"

        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context,EventDetailActivity::class.java)
            // This putExtra call compiles only because EventListData is Serializable or
            // Parcelable.
            intent.putExtra(EventListActivity.EVENT_MODEL_KEY,model)
            // EventListActivity passes itself as the context, so this starts the detail screen
            // from an activity.
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.event_cell_layout
    }

}
