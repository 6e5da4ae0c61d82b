/*
 * Gives subclasses a shared frame: a title bar with a back button around their own layout, plus
 * one progress dialog. The override of setContentView is what fills the lateinit fields. A
 * subclass must therefore call it before any title, back-button or dialog method, or that method
 * throws UninitializedPropertyAccessException.
 */
package com.galmelio.dps_kolar.NewUpdate

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.kaopiz.kprogresshud.KProgressHUD
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.R

abstract class BaseActivity : AppCompatActivity() {
    lateinit var mTextViewScreenTitle: TextView
    lateinit var mImageButtonBack: ImageButton
    lateinit var dialog :KProgressHUD

    // Inflates the given layout into the container of the shared base layout.
    override fun setContentView(layoutResID: Int) {
        val fullView = layoutInflater.inflate(R.layout.activity_base, null) as CoordinatorLayout
        val activityContainer = fullView.findViewById(R.id.layout_container) as FrameLayout
        mTextViewScreenTitle = fullView.findViewById(R.id.text_screen_title)
        mImageButtonBack = fullView.findViewById(R.id.image_back_button)
        dialog = Helpers.showDialog(this,applicationContext,"Loading..")

        // The child layout is attached inside layout_container before the combined tree is passed
        // to the superclass.
        layoutInflater.inflate(layoutResID, activityContainer, true)
        super.setContentView(fullView)
    }

    fun setScreenTitle(resId: Int) {
        mTextViewScreenTitle.text = getString(resId)
    }

    fun setScreenTitle(title: String) {
        mTextViewScreenTitle.text = title
    }

    val backButton: ImageButton get() = mImageButtonBack

    /**
     * The isShowing check stops repeated calls from showing the dialog again, and
     * dismissProgressDialog is guarded the same way.
     */
    fun showProgressDialog(){
        if (!dialog.isShowing){
            dialog.show()
        }
    }

    fun dismissProgressDialog(){
        if (dialog.isShowing){
            dialog.dismiss()
        }
    }
}
