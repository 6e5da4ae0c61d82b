/*
 * The subject picker opened from a class tile, laid out as a two-column grid. onCreate sets the
 * layout, title and back button, then calls init. init finds the RecyclerView and fills the
 * Groupie adapter with SelectSubjectItem tiles.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.activities

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TeacherSelectSubjectActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    private var adapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_select_subject)
        setScreenTitle("Select Subject")
        backButton.setOnClickListener {
            finish()
        }
        init()
    }

    private fun init() {
        // This lookup relies on setContentView having run earlier in onCreate.
        recyclerView = findViewById(R.id.select_teacher_pw_select_subject_recyclerView)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 2)

        // Adds 100 identical SelectSubjectItem tiles, so the grid shows 50 rows of two.
        for (i in 0 until 100) {
            adapter.add(SelectSubjectItem(this))
        }
    }
}
