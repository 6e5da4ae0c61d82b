/*
 * Builds the teacher More tab. onCreateView inflates the layout and calls init, which captures the
 * context and activity and finds the RecyclerView. setUpRecyclerView then puts a profile cell
 * first, fills moreModel with fixed entries, adds one TeacherMoreViewCell per entry, and starts
 * the list animation.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TeacherMoreTabFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private var adapter = GroupAdapter<ViewHolder>()
    private lateinit var act: Activity
    private lateinit var ctx: Context
    /**
     * Filled only by populateData, which appends without clearing the list first.
     */
    private var moreModel: ArrayList<TeacherMoreModel> = ArrayList()


    companion object {
        fun newInstance(): TeacherMoreTabFragment {
            return TeacherMoreTabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.teacher_more_frag_layout, container, false)
        init(view)
        return view
    }

    /**
     * If context or activity is null, init returns early and setUpRecyclerView never runs, leaving
     * the list empty.
     */
    private fun init(view: View?) {
        if (view != null) {
            this.ctx = context ?: return
            this.act = activity ?: return

            this.recyclerView = view.findViewById(R.id.teacher_more_frag_recyclerView)
        }
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this.ctx)
        recyclerView.adapter = adapter
        adapter.clear()
        moreModel.clear()
        // Added before the menu entries, so the profile cell always sits at position 0.
        adapter.add(ViewProfileCell(ctx))
        populateData()

        // With the eight fixed entries, this adds eight cells after the profile cell, nine rows in
        // all.
        if (moreModel.size != 0) {
            for (model in moreModel) {
                adapter.add(TeacherMoreViewCell(ctx, model))
            }
        }
        // Runs after every item is added, so the animation covers the whole list.
        Helpers.runAnimation(recyclerView)
    }

    private fun populateData() {
        // Insertion order is the on-screen order. TeacherMoreViewCell matches these label strings
        // exactly, so a renamed label changes what a tap does.
        moreModel.add(TeacherMoreModel("Timetable",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Parent Teacher Interaction",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Gallery",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Calendar",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Homework",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Notice",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("News",R.drawable.ic_timetable))
        moreModel.add(TeacherMoreModel("Logout",R.drawable.ic_timetable))

    }


}
