/*
 * Lists poll options as tappable rows and uses the answer string to choose between two modes.
 * While answer is "NULL", tapping a row stores its position, redraws every row, and reports the
 * highlighted option's text to PollInterface. Otherwise only the row whose text equals answer gets
 * the selected_answer drawable.
 */
package com.galmelio.dps_kolar.NewUpdate.Adapters.PollAdapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Interfaces.PollInterface
import com.galmelio.dps_kolar.R

class OptionsAdapter(private val options: Array<String>, val context: Context,val answer:String,private val pollInterface: PollInterface) : RecyclerView.Adapter<OptionsAdapter.CustomViewHolder>() {
    /**
     * Holds the position of the highlighted row, where -1 means no row is highlighted. Only one
     * row can be highlighted at a time.
     */
    private var rowIndex = -1

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val option :TextView = view.findViewById(R.id.option_cell_text)
        val layout : ConstraintLayout = view.findViewById(R.id.poll_option_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cell = layoutInflater.inflate(R.layout.simple_option_text_cell,parent,false)
        return  CustomViewHolder(cell)
    }

    override fun getItemCount(): Int {
        return  options.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.option.text = options[position]

        holder.layout.setOnClickListener {
            rowIndex = position
            // Rebinding every row is what clears the previous highlight. The click listener is set
            // in both modes, but in answered mode the change in rowIndex has no visible effect.
            notifyDataSetChanged()
        }

        // "NULL" means the poll has not been answered yet, so the options are selectable
        if (answer == "NULL") {
            if(rowIndex == position) {
                holder.layout.setBackgroundColor(context.resources.getColor(R.color.seprator_color))
                // This runs during binding, so selectedAnswer fires again each time the
                // highlighted row is rebound (for example after scrolling), not only on a tap.
                pollInterface.selectedAnswer(options[position])
            }

            else
                holder.layout.setBackgroundColor(Color.WHITE)

        }else {
            // The match is an exact, case-sensitive string comparison. If no option equals answer,
            // no row is marked.
            if (answer == options[position])
                holder.layout.background = context.resources.getDrawable(R.drawable.selected_answer)
            else
                holder.layout.background = null
        }

    }

}
