/*
 * Builds a scrolling student home dashboard in which each element of a list of objects becomes one
 * section card, chosen by the element's runtime class. getItemViewType turns that class into an
 * int, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and calls one per-section method. These section methods fill nested RecyclerViews
 * with lists pulled from static getters on StudentMainHomeFragment and HomeFragement. They also
 * wire taps to start activities or to swap fragments through MainActivity.loadFragmentInner. Most
 * nested adapters are cached in fields of this adapter and refreshed on later binds instead of
 * being rebuilt.
 */
package com.galmelio.dps_kolar.Adapter.Main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Canteen.CanteenActivity;
import com.galmelio.dps_kolar.Activity.ClubsAndGalaxy.ClubsAndGalaxyActivity;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.Exam.ExamActivity;
import com.galmelio.dps_kolar.Activity.Library.LibraryActivity;
import com.galmelio.dps_kolar.Activity.Medical.MedicalActivity;
import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Activity.Poll.PollActivity;
import com.galmelio.dps_kolar.Activity.StudentCalendarActivity.StudentCalendarActivity;
import com.galmelio.dps_kolar.Activity.Transport.StudentTransportActivity;
import com.galmelio.dps_kolar.Adapter.Assesment.HomeWorkDashAdapter;
import com.galmelio.dps_kolar.Adapter.Attendance.DashboardAttendanceAdapter;
import com.galmelio.dps_kolar.Adapter.Banner.BannerAdapter;
import com.galmelio.dps_kolar.Adapter.News.NewsDashboardAdapter;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeHomeAdapter;
import com.galmelio.dps_kolar.Adapter.Others.DashboardMoreAdapter;
import com.galmelio.dps_kolar.Adapter.Others.OtherDashboardAdapter;
import com.galmelio.dps_kolar.Bean.Assesment.HomeWorkDashboardModel;
import com.galmelio.dps_kolar.Bean.Attendance.AttendanceDashboardModel;
import com.galmelio.dps_kolar.Bean.BannerModel.BannerDashboardModel;
import com.galmelio.dps_kolar.Bean.Canteen.CanteenDashboardModel;
import com.galmelio.dps_kolar.Bean.ClubsAndGalaxy.ClubsAndGalaxyDashboardModel;
import com.galmelio.dps_kolar.Bean.Dashboard.MoreItemsDashboardModel;
import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Bean.Pti.PTIDashboardModel;
import com.galmelio.dps_kolar.Bean.Transport.TransportDashboardModel;
import com.galmelio.dps_kolar.Bean.WebsiteModel;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Fragments.Event.EventMain;
import com.galmelio.dps_kolar.Fragments.Fee.FeesFragment;
import com.galmelio.dps_kolar.Fragments.Gallery.GalleryNew.GalleryFragment;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.Fragments.NewHomeFragment.StudentMainHomeFragment;
import com.galmelio.dps_kolar.Fragments.News.NewsListFragment;
import com.galmelio.dps_kolar.Fragments.Notice.NoticeboardFragment;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.WebsiteActivity;

import java.util.ArrayList;

/**
 * The stored context inflates every section, backs each nested LinearLayoutManager and launches
 * every activity; none of the intents built here add FLAG_ACTIVITY_NEW_TASK, so the context has to
 * be one that can start activities directly, such as an Activity.
 */
public class StudentMainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used by every bind method and click listener below, so it lives as long as this adapter
     * does.
     */
    Context context;



    /**
     * View-type codes 1 to 12 tie getItemViewType to the two switch statements; each code must
     * stay unique and appear in both switches, or a holder would be cast to the wrong class in
     * onBindViewHolder.
     */
    private final int BANNER=1;
    private final int NOTICEBOARD=2;
    private final int NEWS=3;
    private final int MUST_HAVE_LOOK=4;
    private final int PRACTICE_WORK=5;
    private final int ATTENDANCE=6;
    private final int TRANSPORT=7;
    private final int OTHERS=8;
    private final int PTI = 9;
    private final int CANTEEN = 10;
    private final int CLUBSGALAXY = 11;
    private final int WEBSITE = 12;

    /**
     * Elements only decide which sections appear and in what order; no bind method reads an
     * element's fields, because section content comes from the static fragment getters instead.
     */
    private ArrayList<Object> data;

    /**
     * Keeps the caller's list reference rather than a copy, so items the caller later adds or
     * removes are seen by getItemCount and getItemViewType.
     */
    public StudentMainHomeAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the backing list but raises no change notification; the caller has to notify
     * afterwards, or the RecyclerView keeps the old item count and view types until its next full
     * layout.
     */
    public void UpdatedataSet(ArrayList<Object> data)
    {
        this.data = data;
    }

    /**
     * Each view type returned by getItemViewType maps to exactly one layout and holder class;
     * inflating with attachToRoot false lets the RecyclerView attach the view and still applies
     * the parent's layout params.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType)
        {
            case BANNER:
            {
                View view = inflater.inflate(R.layout.banner_adapter, parent, false);
                viewHolder = new BannerViewHolder(view);
                break;
            }
            case NOTICEBOARD:
            {
                View view = inflater.inflate(R.layout.home_notice_adapter, parent, false);
                viewHolder = new NoticeViewHolder(view);
                break;
            }
            case NEWS:
            {
                View view = inflater.inflate(R.layout.home_news_adapter, parent, false);
                viewHolder = new NewsViewHolder(view);
                break;
            }
            case MUST_HAVE_LOOK:
            {
                View view = inflater.inflate(R.layout.home_other_adapter, parent, false);
                viewHolder = new OthersViewHolder(view);
                break;
            }
            case PRACTICE_WORK:
            {
                View view = inflater.inflate(R.layout.home_practicework_adapter, parent, false);
                viewHolder = new PracitceWorkHolder(view);
                break;
            }
            case ATTENDANCE:
            {
                View view = inflater.inflate(R.layout.dashboard_attendance_adapter, parent, false);
                viewHolder = new AttendanceHolder(view);
                break;
            }
            case TRANSPORT:
            {
                View view = inflater.inflate(R.layout.transport_dashboard_layout, parent, false);
                viewHolder = new TransportHolder(view);
                break;
            }
            case OTHERS:
            {
                View view = inflater.inflate(R.layout.dashboard_more_items_layout_adapter,parent,false);
                viewHolder = new DashboardMoreItemsHolder(view);
                break;
            }

            case PTI:{
                View view = inflater.inflate(R.layout.new_dashboard_pti_item,parent,false);
                viewHolder = new PTIDashboardHolder(view);
                break;
            }

            case CANTEEN:{
                View view = inflater.inflate(R.layout.new_canteen_dashboard_item,parent,false);
                viewHolder = new CanteenDashboardHolder(view);
                break;
            }

            case CLUBSGALAXY:{
                View view = inflater.inflate(R.layout.new_clubs_and_galaxy_dashboard_item,parent,false);
                viewHolder = new ClubsAndGalaxyHolder(view);
                break;
            }

            case WEBSITE:{
                View view = inflater.inflate(R.layout.website_main_layout,parent,false);
                viewHolder = new WebsiteHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * Checks the element against each model class in turn and returns the first match; for example
     * a list of a BannerDashboardModel followed by a NoticeHomeBeans yields types 1 then 2. A null
     * element or an unlisted class fails every instanceof test and falls through to -1.
     */
    @Override
    public int getItemViewType(int position) {

        if(data.get(position) instanceof BannerDashboardModel)
        {
            return BANNER;
        }
        else if(data.get(position) instanceof NoticeHomeBeans){
            return NOTICEBOARD;
        }
        else if(data.get(position) instanceof NewsHomeBeans){
            return NEWS;
        }
        else if(data.get(position) instanceof OthersItemDashBeans){
            return MUST_HAVE_LOOK;
        }
        else if(data.get(position) instanceof HomeWorkDashboardModel){
            return PRACTICE_WORK;
        }
        else if(data.get(position) instanceof AttendanceDashboardModel){
            return ATTENDANCE;
        }
        else if(data.get(position) instanceof TransportDashboardModel){
            return TRANSPORT;
        }
        else if(data.get(position) instanceof MoreItemsDashboardModel){
            return OTHERS;
        }

        else if(data.get(position) instanceof PTIDashboardModel){
            return PTI;
        }

        else if(data.get(position) instanceof CanteenDashboardModel){
            return CANTEEN;
        }

        else if(data.get(position) instanceof ClubsAndGalaxyDashboardModel){
            return CLUBSGALAXY;
        }

        else if(data.get(position) instanceof WebsiteModel){
            return WEBSITE;
        }
        return -1;

    }

    /**
     * Switches on the holder's own view type rather than re-reading the list, so each cast always
     * matches the class onCreateViewHolder built. Position is never used, so two elements of the
     * same class bind the same content and share the same cached nested adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType())
        {
            case BANNER:
            {
                BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
                bannerItems(bannerViewHolder);
                break;
            }

            case NOTICEBOARD:
            {
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder)holder;
                NoticeList(noticeViewHolder);
                break;
            }
            case NEWS:
            {
                NewsViewHolder newsViewHolder = (NewsViewHolder)holder;
                NewsList(newsViewHolder);
                break;
            }

            case MUST_HAVE_LOOK:
            {
                OthersViewHolder othersViewHolder = (OthersViewHolder)holder;
                OthersList(othersViewHolder);
                break;
            }
            case PRACTICE_WORK:
            {
                PracitceWorkHolder practiceworkViewHolder = (PracitceWorkHolder)holder;
                PracticeWorkList(practiceworkViewHolder);
                break;
            }

            case ATTENDANCE:{
                AttendanceHolder attendanceViewHolder = (AttendanceHolder)holder;
                AttendanceList(attendanceViewHolder);
                break;
            }

            case TRANSPORT:
            {
                TransportHolder transportHolder = (TransportHolder)holder;
                TransportList(transportHolder);
                break;
            }

            case OTHERS:{
                DashboardMoreItemsHolder holder1 = (DashboardMoreItemsHolder) holder;
                DashboardMoreItemsList(holder1);
                break;
            }

            case PTI:{
               PTIDashboardHolder holder1 = (PTIDashboardHolder) holder;
               PTIDashboardItemList(holder1);
               break;
            }

            case CANTEEN:{
                CanteenDashboardHolder holder1 = (CanteenDashboardHolder) holder;
                CanteenDashboardItemList(holder1);
                break;
            }

            case CLUBSGALAXY:{
                ClubsAndGalaxyHolder holder1 = (ClubsAndGalaxyHolder) holder;
                ClubsAndGalaxyItemsList(holder1);
                break;
            }

            case WEBSITE:{
                WebsiteHolder holder1 = (WebsiteHolder) holder;
                websiteList(holder1);
                break;
            }

        }

    }

    /**
     * One section per list element, so an empty list shows an empty dashboard.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Replaced with a new instance on every banner bind, unlike the other cached nested adapters.
     */
    private BannerAdapter bannerAdapter;

    /**
     * Rebuilds the horizontal banner strip on each bind from
     * StudentMainHomeFragment.getBannerData(). The log line reads element 0 of the static
     * BannerDashboardModel.BannerImageArray, so that list must already hold at least one image
     * before a banner section is bound, or get(0) throws IndexOutOfBoundsException.
     */
    private void bannerItems(BannerViewHolder holder)
    {
        StudentMainHomeFragment.getBannerData();

        Log.e("images","in Adapter"+BannerDashboardModel.BannerImageArray.get(0));

        bannerAdapter=new BannerAdapter(context,StudentMainHomeFragment.getBannerData());
        holder.recyclerView.setAdapter(bannerAdapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * Created lazily on the first notice bind and then reused for every later notice bind,
     * including binds on other holders after recycling.
     */
    private NoticeHomeAdapter noticeHomeAdapter;

    /**
     * On the first bind, this sets a horizontal layout manager and attaches a new adapter over
     * HomeFragement.getNoticeData(). On later binds it pushes the current notice list into the
     * cached adapter and refreshes it. It re-attaches the adapter, with a fresh layout manager,
     * only when this holder's RecyclerView does not already show it, as happens when a new or
     * recycled holder arrives. The "show more" listener is set again on every bind and pushes
     * NoticeboardFragment through MainActivity.loadFragmentInner with true.
     */
    private void NoticeList(NoticeViewHolder holder)
    {
        if(noticeHomeAdapter==null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            noticeHomeAdapter = new NoticeHomeAdapter(HomeFragement.getNoticeData(), context);
            holder.recyclerView.setAdapter(noticeHomeAdapter);
        }
        else
        {
            noticeHomeAdapter.UpdateDataSet(HomeFragement.getNoticeData());
            noticeHomeAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=noticeHomeAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(noticeHomeAdapter);
            }
        }

        holder.showMore.setOnClickListener(v ->
        {
            MainActivity.loadFragmentInner(new NoticeboardFragment(),true);
        });
    }

    /**
     * Cached the same way as noticeHomeAdapter: built once, then refreshed on each later news
     * bind.
     */
    private NewsDashboardAdapter newsDashboardAdapter;

    /**
     * Follows the same create-or-refresh-and-reattach steps as NoticeList, but reads
     * HomeFragement.getNewsData(); "show more" opens NewsListFragment.
     */
    private void NewsList(NewsViewHolder holder)
    {
        if(newsDashboardAdapter==null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            newsDashboardAdapter = new NewsDashboardAdapter(HomeFragement.getNewsData(), context);
            holder.recyclerView.setAdapter(newsDashboardAdapter);
        }
        else
        {
            newsDashboardAdapter.UpdateDataSet(HomeFragement.getNewsData());
            newsDashboardAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=newsDashboardAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(newsDashboardAdapter);
            }
        }

        holder.showMore.setOnClickListener(v ->
        {
            MainActivity.loadFragmentInner(new NewsListFragment(),true);
        });
    }

    /**
     * Overwritten on every bind, so only the adapter from the latest bind of this section is kept
     * here.
     */
    private OtherDashboardAdapter otherDashboardAdapter;

    /**
     * Builds a new horizontal adapter over StudentMainHomeFragment.getOtherDashData() on each
     * bind, then maps taps by index alone. Because the destination ignores the tapped item's
     * content, the order of that list must stay in step with this chain. For example, a tap on the
     * third tile (position 2) starts MedicalActivity. Taps at position 7 or beyond match no branch
     * and do nothing.
     */
    private void OthersList(OthersViewHolder holder)
    {
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        otherDashboardAdapter =  new OtherDashboardAdapter(context,StudentMainHomeFragment.getOtherDashData());
        holder.recyclerView.setAdapter(otherDashboardAdapter);

        ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener((recyclerView, position, v) ->
        {
            if(position==0)
            {
                context.startActivity(new Intent(context, ExamActivity.class));
            }
            else if(position==1)
            {
                MainActivity.loadFragmentInner(new FeesFragment(),true);
            }
            else if(position==2)
            {
                context.startActivity(new Intent(context, MedicalActivity.class));
            }
            else if(position==3)
            {
                MainActivity.loadFragmentInner(new com.galmelio.dps_kolar.Fragments.TimeTable.TimeTableFragment(),true);
            }
            else if(position==4)
            {
                MainActivity.loadFragmentInner(new com.galmelio.dps_kolar.Fragments.Assesments.AssesmentFragment(),true);
            }
            else if(position==5)
            {
                MainActivity.loadFragmentInner(new NoticeboardFragment(),true);
            }
            else if(position==6)
            {
                MainActivity.loadFragmentInner(new NewsListFragment(),true);
            }

        });
    }

    /**
     * Built on the first practice-work bind and refreshed in place on later binds.
     */
    private HomeWorkDashAdapter homeWorkDashAdapter;
    /**
     * Uses the same create-or-refresh-and-reattach steps as NoticeList, with
     * StudentMainHomeFragment.getPracticeWorkData(); "show more" opens AssesmentFragment, the same
     * screen as position 4 in OthersList.
     */
    private void PracticeWorkList(PracitceWorkHolder holder) {


        if(homeWorkDashAdapter==null) {

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            homeWorkDashAdapter = new HomeWorkDashAdapter(context, StudentMainHomeFragment.getPracticeWorkData());
            holder.recyclerView.setAdapter(homeWorkDashAdapter);
        }else{
            homeWorkDashAdapter.UpdateDataSet(StudentMainHomeFragment.getPracticeWorkData());
            homeWorkDashAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=homeWorkDashAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(homeWorkDashAdapter);
            }
        }

        holder.showMore.setOnClickListener(v->
        {
            MainActivity.loadFragmentInner(new com.galmelio.dps_kolar.Fragments.Assesments.AssesmentFragment(),true);
        });
    }

    /**
     * Built on the first attendance bind and refreshed in place on later binds.
     */
    private DashboardAttendanceAdapter dashboardAttendanceAdapter;
    /**
     * Uses the same create-or-refresh-and-reattach steps as the other cached sections, but with a
     * vertical layout manager, so the attendance rows stack instead of scrolling sideways. No tap
     * handling is set here.
     */
    private void AttendanceList(AttendanceHolder holder) {

        if(dashboardAttendanceAdapter==null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            dashboardAttendanceAdapter = new DashboardAttendanceAdapter(context, StudentMainHomeFragment.getDashboardAttendanceData());
            holder.recyclerView.setAdapter(dashboardAttendanceAdapter);
        }
        else
        {
            dashboardAttendanceAdapter.UpdateDataSet(StudentMainHomeFragment.getDashboardAttendanceData());
            dashboardAttendanceAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=dashboardAttendanceAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.recyclerView.setAdapter(dashboardAttendanceAdapter);
            }
        }
    }

    /**
     * The transport card shows only what its layout defines; binding just makes the whole card
     * open StudentTransportActivity.
     */
    private void TransportList(TransportHolder holder) {

        holder.constraintLayout.setOnClickListener(v->
        {
            context.startActivity(new Intent(context,StudentTransportActivity.class));
        });
    }

    /**
     * Built on the first more-items bind and refreshed through its lowercase updateDataSet on
     * later binds.
     */
    private DashboardMoreAdapter dashboardMoreAdapter;
    /**
     * Caches and refreshes its nested adapter like NoticeList, reading
     * StudentMainHomeFragment.getMoreItemsData(). Taps are routed by index, so that list's order
     * must match this chain: position 0 opens PollActivity, 1 EventMain, 2 GalleryFragment, 3
     * LibraryActivity, 4 LeaveActivity, 5 AssignmentActivity and 6 StudentCalendarActivity. Any
     * higher position is ignored.
     */
    private void DashboardMoreItemsList(DashboardMoreItemsHolder holder)
    {
        if(dashboardMoreAdapter==null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            dashboardMoreAdapter = new DashboardMoreAdapter(context, StudentMainHomeFragment.getMoreItemsData());
            holder.recyclerView.setAdapter(dashboardMoreAdapter);
        }else {
            dashboardMoreAdapter.updateDataSet(StudentMainHomeFragment.getMoreItemsData());
            dashboardMoreAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=dashboardMoreAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(dashboardMoreAdapter);
            }
        }

        ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener((recyclerView, position, v) ->
        {
            if(position==0)
            {
                context.startActivity(new Intent(context, PollActivity.class));
            }

            else if(position ==1 ){
                MainActivity.loadFragmentInner(new EventMain(),true);
            }
            else if(position==2)
            {
                MainActivity.loadFragmentInner(new GalleryFragment(),true);
            }
            else if(position==3)
            {
                context.startActivity(new Intent(context, LibraryActivity.class));
            }
            else if(position==4)
            {
                context.startActivity(new Intent(context, com.galmelio.dps_kolar.Activity.Leave.LeaveActivity.class));
            }
            else if(position==5)
            {
                context.startActivity(new Intent(context, com.galmelio.dps_kolar.Activity.Assignment.AssignmentActivity.class));
            }

            else if(position==6)
            {
                context.startActivity(new Intent(context, StudentCalendarActivity.class));
            }

        });
    }

    /**
     * Static card: a tap anywhere on it starts PtiActivity.
     */
    private void PTIDashboardItemList(PTIDashboardHolder holder) {

        holder.cardView.setOnClickListener(v->
        {
            context.startActivity(new Intent(context, PtiActivity.class));
        });
    }


    /**
     * Static card: a tap starts CanteenActivity.
     */
    private void CanteenDashboardItemList(CanteenDashboardHolder holder) {

        holder.cardView.setOnClickListener(v->
        {
            context.startActivity(new Intent(context, CanteenActivity.class));
        });
    }

    /**
     * Static card: a tap starts ClubsAndGalaxyActivity with a plain intent and no extras.
     */
    private void ClubsAndGalaxyItemsList(ClubsAndGalaxyHolder holder){


        holder.cardView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ClubsAndGalaxyActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Static card: a tap starts WebsiteActivity.
     */
    private void websiteList(WebsiteHolder holder){

        holder.cardView.setOnClickListener(v->
        {
            context.startActivity(new Intent(context, WebsiteActivity.class));
        });
    }



    /**
     * Each holder looks up its child views once when it is created, so repeated binds reuse those
     * references instead of searching the view tree again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Hosts the horizontal banner strip that bannerItems replaces on each bind.
         */
        RecyclerView recyclerView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.banner_RecyclerView);
        }
    }

    /**
     * Holds the notice strip and its "show more" label used by NoticeList.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView showMore;

        NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_notice_adapter_RecyclerView);
            showMore = itemView.findViewById(R.id.home_notice_adapter_showMore);
        }
    }


    /**
     * Holds the news strip and its "show more" label used by NewsList.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView showMore;

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_news_adapter_RecyclerView);
            showMore = itemView.findViewById(R.id.home_news_adapter_showMore);
        }
    }

    /**
     * Holds the strip whose taps OthersList routes by index.
     */
    public class OthersViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        OthersViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_others_RecyclerView);
        }
    }

    /**
     * Holds the practice-work strip and its "show more" label used by PracticeWorkList.
     */
    public class PracitceWorkHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView showMore;

        PracitceWorkHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_practicework_RecyclerView);
            showMore = itemView.findViewById(R.id.home_practicework_showMore);
        }
    }

    /**
     * Holds the vertical list filled by AttendanceList.
     */
    public class AttendanceHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        AttendanceHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.attendance_recyclerView);
        }
    }

    /**
     * Transport uses a ConstraintLayout as its tap target, while the PTI, canteen, clubs and
     * website holders use a CardView.
     */
    public class TransportHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TransportHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.transport_card_view);
        }
    }

    /**
     * Holds the strip whose taps DashboardMoreItemsList routes by index.
     */
    public class DashboardMoreItemsHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        public DashboardMoreItemsHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dahsboard_moreItems_recyclerview);
        }
    }

    /**
     * Only the card is kept, because PTIDashboardItemList just needs something to tap.
     */
    public class PTIDashboardHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        PTIDashboardHolder(@NonNull View itemView){
            super(itemView);
            cardView = itemView.findViewById(R.id.pti_card_dashboardView);
        }
    }

    /**
     * Only the card is kept, as the canteen section binds nothing but its click.
     */
    public class CanteenDashboardHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        CanteenDashboardHolder(@NonNull View itemView){
            super(itemView);
            cardView = itemView.findViewById(R.id.canteen_card_dashboardView);
        }
    }

    /**
     * Only the card is kept; ClubsAndGalaxyItemsList attaches its click.
     */
    public class ClubsAndGalaxyHolder extends RecyclerView.ViewHolder{

        CardView cardView;
        ClubsAndGalaxyHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.clubs_galaxy_card_dashboardView);
        }
    }

    /**
     * Only the card is kept; websiteList attaches its click.
     */
    public class WebsiteHolder extends  RecyclerView.ViewHolder{

        CardView cardView;
        WebsiteHolder( @NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.website_cardView);
        }
    }
}
