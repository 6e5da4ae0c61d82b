/*
 * Fetches a student's weekly timetable from the server, stores it day by day in TimetableModel,
 * and draws it as four TableLayouts: day headers, a subject grid, lecture labels and a single
 * "LECTURES" heading. callAPI picks the student id from shared preferences according to the user
 * type. fetchTimetable parses the JSON and fills the model's parallel lists in Monday-to-Saturday
 * order. On success the tables are built in a fixed order, because each later table sizes its
 * cells against one that is already filled. compareWidth and compareHeight measure cells at their
 * natural size and copy the larger size across tables so that columns and rows line up, while the
 * subject and lecture scroll views mirror each other's position.
 */
package com.galmelio.dps_kolar.NewUpdate.ActivitiesUpdated.TimetableActivity

import android.annotation.TargetApi
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.Bean.MainBean
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.APIState
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.TimetableModel

import org.json.JSONArray

class TimetableActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    /**
     * Tag for the debug logs that compareWidth and compareHeight write only when MainBean.logShow
     * is true.
     */
    private val TAG = TimetableActivity::class.java.getSimpleName()

    /**
     * headerTable receives the day-name row, lectureTable one row per lecture label, subjectTable
     * the lecture-by-day grid, and lectureHeaderTable the single heading cell above the lecture
     * column.
     */
    private lateinit var headerTable:TableLayout
    private lateinit var lectureTable:TableLayout
    private lateinit var subjectTable:TableLayout
    private lateinit var lectureHeaderTable:TableLayout
    /**
     * Assigned only in initTableHeader, so it must not be read before the API call has succeeded.
     */
    private lateinit var headerRow: TableRow
    /**
     * These two scroll views are linked in initScrolls so the subject grid and the lecture labels
     * move together vertically.
     */
    private lateinit var subjectScroll:ScrollView
    private lateinit var lectureScroll:ScrollView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timetable)

        // init runs after setContentView because every findViewById in it reads the layout
        // inflated there.
        init()
    }


    private fun init() {
        toolbar = findViewById(R.id.timetable_toolbar) as Toolbar
        headerTable = findViewById(R.id.timetable_header) as TableLayout
        lectureTable = findViewById(R.id.timetable_lectures) as TableLayout
        subjectTable = findViewById(R.id.timetable_subj) as TableLayout
        lectureHeaderTable = findViewById(R.id.lect_head_table) as TableLayout

        subjectScroll = findViewById(R.id.subject_scroll) as ScrollView
        lectureScroll = findViewById(R.id.lecture_scroll) as ScrollView


        setSupportActionBar(toolbar)
        // The timetable is always shown in landscape, regardless of how the device is rotated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // The scroll listeners are attached before any rows exist, so they are already in place
        // once the tables fill in after the asynchronous fetch.
        initScrolls()
        callAPI()
    }

    // Keeps the subject and lecture columns scrolled in sync
    @TargetApi(Build.VERSION_CODES.M)
    private fun initScrolls() {
        // Each listener moves the other view to the same offsets; View.scrollTo does nothing when
        // the position is unchanged, so the echoed call stops there instead of bouncing back and
        // forth.
        subjectScroll.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
            lectureScroll.scrollTo(scrollX,scrollY)
        }

        lectureScroll.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
            subjectScroll.scrollTo(scrollX,scrollY)
        }
    }

    private fun callAPI() {
        if (Helpers.isInternetConnection(applicationContext)) {

            var check = Helpers.getSharePrefs(applicationContext, Constant.USER_TYPE)
            var studentID = ""
            // If the stored user type is neither student nor parent, studentID stays empty and the
            // request is still sent with an empty value.
            when (check) {
                Constant.STUDENT_USER -> {
                    studentID = Helpers.getSharePrefs(applicationContext, Constant.LOGIN_USER_ID)
                }

                Constant.PARENT_USER -> {
                    studentID = Helpers.getSharePrefs(applicationContext, Constant.STUDENT_ID)

                }
            }

            // Tables are built only when the fetch reports success; on failure nothing is drawn
            // and no message is shown.
            fetchTimetable(studentID) { state: APIState ->
                if (state.result) {

                    // The order matters: the header widths and lecture heights are matched against
                    // subjectTable, and the lecture heading width against lectureTable, so each
                    // table must already hold rows when the next one measures it.
                    initTableSubject()
                    initTableHeader()
                    initTableLecture()
                    initLectHeader()
                }
            }

        } else {
            // Without a connection no request is made and the tables stay empty.
            Helpers.showInternetSnackBar(this)
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun initLectHeader() {
        // Builds one row holding the "LECTURES" cell, then matches its width to column 0 of
        // lectureTable so the heading sits exactly above the lecture labels.
        var newRow = TableRow(applicationContext)
        newRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT)

        val headerTexts = TextView(applicationContext)
        headerTexts.setTextColor(resources.getColor(R.color.text_color))
        headerTexts.setText("LECTURES")
        headerTexts.gravity = Gravity.CENTER
        headerTexts.background = resources.getDrawable(R.drawable.table_divider)
        headerTexts.setPadding(20, 10, 20, 10)
        // getDimension returns pixels as a float; toInt drops the fraction before the value is
        // assigned as the text size.
        headerTexts.textSize = resources.getDimension(R.dimen.time_table_head_size).toInt().toFloat()
        headerTexts.typeface = Typeface.DEFAULT_BOLD
        newRow.addView(headerTexts)
        compareWidth(0,newRow,lectureTable)

        lectureHeaderTable.addView(newRow)
    }


    /**
     * Builds the lecture labels from Monday's list (index 0) only, so the number of grid rows is
     * Monday's lecture count.
     */
    private fun getTableLectures(): ArrayList<String> {
        var list = ArrayList<String>()

        val count = TimetableModel.lectureArray[0].size
        for (obj in 0 until count) {
            // Positions where Monday's subject is "Lunch" get an empty label. For example, Monday
            // subjects [Math, Lunch, Art] with lectures [1, 2, 3] yield labels ["1", "", "3"].
            if(TimetableModel.subjectsArray[0][obj] == "Lunch") {
                list.add("")
            }else {
                list.add(TimetableModel.lectureArray[0][obj])
            }
        }

        return list
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun initTableLecture() {
        val tableList = getTableLectures()
        // Each label gets its own row, so row j of lectureTable corresponds to row j of
        // subjectTable.
        for ((j, obj) in tableList.withIndex()) {
            val newRow = TableRow(applicationContext)
            newRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT)

            val lectureTexts = TextView(applicationContext)
            lectureTexts.text = tableList[j]
            lectureTexts.gravity = Gravity.CENTER
            lectureTexts.setPadding(20, 10, 20, 10)
            lectureTexts.tag = j
            newRow.addView(lectureTexts)

            lectureTexts.textSize = resources.getDimension(R.dimen.time_table_lecture_size).toInt().toFloat()

            // Even rows use table_divider5 and odd rows table_divider, giving alternating row
            // backgrounds; the text colour is the same for both.
            when (j % 2) {
                0 -> {

                    lectureTexts.background = resources.getDrawable(R.drawable.table_divider5)
                    lectureTexts.setTextColor(resources.getColor(R.color.text_color))
                }

                1 -> {
                    lectureTexts.background = resources.getDrawable(R.drawable.table_divider)
                    lectureTexts.setTextColor(resources.getColor(R.color.text_color))
                }
            }

            // Aligns this label row's height with subject row j so the two side-by-side tables
            // stay level; subjectTable must already contain at least j + 1 rows.
            compareHeight(j, newRow, subjectTable)

            lectureTable.addView(newRow)
        }
    }


    /**
     * The six names follow the same order in which fetchTimetable appends the days, so header cell
     * i sits above grid column i.
     */
    private fun getTableHeader(): ArrayList<String> {
        var list = ArrayList<String>()

        list.add("MONDAY")
        list.add("TUESDAY")
        list.add("WEDNESDAY")
        list.add("THURSDAY")
        list.add("FRIDAY")
        list.add("SATURDAY")

        return list
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun initTableHeader() {
        val headerList = getTableHeader()
        headerRow = TableRow(applicationContext)
        headerRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT)
        for (i in 0..headerList.size - 1) {
            val headerTexts = TextView(applicationContext)
            headerTexts.text = headerList[i]
            headerTexts.gravity = Gravity.CENTER
            headerTexts.background = resources.getDrawable(R.drawable.table_divider)
            headerTexts.setPadding(20, 10, 20, 10)
            headerTexts.tag = i
            headerTexts.textSize = resources.getDimension(R.dimen.time_table_head_size).toInt().toFloat()
            headerTexts.typeface = Typeface.DEFAULT_BOLD

            // Days cycle through four styles by index mod 4: MONDAY to THURSDAY use styles 0 to 3,
            // then FRIDAY and SATURDAY reuse styles 0 and 1, the same mapping used for the subject
            // cells.
            when (i % 4) {
                0 -> {
                    headerTexts.background = resources.getDrawable(R.drawable.table_divider1)
                    headerTexts.setTextColor(resources.getColor(R.color.materialred))
                }

                1 -> {
                    headerTexts.background = resources.getDrawable(R.drawable.table_divide2)
                    headerTexts.setTextColor(resources.getColor(R.color.btn_blue_text))
                }

                2 -> {
                    headerTexts.background = resources.getDrawable(R.drawable.table_divide3)
                    headerTexts.setTextColor(resources.getColor(R.color.materialgreen))
                }

                3 -> {
                    headerTexts.background = resources.getDrawable(R.drawable.table_divider4)
                    headerTexts.setTextColor(resources.getColor(R.color.material_orange))
                }
            }

            headerRow.addView(headerTexts)


            // Called after each cell is added, because compareWidth reads child i of headerRow; it
            // widens either this header cell or subject column i so both share one width.
            compareWidth(i, headerRow, subjectTable)
        }



        headerTable.addView(headerRow)
    }

    // Transposes the per-day subject lists into per-lecture rows
    private fun getTableSubject(): ArrayList<ArrayList<String>> {
        var listV = ArrayList<ArrayList<String>>()
        var listH: ArrayList<String>


        // rowCount is the number of days appended (six after a successful fetch), and colCount is
        // Monday's entry count. A day with fewer entries gets empty cells for the lectures it
        // lacks.
        val rowCount = TimetableModel.subjectsArray.size
        val colCount = TimetableModel.subjectsArray[0].size
        // Example: Monday [Math, Eng] and Tuesday [Sci, Hist] become [[Math, Sci], [Eng, Hist]],
        // so outer index i is the lecture and inner index j is the day.
        for (i in 0 until colCount) {
            listH = ArrayList()
            for (j in 0 until rowCount) {
                listH.add(TimetableModel.subjectsArray[j].getOrElse(i) { "" })
            }
            listV.add(listH)
        }

        return listV
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun initTableSubject() {
        val tableList = getTableSubject()
        for ((j, obj) in tableList.withIndex()) {
            // Each inner list is one grid row; its position i is the day column that the header
            // and the style cycle below rely on.
            val tableColumn = tableList[j] as ArrayList<String>
            val newRow = TableRow(applicationContext)
            newRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT)
            for ((i, obj) in (0..tableColumn.size - 1).withIndex()) {
                val subjTexts = TextView(applicationContext)
                subjTexts.text = tableColumn[i]

                // Lunch cells get white text on the btn_blue_text colour and all others dark text
                // on white; the when block further down styles only the cells that are not
                // lunch.
                if (tableColumn[i] == "Lunch") {
                    subjTexts.setTextColor(resources.getColor(R.color.white))
                    subjTexts.setBackgroundColor(resources.getColor(R.color.btn_blue_text))
                }else {
                    subjTexts.setTextColor(resources.getColor(R.color.mytransparentblack))
                    subjTexts.setBackgroundColor(resources.getColor(R.color.white))
                }
                subjTexts.gravity = Gravity.CENTER

                subjTexts.textSize = 12F
                subjTexts.textSize = resources.getDimension(R.dimen.time_table_sub_size).toInt().toFloat()
                // The style is chosen by the day index i mod 4, so the cells of one day column
                // share the background drawable of that day's header cell.
                if (tableColumn[i] != "Lunch") when (i % 4) {
                    0 -> {

                        subjTexts.background = resources.getDrawable(R.drawable.table_divider1)
                        subjTexts.setTextColor(resources.getColor(R.color.mytransparentblack))

                    }

                    1 -> {

                        subjTexts.background = resources.getDrawable(R.drawable.table_divide2)
                        subjTexts.setTextColor(resources.getColor(R.color.mytransparentblack))
                    }

                    2 -> {
                        subjTexts.background = resources.getDrawable(R.drawable.table_divide3)
                        subjTexts.setTextColor(resources.getColor(R.color.mytransparentblack))
                    }

                    3 -> {
                        subjTexts.background = resources.getDrawable(R.drawable.table_divider4)
                        subjTexts.setTextColor(resources.getColor(R.color.mytransparentblack))
                    }
                }

                subjTexts.setPadding(20, 10, 20, 10)

                newRow.addView(subjTexts)

            }

            subjectTable.addView(newRow)
        }

    }


    /**
     * Measures child j of forCompar and the widest child j across all rows of fromCompar, then
     * widens the narrower side. Example: a header cell of 180 px against subject cells of at most
     * 120 px sets the last subject row's cell to 180, and a TableLayout column takes its widest
     * cell's width. If the subjects reach 200 px, the header cell is set to 200 instead.
     * fromCompar must hold at least one row, since fromRow is dereferenced with !!.
     */
    private fun compareWidth(j: Int, forCompar: TableRow, fromCompar: TableLayout) {

        var maxWidth: Int = 0
        val tempView = forCompar.getChildAt(j)
        val forWidth = viewWidth(tempView)

        var fromRow: TableRow? = null
        var fromWidth: Int
        // After this loop fromRow refers to the last row of fromCompar, which is the row adjusted
        // when forCompar's cell is wider.
        for (i in 0..fromCompar.childCount - 1) {
            fromRow = fromCompar.getChildAt(i) as TableRow
            fromWidth = viewWidth(fromRow.getChildAt(j))

            if(MainBean.logShow) {
                Log.d(TAG, "$maxWidth - $fromWidth - $forWidth")
            }
            if (maxWidth < fromWidth) {
                maxWidth = fromWidth
            }
        }

        // On a tie the forCompar cell is set to maxWidth, which equals its own width, so nothing
        // visibly changes.
        if (forWidth > maxWidth) {

            val rows = fromRow!!.getChildAt(j)
            rows.layoutParams = TableRow.LayoutParams(forWidth, TableLayout.LayoutParams.MATCH_PARENT)
        } else {

            val rows = forCompar.getChildAt(j)
            rows.layoutParams = TableRow.LayoutParams(maxWidth, TableLayout.LayoutParams.MATCH_PARENT)
        }

    }

    /**
     * Compares the height of the single cell in forCompar with the tallest cell of row k in
     * fromCompar. If the lecture cell is taller, the subject row's first cell receives forHeight
     * as its height, which makes the whole row that tall; otherwise the lecture cell receives
     * maxHeight.
     */
    private fun compareHeight(k: Int, forCompar: TableRow, fromCompar: TableLayout) {

        var maxHeight: Int = 0
        val tempView = forCompar.getChildAt(0)
        val forHeight = viewHeight(tempView)

        var fromRow: TableRow? = null
        var fromHeight: Int

        fromRow = fromCompar.getChildAt(k) as TableRow
        // Calculates which is the max and then assigns the value to maxHeight
        for (i in 0..fromRow.childCount - 1) {
            fromHeight = viewHeight(fromRow.getChildAt(i))
            if(MainBean.logShow) {
                Log.d(TAG, "height : $maxHeight - $fromHeight - $forHeight")
            }
            if (maxHeight < fromHeight) {
                maxHeight = fromHeight
            }
        }

        // To check if the max came from forCompar or from fromCompar
        if (forHeight > maxHeight) {
            val rows = fromRow!!.getChildAt(0)
            rows.layoutParams = TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, forHeight)
        } else {
            val rows = forCompar.getChildAt(0)
            rows.layoutParams = TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, maxHeight)
        }


    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec of size 0, so the view reports its natural
     * unconstrained size rather than its laid-out size; viewWidth below works the same way.
     */
    private fun viewHeight(view: View): Int {
        view.measure(0, 0)
        return view.measuredHeight
    }

    private fun viewWidth(view: View): Int {
        view.measure(0, 0)
        return view.measuredWidth
    }

    /**
     * Requests the timetable for one student and reports SUCCESS or FAILURE through completion
     * once the response has been parsed and the model filled.
     */
    private fun fetchTimetable(studentID:String, completion : (APIState) -> Unit) {
        val serviceVolley = ServiceVolley()
        val apiController = APIController(serviceVolley)
        val strURL = "stu_timetable_ios"
        // The student id is sent as a plain key=value parameter; APIController decides how it is
        // attached to the request.
        val param = "studentID=$studentID"


        apiController.get(strURL, param) { value: String? ->
            var array = JSONArray(value)
            var jobject = array.getJSONObject(0)

            when (jobject.getString("result")) {
                "success" -> {
                    var routineArray = jobject.getJSONArray("routines")

                    // An empty routines array counts as failure, so the callers never build tables
                    // from an empty model.
                    when (routineArray.length()) {
                        0 -> {
                            completion(APIState.FAILURE)
                        }

                        else -> {
                            var monday = JSONArray()
                            var tuesday = JSONArray()
                            var wednesday = JSONArray()
                            var thursday = JSONArray()
                            var friday = JSONArray()
                            var saturday = JSONArray()

                            // Each pass overwrites the six day arrays, so when several routines
                            // arrive only the last one's days are kept. A missing day key makes
                            // getJSONArray throw.
                            for (k in 0 until routineArray.length()) {
                                var routineData = routineArray.getJSONObject(k)
                                monday = routineData.getJSONArray("monday")
                                tuesday = routineData.getJSONArray("tuesday")
                                wednesday = routineData.getJSONArray("wednesday")
                                thursday = routineData.getJSONArray("thursday")
                                friday = routineData.getJSONArray("friday")
                                saturday = routineData.getJSONArray("saturday")
                            }
                            // TimetableModel is read statically and outlives this request, so its
                            // lists are cleared first; otherwise a second fetch would append
                            // another week after the first and index 0 would still be the old
                            // Monday.
                            TimetableModel.lectureArray.clear()
                            TimetableModel.subjectsArray.clear()
                            TimetableModel.teacherArray.clear()
                            TimetableModel.timeArray.clear()

                            // The call order fixes the list indices: 0 is Monday through 5 is
                            // Saturday, which getTableHeader, getTableLectures and getTableSubject
                            // all assume.
                            gettingMonday(monday)
                            gettingTuesday(tuesday)
                            gettingWednesday(wednesday)
                            gettingThursday(thursday)
                            gettingFriday(friday)
                            gettingSaturday(saturday)

                            completion(APIState.SUCCESS)
                        }
                    }

                }

                else ->{
                    completion(APIState.FAILURE)
                }
            }


        }
    }

    /**
     * Reads lecture, subject_name, teacher_name and time from each entry into four parallel lists,
     * so index i in each refers to the same period, then appends one list per field to the model.
     * getString throws if any field is absent. The five methods below do the same for their own
     * day.
     */
    private fun gettingMonday(strValue: JSONArray) {
        var mondayLecture = ArrayList<String>()
        var mondaySubjects = ArrayList<String>()
        var mondayTeacher = ArrayList<String>()
        var mondayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            mondayLecture.add(lectureData.getString("lecture"))
            mondaySubjects.add(lectureData.getString("subject_name"))
            mondayTeacher.add(lectureData.getString("teacher_name"))
            mondayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(mondayLecture)
        TimetableModel.subjectsArray.add(mondaySubjects)
        TimetableModel.teacherArray.add(mondayTeacher)
        TimetableModel.timeArray.add(mondayTime)
    }



    /**
     * Appended second, so Tuesday's lists sit at index 1 of each model list.
     */
    private fun gettingTuesday(strValue: JSONArray) {
        var tuesdayLecture = ArrayList<String>()
        var tuesdaySubjects = ArrayList<String>()
        var tuesdayTeacher = ArrayList<String>()
        var tuesdayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            tuesdayLecture.add(lectureData.getString("lecture"))
            tuesdaySubjects.add(lectureData.getString("subject_name"))
            tuesdayTeacher.add(lectureData.getString("teacher_name"))
            tuesdayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(tuesdayLecture)
        TimetableModel.subjectsArray.add(tuesdaySubjects)
        TimetableModel.teacherArray.add(tuesdayTeacher)
        TimetableModel.timeArray.add(tuesdayTime)

    }


    /**
     * Appended third, at index 2.
     */
    private fun gettingWednesday(strValue: JSONArray) {
        var wednesdayLecture = ArrayList<String>()
        var wednesdaySubjects = ArrayList<String>()
        var wednesdayTeacher = ArrayList<String>()
        var wednesdayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            wednesdayLecture.add(lectureData.getString("lecture"))
            wednesdaySubjects.add(lectureData.getString("subject_name"))
            wednesdayTeacher.add(lectureData.getString("teacher_name"))
            wednesdayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(wednesdayLecture)
        TimetableModel.subjectsArray.add(wednesdaySubjects)
        TimetableModel.teacherArray.add(wednesdayTeacher)
        TimetableModel.timeArray.add(wednesdayTime)

    }


    /**
     * Appended fourth, at index 3.
     */
    private fun gettingThursday(strValue: JSONArray) {
        var thursdayLecture = ArrayList<String>()
        var thursdaySubjects = ArrayList<String>()
        var thursdayTeacher = ArrayList<String>()
        var thursdayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            thursdayLecture.add(lectureData.getString("lecture"))
            thursdaySubjects.add(lectureData.getString("subject_name"))
            thursdayTeacher.add(lectureData.getString("teacher_name"))
            thursdayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(thursdayLecture)
        TimetableModel.subjectsArray.add(thursdaySubjects)
        TimetableModel.teacherArray.add(thursdayTeacher)
        TimetableModel.timeArray.add(thursdayTime)

    }

    /**
     * Appended fifth, at index 4.
     */
    private fun gettingFriday(strValue: JSONArray) {
        var fridayLecture = ArrayList<String>()
        var fridaySubjects = ArrayList<String>()
        var fridayTeacher = ArrayList<String>()
        var fridayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            fridayLecture.add(lectureData.getString("lecture"))
            fridaySubjects.add(lectureData.getString("subject_name"))
            fridayTeacher.add(lectureData.getString("teacher_name"))
            fridayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(fridayLecture)
        TimetableModel.subjectsArray.add(fridaySubjects)
        TimetableModel.teacherArray.add(fridayTeacher)
        TimetableModel.timeArray.add(fridayTime)

    }


    /**
     * Appended last, at index 5, matching the sixth header name.
     */
    private fun gettingSaturday(strValue: JSONArray) {
        var saturdayLecture = ArrayList<String>()
        var saturdaySubjects = ArrayList<String>()
        var saturdayTeacher = ArrayList<String>()
        var saturdayTime = ArrayList<String>()
        for (i in 0..strValue.length() - 1) {
            var lectureData = strValue.getJSONObject(i)
            saturdayLecture.add(lectureData.getString("lecture"))
            saturdaySubjects.add(lectureData.getString("subject_name"))
            saturdayTeacher.add(lectureData.getString("teacher_name"))
            saturdayTime.add(lectureData.getString("time"))
        }
        TimetableModel.lectureArray.add(saturdayLecture)
        TimetableModel.subjectsArray.add(saturdaySubjects)
        TimetableModel.teacherArray.add(saturdayTeacher)
        TimetableModel.timeArray.add(saturdayTime)

    }

    /**
     * Any menu item, including the toolbar's up button, closes the activity before the default
     * handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
