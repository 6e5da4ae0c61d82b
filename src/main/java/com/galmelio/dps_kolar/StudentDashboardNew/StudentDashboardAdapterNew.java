/*
 * Adapts a mixed list of dashboard items into section rows, and the runtime class of each item
 * picks its row type. A section row does not show its item's own data; it hosts a nested
 * RecyclerView filled from static getters on HomeFragement and StudentMainHomeFragment. The notice
 * and news child adapters are created once and refreshed on later binds, while the announcement
 * and others adapters are rebuilt on every bind. Show-more links and grid taps navigate through
 * MainActivity.loadFragmentInner or start an activity.
 */
package com.galmelio.dps_kolar.StudentDashboardNew;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.Exam.ExamActivity;
import com.galmelio.dps_kolar.Activity.Medical.MedicalActivity;
import com.galmelio.dps_kolar.Adapter.AnnouncmentHeaderAdapter.AnnouncmentHeaderDashboardAdapter;
import com.galmelio.dps_kolar.Adapter.News.NewsDashboardAdapter;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeHomeAdapter;
import com.galmelio.dps_kolar.Adapter.Others.OtherDashboardAdapter;
import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Fragments.Fee.FeesFragment;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.Fragments.NewHomeFragment.StudentMainHomeFragment;
import com.galmelio.dps_kolar.Fragments.News.NewsListFragment;
import com.galmelio.dps_kolar.Fragments.Notice.NoticeboardFragment;
import com.galmelio.dps_kolar.Fragments.TimeTable.TimeTableFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class StudentDashboardAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this list with the caller's own list object, so the caller's later
     * changes to it show up after a notify call.
     */
    private ArrayList<Object> data = new ArrayList<>();
    /**
     * View-type ids that onCreateViewHolder and onBindViewHolder switch on.
     */
    private final int ANNOUNCMENT =1;
    private final int NOTICEBOARD = 2;
    private final int NEWS = 3;
    private final int OTHERS = 4;
    private final int LIBRARY = 5;
    /**
     * Child adapters kept in fields: the notice and news ones are reused across binds, and the
     * other two are replaced on each bind.
     */
    private NoticeHomeAdapter noticeHomeAdapter;
    private AnnouncmentHeaderDashboardAdapter announcmentHeaderDashboardAdapter;
    private NewsDashboardAdapter newsDashboardAdapter;
    private OtherDashboardAdapter otherDashboardAdapter;

    public StudentDashboardAdapterNew(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the list reference only; no notify method is called here, so the rows change only
     * after the RecyclerView is told of the change.
     */
    public void UpdatedataSet(ArrayList<Object> dataset){
        this.data = dataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class matters: a NoticeHomeBeans gives a notice row whatever it holds,
        // and any other class falls back to the base default of 0, which matches none of the ids
        // above.
        if (data.get(position) instanceof NoticeHomeBeans) {
            return NOTICEBOARD;
        }
        else if(data.get(position) instanceof NewsHomeBeans){
            return NEWS;
        }
        else if(data.get(position) instanceof OthersItemDashBeans){
            return OTHERS;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType){
            case ANNOUNCMENT:
                View view = inflater.inflate(R.layout.announcment_dashboard_adapter_new,parent,false);
                break;
            case NOTICEBOARD:
                View view2 = inflater.inflate(R.layout.home_notice_adapter,parent,false);
                viewHolder = new NoticeViewHolder(view2);
                break;
            case NEWS:
                View view3 = inflater.inflate(R.layout.home_news_adapter,parent,false);
                viewHolder = new NewsViewHolder(view3);
                break;
            case OTHERS:
                View view4 = inflater.inflate(R.layout.home_other_adapter,parent,false);
                viewHolder = new OthersViewHolder(view4);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, so each cast matches the holder class that
        // onCreateViewHolder created for that type.
        switch (holder.getItemViewType()){
            case ANNOUNCMENT:
                AnnouncmentList((AnnouncmentHolder) holder);
                break;
            case NOTICEBOARD:
                NoticeList((NoticeViewHolder)holder);
                break;
            case NEWS:
                NewsList((NewsViewHolder)holder);
                break;
            case OTHERS:
                OthersList((OthersViewHolder) holder);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void NoticeList(NoticeViewHolder holder) {

        // The first bind builds the child adapter from HomeFragement.getNoticeData(); later binds
        // push the current data into the same adapter and refresh all of it.
        if (noticeHomeAdapter == null) {
            noticeHomeAdapter = new NoticeHomeAdapter(HomeFragement.getNoticeData(), context);
        }else {
            noticeHomeAdapter.UpdateDataSet(HomeFragement.getNoticeData());
            noticeHomeAdapter.notifyDataSetChanged();
        }
        // The layout manager and adapter are set only when the row does not already show this
        // adapter, so rebinding the same row keeps its horizontal layout manager.
        if (holder.recyclerView.getAdapter() != noticeHomeAdapter) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(noticeHomeAdapter);
        }
        // Set on every bind, which replaces the previous listener on a reused row.
        holder.showMore.setOnClickListener(view -> MainActivity.loadFragmentInner(new NoticeboardFragment(),true));

    }

    private void AnnouncmentList(AnnouncmentHolder holder) {

        // Unlike the notice and news rows, this row gets a new layout manager and adapter on every
        // bind, so its horizontal list starts again from its first item.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        announcmentHeaderDashboardAdapter = new AnnouncmentHeaderDashboardAdapter(context, StudentMainHomeFragment.getAnnouncmentData());
        holder.recyclerView.setAdapter(announcmentHeaderDashboardAdapter);

    }


    private void NewsList(NewsViewHolder holder) {

        // Same create-once, refresh-later pattern as NoticeList, with data from
        // StudentMainHomeFragment.getNewsData().
        if (newsDashboardAdapter == null) {
            newsDashboardAdapter = new NewsDashboardAdapter(StudentMainHomeFragment.getNewsData(), context);
        }else {
            newsDashboardAdapter.UpdateDataSet(StudentMainHomeFragment.getNewsData());
            newsDashboardAdapter.notifyDataSetChanged();
        }
        if (holder.recyclerView.getAdapter() != newsDashboardAdapter) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(newsDashboardAdapter);
        }
        holder.showMore.setOnClickListener(view -> MainActivity.loadFragmentInner(new NewsListFragment(),true));

    }


    private void OthersList(OthersViewHolder holder) {

        // Two columns laid out vertically; as in the announcement row, the adapter is rebuilt from
        // getOtherDashData() on each bind.
        GridLayoutManager manager = new GridLayoutManager(context, 2,GridLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(manager);
        otherDashboardAdapter = new OtherDashboardAdapter(context,StudentMainHomeFragment.getOtherDashData());
        holder.recyclerView.setAdapter(otherDashboardAdapter);

        ItemClickSupport.addTo(holder.recyclerView)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // Tap positions are fixed: 0 opens ExamActivity, 1 FeesFragment, 2
                    // MedicalActivity and 3 TimeTableFragment, and any other position does
                    // nothing, so the order of getOtherDashData() must match.
                    if(position ==  0){
                        context.startActivity(new Intent(context, ExamActivity.class));
                    }
                    else if(position == 1){
                        MainActivity.loadFragmentInner(new FeesFragment(),true);
                    }
                    else if(position == 2){
                        context.startActivity(new Intent(context, MedicalActivity.class));
                    }
                    else if(position == 3){
                        MainActivity.loadFragmentInner(new TimeTableFragment(),true);
                    }
                });



    }

    /**
     * Holder for the nested horizontal list in the announcement layout.
     */
    public class AnnouncmentHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        public AnnouncmentHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.announcment_header_main_dashboard_id);
        }
    }

    /**
     * Holds the nested notice list and the text that opens the full noticeboard.
     */
    public class  NoticeViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView recyclerView;
        TextView showMore;
        NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_notice_recycler_view_id);
            showMore = itemView.findViewById(R.id.show_more_id);
        }
    }

    /**
     * Same shape as NoticeViewHolder, bound to the ids in the news layout.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView showMore;
        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_news_recycler_view_id);
            showMore = itemView.findViewById(R.id.show_more_news_id);
        }
    }

    /**
     * Holds only the nested grid; this row has no show-more link.
     */
    public class OthersViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        OthersViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.others_home_new_id);

        }
    }
}
