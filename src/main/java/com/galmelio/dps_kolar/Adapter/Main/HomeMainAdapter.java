/*
 * Builds the home dashboard as a vertical list of sections, choosing each row's layout from the
 * class of its data object: notices, news, or a strip of other shortcuts. Each section row holds
 * its own horizontal RecyclerView whose adapter is created once, kept in a field and reused on
 * later binds. Section contents come from HomeFragement's static getters rather than from this
 * adapter's list, which only decides which sections appear and in what order. Taps on "show more"
 * and on shortcut items open fragments through MainActivity.loadFragmentInner or start activities
 * with the stored Context.
 */
package com.galmelio.dps_kolar.Adapter.Main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.Exam.ExamActivity;
import com.galmelio.dps_kolar.Activity.Library.LibraryActivity;
import com.galmelio.dps_kolar.Activity.Medical.MedicalActivity;
import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Activity.Poll.PollActivity;
import com.galmelio.dps_kolar.Adapter.News.NewsDashboardAdapter;
import com.galmelio.dps_kolar.Adapter.Notice.NoticeHomeAdapter;
import com.galmelio.dps_kolar.Adapter.Others.OtherDashboardAdapter;
import com.galmelio.dps_kolar.Bean.Dashboard.OthersItemDashBeans;
import com.galmelio.dps_kolar.Bean.News.NewsHomeBeans;
import com.galmelio.dps_kolar.Bean.Notice.NoticeHomeBeans;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Fragments.Assesments.AssesmentFragment;
import com.galmelio.dps_kolar.Fragments.Attedance.AttendanceFragment;
import com.galmelio.dps_kolar.Fragments.Event.EventMain;
import com.galmelio.dps_kolar.Fragments.Fee.FeesFragment;
import com.galmelio.dps_kolar.Fragments.Gallery.GalleryMainFragment;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.Fragments.News.NewsListFragment;
import com.galmelio.dps_kolar.Fragments.Notice.NoticeboardFragment;
import com.galmelio.dps_kolar.Fragments.TimeTable.TimeTableFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class HomeMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Mixed list whose entries only act as section markers; only their classes are read, in
     * getItemViewType.
     */
    private ArrayList<Object> data;
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; they
     * must stay distinct for the holder casts to match.
     */
    private final int Notice_LIST =1;
    private final int NEWS_LIST =2;
    private final int OTHER_LIST =3;

    /**
     * Child adapters kept across binds, so each section's inner list keeps one adapter instance
     * that is only refreshed afterwards.
     */
    private NoticeHomeAdapter noticeHomeAdapter;
    private NewsDashboardAdapter newsDashboardAdapter;
    private OtherDashboardAdapter   otherDashboardAdapter;

    public HomeMainAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the section list without notifying; a notify call must follow for the RecyclerView to
     * see the change.
     */
    public void UpdatedataSet(ArrayList<Object> data){
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Each holder class pairs with its own layout, so the casts in onBindViewHolder hold; a
        // view type outside 1 to 3 leaves holder null.
        switch (viewType) {
            case Notice_LIST:
                View noticeView = layoutInflater.inflate(R.layout.home_notice_adapter, parent, false);
                holder = new NoticeViewHolder(noticeView);
                break;
            case NEWS_LIST:
                View newsView = layoutInflater.inflate(R.layout.home_news_adapter, parent, false);
                holder = new NewsViewHolder(newsView);
                break;
            case OTHER_LIST:
                View otherView = layoutInflater.inflate(R.layout.home_other_adapter, parent, false);
                holder = new OthersViewHolder(otherView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Each known bean class maps to one section code; rows of any other class get -1.
        if(data.get(position) instanceof NoticeHomeBeans){
            return Notice_LIST;
        }else if(data.get(position) instanceof NewsHomeBeans){
            return NEWS_LIST;
        }else if(data.get(position) instanceof OthersItemDashBeans){
            return OTHER_LIST;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own view type, set by RecyclerView from getItemViewType when
        // the holder was created, so each cast matches the inflated layout. The position is not
        // passed on because each section reads its data from HomeFragement.
        switch (holder.getItemViewType()){
            case Notice_LIST:
                NoticeList((NoticeViewHolder) holder);
                break;
            case NEWS_LIST:
                NewsList((NewsViewHolder) holder);
                break;
            case OTHER_LIST:
                OthersList((OthersViewHolder) holder);
                break;
        }
    }

    public class NoticeViewHolder extends  RecyclerView.ViewHolder{

        RecyclerView recyclerView;
        TextView showMore;

        public NoticeViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.home_notice_list);
            showMore = view.findViewById(R.id.notice_home_show_more);
        }
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView showMore;

        public NewsViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.home_news_list);
            showMore = view.findViewById(R.id.news_home_show_more);
        }
    }

    public class OthersViewHolder extends  RecyclerView.ViewHolder{

        RecyclerView recyclerView;

        public OthersViewHolder(@NonNull View view) {
            super(view);

            recyclerView = view.findViewById(R.id.home_other_list);
        }
    }

    public void NoticeList(NoticeViewHolder holder){

        // The first bind creates the horizontal layout manager and adapter; later binds reuse the
        // adapter and reload its data from HomeFragement.getNoticeData before notifying it.
        if(noticeHomeAdapter==null) {

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            noticeHomeAdapter = new NoticeHomeAdapter(HomeFragement.getNoticeData(), context);
            holder.recyclerView.setAdapter(noticeHomeAdapter);
        }else{
            noticeHomeAdapter.UpdateDataSet(HomeFragement.getNoticeData());
            noticeHomeAdapter.notifyDataSetChanged();
            // A newly created holder can carry a different inner RecyclerView than the one the
            // shared adapter was first attached to, so it gets the adapter and a fresh layout
            // manager here; otherwise that inner list would stay empty.
            if(holder.recyclerView.getAdapter()!=noticeHomeAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(noticeHomeAdapter);
            }
        }

       // A new listener is set on every bind, replacing any earlier one on this view.
       holder.showMore.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               MainActivity.loadFragmentInner(new NoticeboardFragment(),true);
           }
       });

    }

    public void NewsList(NewsViewHolder holder){

        // Same create-once, refresh-later pattern as NoticeList, using the news data from
        // HomeFragement.getNewsData.
        if(newsDashboardAdapter==null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            newsDashboardAdapter = new NewsDashboardAdapter(HomeFragement.getNewsData(), context);
            holder.recyclerView.setAdapter(newsDashboardAdapter);
        }else{
            newsDashboardAdapter.UpdateDataSet(HomeFragement.getNewsData());
            newsDashboardAdapter.notifyDataSetChanged();
            if(holder.recyclerView.getAdapter()!=newsDashboardAdapter) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(newsDashboardAdapter);
            }
        }

        holder.showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.loadFragmentInner(new NewsListFragment(),true);
            }
        });
    }

    public void OthersList(OthersViewHolder holder){

        // Unlike the other two sections, the data is fetched only when the adapter is first
        // created and is not reloaded on later binds.
        if (otherDashboardAdapter == null)
            otherDashboardAdapter = new OtherDashboardAdapter(context, HomeFragement.getOtherDashData());

        // Layout manager and adapter are set on every bind, whether or not this RecyclerView
        // already has them.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        holder.recyclerView.setAdapter(otherDashboardAdapter);
        // Maps the tapped shortcut's position to a screen, so this order must match the item order
        // from HomeFragement.getOtherDashData: for example position 4 opens FeesFragment and
        // position 9 starts PollActivity. Positions above 10 do nothing.
        ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {

                if(position==0){
                    MainActivity.loadFragmentInner(new AttendanceFragment(),  true);
                }
                else if(position==1){
                    // Activities are started from the adapter's stored Context, while fragments go
                    // through MainActivity's static loadFragmentInner.
                    context.startActivity(new Intent(context, ExamActivity.class));

                }else if(position==2){
                    MainActivity.loadFragmentInner(new AssesmentFragment(), true);
                }else if(position==3){
                    context.startActivity(new Intent(context, MedicalActivity.class));
                }else if(position==4){
                    MainActivity.loadFragmentInner(new FeesFragment(),true);
                }else if(position==5){
                    context.startActivity(new Intent(context, LibraryActivity.class));
                }else if(position==6){
                    MainActivity.loadFragmentInner(new EventMain(),true);
                }else if(position==7){
                    MainActivity.loadFragmentInner(new GalleryMainFragment(),true);
                } else if(position==8){
                    MainActivity.loadFragmentInner(new TimeTableFragment(), true);
                }else if(position==9){
                    context.startActivity(new Intent(context, PollActivity.class));
                }
                else if(position==10){

                    context.startActivity(new Intent(context, PtiActivity.class));
                }
            }
        });

    }
}
