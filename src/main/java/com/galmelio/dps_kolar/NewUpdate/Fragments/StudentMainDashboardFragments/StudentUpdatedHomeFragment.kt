/*
 * Builds a student or parent home screen as one vertical RecyclerView fed by a Groupie
 * GroupAdapter, where each section (banner, notices, news, shortcuts, practice work, attendance,
 * more shortcuts) is one cell added to the shared adapter. On view creation it reads the logged-in
 * user's id and type from shared preferences. callAPI then wipes every model list and the adapter
 * and starts the banner request, passing a closure built from this fragment as its callback. Each
 * fetch parses a JSON array whose first object carries a "result" field, fills its own list, adds
 * one cell on success and then invokes its callback, which lets the next step wait for the
 * previous one. Cells show in the order they are added, and all Volley requests share one lazily
 * created queue that onDestroy stops.
 */
package com.galmelio.dps_kolar.NewUpdate.Fragments.StudentMainDashboardFragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galmelio.dps_kolar.R
import com.galmelio.dps_kolar.NewUpdate.Adapters.AttendanceListCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.BannerAdapter.BannerCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.ExploreMoreListCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.NewsAdapter.NewsListCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.NoticeAdapter.NoticeListCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.OtherMoreListCell
import com.galmelio.dps_kolar.NewUpdate.Adapters.PracticeListCell
import com.galmelio.dps_kolar.NewUpdate.Constants.Constant
import com.galmelio.dps_kolar.NewUpdate.Helpers.Helpers
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.APIController
import com.galmelio.dps_kolar.NewUpdate.Helpers.VolleyAPICall.ServiceVolley
import com.galmelio.dps_kolar.NewUpdate.NewModels.AttendanceModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.BannerModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.ExploreMoreModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.NewsModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.NoticeListModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.OtherMoreModel
import com.galmelio.dps_kolar.NewUpdate.NewModels.PraciceWorkModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class StudentUpdatedHomeFragment : Fragment() {
    /**
     * act and ctx are set in init from the host and are used by every fetch for loaders, cells and
     * preferences; they stay unset if init returns early.
     */
    private lateinit var act: Activity
    internal lateinit var ctx:Context
    lateinit var recyclerView: RecyclerView
    /**
     * A single adapter is shared by all sections, and removeEverything clears it before each
     * reload so that no section appears twice.
     */
    internal val adapter = GroupAdapter<ViewHolder>()
    /**
     * Each list backs exactly one section's cell and is cleared along with the adapter on every
     * reload. bannerModel and practiceWorkModel are also checked for emptiness when deciding how
     * to fill them.
     */
    private val bannerModel = arrayListOf<BannerModel>()
    private val noticeModel = arrayListOf<NoticeListModel>()
    private val newsModel = arrayListOf<NewsModel>()
    private val exploreMoreModel = arrayListOf<ExploreMoreModel>()
    private var practiceWorkModel = arrayListOf<PraciceWorkModel>()
    private val attendanceModel = arrayListOf<AttendanceModel>()
    private val otherMoreModel = arrayListOf<OtherMoreModel>()
    /**
     * These ids are empty until init reads preferences. studentID stays empty for any user type
     * other than student or parent.
     */
    var userID: String = ""
    var userType: String = ""
    var studentID: String = ""
    /**
     * The Lazy handle is kept as well as the delegate so that onDestroy can ask isInitialized()
     * and avoid creating a queue just to stop it. The queue is built on the application context.
     */
    private val requestQueueLazy = lazy { Volley.newRequestQueue(ctx.applicationContext) }
    private val requestQueue: RequestQueue by requestQueueLazy


    companion object {
        fun newInstance() = StudentUpdatedHomeFragment()

        /*SETTINGS*/
        const val DASHBOARD_LOADER = "Setting up Dashboard"
        /**
         * This value is sent as the limit query parameter of the notice request, so the request
         * asks for at most ten notices.
         */
        const val NOTICE_LIMIT = "10"

        /*MODEL KEYS*/
        const val NOTICE_MODEL_KEY =  "notice_model_key"
        const val NEWS_MODEL_KEY = "news_model_key"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it, and init runs before the view is returned,
        // so the requests start as soon as the view exists.
        val root = inflater.inflate(com.galmelio.dps_kolar.R.layout.student_updated_home_fragment, container, false)
        init(root)
        return root
    }

    private fun init(view: View?) {
        view?.let {
            recyclerView = view.findViewById(R.id.home_recycler_view)
            // The elvis return leaves init entirely, not just the let block, so callAPI is skipped
            // when the fragment has no context or activity.
            ctx = this.context ?: return
            act = this.activity ?: return
            userID = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            userType = Helpers.getSharePrefs(ctx, Constant.USER_TYPE)
            // A student's own login id is the student id. For a parent, the child's id is read
            // from the separate STUDENT_ID preference instead.
            if(userType == Constant.STUDENT_USER)
                this.studentID = Helpers.getSharePrefs(ctx, Constant.LOGIN_USER_ID)
            else if(userType == Constant.PARENT_USER)
                this.studentID = Helpers.getSharePrefs(ctx, Constant.STUDENT_ID)
        }
        callAPI()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume follows onCreateView while the requests are still in flight, so
        // noticeModel is empty and no second load starts. On a later return to the screen, with
        // notices already loaded, the whole dashboard is reloaded.
        if (noticeModel.size != 0){
            callAPI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEverything()
        // The queue is stopped only if something created it, which keeps destruction from building
        // a queue that was never used.
        if (requestQueueLazy.isInitialized()) requestQueue.stop()
    }

    /**
     * The adapter is cleared first, so every cell disappears and each list starts empty. A reload
     * then rebuilds every section from fresh responses.
     */
    private fun removeEverything(){
        adapter.clear()
        noticeModel.clear()
        newsModel.clear()
        bannerModel.clear()
        noticeModel.clear()
        newsModel.clear()
        exploreMoreModel.clear()
        practiceWorkModel.clear()
        attendanceModel.clear()
        otherMoreModel.clear()
    }

    private fun callAPI(){
        // Clearing here means a reload starts from an empty adapter, which is what lets the
        // banner's empty-list check pass again.
        removeEverything()
      if (Helpers.isInternetConnection(ctx)){
          // Only the banner request is started here. The closure object is invoked once that
          // request ends, whether it succeeds, fails to parse or fails on the network.
          fetchBannerData(StudentUpdatedHomeFragmentCallAPIClosure(this))
          // The adapter is attached right away with no cells, and cells added by the asynchronous
          // responses appear as they arrive.
          setupRecylerView()
      }else{
          // When offline, nothing is fetched and the adapter, already cleared above, stays empty.
          Helpers.showInternetSnackBar(act)
      }
    }

    private fun setupRecylerView(){
        val layoutManager = LinearLayoutManager(ctx)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }


    /**
     * ABOUT: BANNER DATA FETCH
    */
    private fun fetchBannerData(callback:()->Unit){
        Log.e("URL", "Banner --- > " + "http://www.school-portal.example/portal/webservice/fetch_banner")
        // This loader belongs to the banner request only. It is dismissed in the finally block or
        // in the error listener, so it closes in every outcome.
        val hud = Helpers.showDialog(act,ctx,DASHBOARD_LOADER)
        hud.show()
        val queue: RequestQueue = requestQueue
        val stringRequest = StringRequest(
            Request.Method.GET, "http://www.school-portal.example/portal/webservice/fetch_banner",Response.Listener { stringResponse ->
            Log.e("Response", "Banner --- > $stringResponse")
            try {
                val mainObjec = JSONArray(stringResponse)
                // The expected shape is a JSON array whose first object holds "result" and, on
                // success, a "banners" array. A missing key throws and is caught below, which
                // still dismisses the loader and calls back.
                val responseObj = mainObjec.getJSONObject(0)
                val result = responseObj.getString("result")
                if (result == "success"){
                    val bannerModelArray = responseObj.getJSONArray("banners")
                    // The bannerModel.size == 0 guard keeps a response from adding a second banner
                    // cell while the list is still filled.
                    if (bannerModelArray.length() != 0 && bannerModel.size == 0){
                        var imageUrl = ""
                        var path = ""
                        for (i in 0 until bannerModelArray.length()){
                            val getData = bannerModelArray.getJSONObject(i)
                            imageUrl = getData.getString("image")
                            path = getData.getString("path")
                            // The stored URL is the path and file name joined as-is, so path
                            // "img/" and image "a.png" give "img/a.png". The path must therefore
                            // carry its own trailing separator.
                            bannerModel.add(BannerModel(path+imageUrl))
                        }
                        adapter.add(BannerCell(bannerModel,ctx))
                    }
                }else{
                    Log.e("result", "Banner --- >$result")
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }finally {hud.dismiss(); callback() }

        },
            Response.ErrorListener { error ->
                hud.dismiss()
                Log.e("VolleyError", "DashboardBanner  --- $error")
                // The error listener also calls back, so the next step runs even when the banner
                // request fails.
                callback()
            })
        queue.add(stringRequest)
    }

    /**
     * ABOUT: NOTICE DATA FETCH
     */
    internal fun fetchNoticeListData(callback: () -> Unit){
        // The query is built from the user id and type exactly as they were read from preferences,
        // with no encoding.
        val url = "https://www.school-portal.example/portal/webservice/get_notices_list"+"?userid="+userID+"&usertype="+userType+"&limit="+NOTICE_LIMIT
        Log.e("URL", "Notice --- > $url")
        val hud = Helpers.showDialog(act,ctx,"     ")
        val queue = requestQueue
        val stringRequest = StringRequest(
            Request.Method.GET, url,Response.Listener { s ->
            try {
                Log.e("Response", "Notice --- > $s")
                val array = JSONArray(s)
                val objec: JSONObject = array.getJSONObject(0)
                val result = objec.getString("result")
                // When the result is anything other than success, nothing is added, but the
                // finally block still invokes the callback.
                if (result == "success") {
                    val array1 = objec.getJSONArray("data")
                    if (array1.length() != 0){
                        for (i in 0 until array1.length()) {
                            val onj = array1.getJSONObject(i)
                            val notice_id = onj.getString("noticeID")
                            val notice_title = onj.getString("title")
                            val notice_time = onj.getString("date")
                            // Dates are expected as year-month-day. A month part of "05" gives
                            // date[1].toInt() - 1 = 4, which selects Constant.months[4], and
                            // date[0] is kept as the year. A malformed date throws mid-loop, so no
                            // notice cell is added for the whole response.
                            val date = notice_time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val month = Constant.months[date[1].toInt() - 1]
                            val year1 = date[0]
                            noticeModel.add(NoticeListModel(notice_id, notice_title, month, year1))
                        }
                        // One cell holds every notice, and it is added only after the loop has
                        // finished.
                        adapter.add(NoticeListCell(ctx,noticeModel))
                    }else{
                        // Returning here still runs the finally block, so the callback fires even
                        // when there are no notices.
                        return@Listener
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                callback()
            }
        },
            Response.ErrorListener { error ->
                hud.dismiss()
                Log.e("VolleyError", "Notice  --- $error")
                callback()
            })
        queue.add(stringRequest)
    }


    /**
     *ABOUT: NEWS DATA FETCH
     */
   internal fun fetchNewsListData(callback:()->Unit){
        // News uses the shared queue without a loader. The success, parse-failure and
        // network-error paths all end by invoking the callback.
        val queue: RequestQueue = requestQueue
        val stringRequest = StringRequest(
            Request.Method.GET, "http://www.school-portal.example/portal/webservice/news",Response.Listener { stringResponse ->
            Log.e("Response", "News --- > $stringResponse")
            try {
                val mainObjec = JSONArray(stringResponse)
                val responseObj = mainObjec.getJSONObject(0)
                val result = responseObj.getString("result")
                if (result == "success"){
                    // Each news entry must carry all six keys read below; one missing key aborts
                    // the loop and no news cell is added.
                    val newsArray = responseObj.getJSONArray("news")
                    if (newsArray.length() != 0){
                        for (i in 0 until newsArray.length()){
                            val getData = newsArray.getJSONObject(i)
                            val newsid = getData.getString("newsID")
                            val newsHeadLine = getData.getString("headlines")
                            val newsTitle = getData.getString("title")
                            val newsImageUrl = getData.getString("image")
                            val news = getData.getString("news")
                            val newsTime = getData.getString("added_on")
                            newsModel.add(NewsModel(newsid,newsHeadLine,newsTitle,newsImageUrl,news,newsTime))
                        }
                        // The news cell also receives the activity, alongside the context.
                        adapter.add(NewsListCell(act,ctx,newsModel))
                    }else{
                        return@Listener
                    }
                }
            }catch (ex: Exception){ ex.printStackTrace() }finally {callback()}

        },
             Response.ErrorListener { error ->
                 Log.e("VolleyError", "Dashboard News  --- $error")
                 callback()
            })
        queue.add(stringRequest)
    }

    /**
     * ABOUT: EXPLORE MORE
     */
    internal fun fetchExploreMoreData(){
        // These are static shortcuts, each made of a label, a drawable and a color resource. They
        // are added at once with no request, and unlike the other builders this one takes no
        // callback.
        exploreMoreModel.add(ExploreMoreModel("Exam",R.drawable.ic_test,R.color.dark_blue_text))
        exploreMoreModel.add(ExploreMoreModel("Fees",R.drawable.ic_piggy_bank,R.color.material_orange))
        exploreMoreModel.add(ExploreMoreModel("Medical",R.drawable.ic_hospital_medical_signal_of_a_cross_in_a_circle,R.color.materialgreen))
        exploreMoreModel.add(ExploreMoreModel("Timetable",R.drawable.ic_timetable,R.color.custom_button_color))
        exploreMoreModel.add(ExploreMoreModel("P.W",R.drawable.ic_pw,R.color.colorAccent))
        exploreMoreModel.add(ExploreMoreModel("Notice",R.drawable.ic_notice,R.color.dark_blue_text))
        exploreMoreModel.add(ExploreMoreModel("News",R.drawable.ic_newspaper,R.color.body_back))
        adapter.add(ExploreMoreListCell(ctx,act, exploreMoreModel))
    }

    /**
     * ABOUT: PRACTICE WORK DATA FETCH
     */
    internal fun fetchPracticeWorkData(studentID:String,callback:()->Unit){
       // The student id comes in as a parameter rather than from the field, and it is appended to
       // the query unencoded.
       val URL = "http://www.school-portal.example/portal/webservice/stu_hw_forweek?student_id="+studentID
        val queue: RequestQueue = requestQueue
        val stringRequest = StringRequest(Request.Method.GET, URL,
            Response.Listener { stringResponse ->
                Log.e("Response", "P.W --- > $stringResponse")
                Log.e("URL", "P.W --- > $URL")
                try {
                    val mainObj = JSONArray(stringResponse)
                    val responseObj = mainObj.getJSONObject(0)
                    val result = responseObj.getString("result")
                    if (result == "success") {
                        val practiceWork = responseObj.getJSONArray("data")
                        if (practiceWork.length() != 0){
                            // Both branches build the same list and add one cell. The else branch
                            // first clears any leftover entries, so a response never appends to
                            // stale items.
                            if (practiceWorkModel.size == 0){
                                for (i in 0 until practiceWork.length()) {
                                    val modelObj = practiceWork.getJSONObject(i)
                                    val fromDate = modelObj.getString("from_date")
                                    val todate = modelObj.getString("to_date")
                                    val hwid = modelObj.getString("home_work_id")
                                    val hwTitle = modelObj.getString("home_work_title")
                                    val hwURL = modelObj.getString("home_work_attachment")
                                    val hwInstruction = modelObj.getString("home_work_instruction")
                                    val subjectName = modelObj.getString("subject_name")
                                    val time = modelObj.getString("added_on")
                                    val fontType = modelObj.getString("font_type")
                                    practiceWorkModel.add(PraciceWorkModel(fromDate,
                                        todate,
                                        hwid,
                                        hwTitle,
                                        hwURL,
                                        hwInstruction,
                                        subjectName,
                                        time,
                                        fontType))
                                }
                                adapter.add(PracticeListCell(ctx,practiceWorkModel))
                            }else{
                                // The list is cleared before refilling so that its size matches
                                // this response's data array.
                                practiceWorkModel.clear()
                                for (i in 0 until practiceWork.length()) {
                                    val modelObj = practiceWork.getJSONObject(i)
                                    val fromDate = modelObj.getString("from_date")
                                    val todate = modelObj.getString("to_date")
                                    val hwid = modelObj.getString("home_work_id")
                                    val hwTitle = modelObj.getString("home_work_title")
                                    val hwURL = modelObj.getString("home_work_attachment")
                                    val hwInstruction = modelObj.getString("home_work_instruction")
                                    val subjectName = modelObj.getString("subject_name")
                                    val time = modelObj.getString("added_on")
                                    val fontType = modelObj.getString("font_type")
                                    practiceWorkModel.add(PraciceWorkModel(fromDate,
                                        todate,
                                        hwid,
                                        hwTitle,
                                        hwURL,
                                        hwInstruction,
                                        subjectName,
                                        time,
                                        fontType))
                                }
                                adapter.add(PracticeListCell(ctx,practiceWorkModel))
                            }

                        }else{
                            // An empty data array adds no cell. Leaving the listener still runs
                            // the finally block, so the callback fires.
                            return@Listener
                        }
                    } else {
                        // A non-success result adds nothing here, and the finally block still
                        // invokes the callback.
                        Log.e("result", "failure in P.W")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally { callback() }
            },
            Response.ErrorListener { error ->
                Log.e("VolleyError", "P.W Dashboard --- $error")
                callback()
            })
        queue.add(stringRequest)
    }
    /*Student Attendance*/
    internal fun fetchAttendance(studentID:String,callBack: () -> Unit){
        // Formats the device's current day in its default time zone as a two-digit day, a
        // two-digit month and a four-digit year joined by dashes, which is the format sent as
        // at_date.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = sdf.format(Date())
        val payload = "studentID="+studentID+"&at_date="+currentDate
        val api = APIController(ServiceVolley())
        // The request goes through APIController by endpoint name, with the payload as its
        // parameters. The lambda receives the raw body, and callBack runs in its finally block.
        api.get("nstudent_attendanceForIOS",payload) {
                response: String? ->
            try {
                val objc = JSONArray(response)
                val responseObj = objc.getJSONObject(0)
                val result = responseObj.getString("result")
                if (result == "success") {
                    val at_status: String = responseObj.getString("data")
                    // "data" is read as a comma-separated pair, and its first two parts become the
                    // AttendanceModel. A value without a comma makes state[1] throw, and that is
                    // caught, so no attendance cell is added while callBack still runs.
                    val state = at_status.split(",")
                    attendanceModel.add(AttendanceModel(state[0], state[1]))
                    // The attendance cell is added only after a successful parse, so a failed day
                    // leaves the section out entirely.
                    adapter.add(AttendanceListCell(ctx,attendanceModel))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally { callBack() }
            }
    }

    internal fun fetchOtherMoreData(callback:()->Unit){
        // The list is filled synchronously and the callback runs immediately after the cell is
        // added, so this step never waits on the network.
        otherMoreModel.add(OtherMoreModel("Anecdote Report",R.drawable.ic_test,R.color.dark_blue_text))
        otherMoreModel.add(OtherMoreModel("Events",R.drawable.ic_events,R.color.material_orange))
        otherMoreModel.add(OtherMoreModel("Gallery",R.drawable.ic_gallery,R.color.materialgreen))
        otherMoreModel.add(OtherMoreModel("Library",R.drawable.ic_library,R.color.custom_button_color))
        otherMoreModel.add(OtherMoreModel("Leave",R.drawable.ic_leave,R.color.colorAccent))
        otherMoreModel.add(OtherMoreModel("Assignment",R.drawable.ic_pw,R.color.dark_blue_text))
        otherMoreModel.add(OtherMoreModel("Calendar",R.drawable.ic_calendar,R.color.body_back))
        otherMoreModel.add(OtherMoreModel("Poll",R.drawable.poll_dash_image,R.color.dark_blue_text))
        adapter.add(OtherMoreListCell(ctx,act,otherMoreModel))
        callback()
   }

}
