/*
 * A class picker laid out as a two-column grid. onCreate sets the layout, back button and title,
 * then calls init. init finds the RecyclerView and fills the Groupie adapter with
 * SelectTeacherClassItem tiles, each of which opens the subject screen.
 */
package com.galmelio.dps_kolar.NewUpdate.teacher.activities

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmelio.dps_kolar.NewUpdate.BaseActivity
import com.galmelio.dps_kolar.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class TeacherSelectClassActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    /**
     * Created along with the activity, so it already exists when setUpRecyclerView attaches it and
     * adds items.
     */
    private var adapter = GroupAdapter<ViewHolder>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_select_class)
        backButton.setOnClickListener {
            finish()
        }
        setScreenTitle("Select Class")
        init()
    }

    private fun init() {
        // This lookup must follow setContentView in onCreate, or the view would not be found.
        recyclerView = findViewById(R.id.teacher_select_class_pw_recyclerView)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Adds 100 identical tiles, each given this activity as the context it uses to start the
        // next screen.
        for (i in 0 until 100) {
            adapter.add(SelectTeacherClassItem(this))
        }
    }
}
