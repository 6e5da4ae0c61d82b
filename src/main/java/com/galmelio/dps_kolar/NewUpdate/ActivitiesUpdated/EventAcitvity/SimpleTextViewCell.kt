/*
 * Groupie row that shows a paragraph whose text is parsed as HTML before display.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.EventAcitvity

import android.text.Html
import android.widget.TextView
import com.galmelio.dps_kolar.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SimpleTextViewCell(val title : String) : Item<ViewHolder>(){

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Markup in title renders as styling rather than literal tags, e.g. "<b>Note</b>" shows a
        // bold "Note".
        viewHolder.itemView.findViewById<TextView>(R.id.simple_title_para_id).text = Html.fromHtml(title)
    }

    override fun getLayout(): Int = R.layout.simple_text_view_cell
}
