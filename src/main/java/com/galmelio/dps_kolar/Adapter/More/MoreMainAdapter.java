/*
 * Builds the More screen as a list with two kinds of rows, each holding its own nested
 * RecyclerView. getItemViewType picks the row kind from the item's class: a
 * ParentStudentDetailBean gives the horizontal student strip, and a String gives the options list.
 * Binding a row fills its nested list from static data on MoreFragment, not from the item itself,
 * and adds click handling through ItemClickSupport. Tapping a student saves that student's id and
 * name in shared preferences and opens the home fragment. Tapping the first or second option opens
 * About Us or Contact Us through MainActivity.
 */
package com.galmelio.dps_kolar.Adapter.More;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Bean.Detail.ParentStudentDetailBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Fragments.HomeFragement;
import com.galmelio.dps_kolar.Fragments.More.AboutUsFragment;
import com.galmelio.dps_kolar.Fragments.More.ContactUsFragment;
import com.galmelio.dps_kolar.Fragments.More.MoreFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class MoreMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Fragment fragment;
    /**
     * A mixed list in which only each element's class matters. The element's content is never read
     * when a row is bound.
     */
    private ArrayList<Object> data;
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int STUDENT_LIST=1;
    private final int MORE_OPTIONS=2;
    private MoreStudentListAdapter moreStudentListAdapter;
    private MoreOptionListAdapter moreOptionListAdapter;

    public MoreMainAdapter(Context mContext, ArrayList<Object> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Only the two type codes produce a holder. getItemViewType returns -1 for any other item,
        // and that leaves this null.
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case STUDENT_LIST:
                View v=inflater.inflate(R.layout.more_stud_list_adpater,parent,false);
                holder=new StudentListViewHolder(v);
                break;
            case MORE_OPTIONS:
                View v1=inflater.inflate(R.layout.more_options_list_adapter,parent,false);
                holder=new OtheroptionViewHolder(v1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type. The casts rely on the holder having been created in
        // onCreateViewHolder for that same code.
        switch (holder.getItemViewType()){
            case STUDENT_LIST:
                setStudentList((StudentListViewHolder)holder);
                break;
            case MORE_OPTIONS:
                setOtherOption((OtheroptionViewHolder)holder);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks only the class. For example, [bean, "x"] gives types 1 and then 2, and any other
        // object gives -1.
        if(data.get(position) instanceof ParentStudentDetailBean){
            return STUDENT_LIST;
        }
        else if(data.get(position) instanceof String){
            return MORE_OPTIONS;
        }
        return -1;
    }

    public class StudentListViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        public StudentListViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView=itemView.findViewById(R.id.more_student_list);
        }
    }

    public class OtheroptionViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        public OtheroptionViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView=itemView.findViewById(R.id.more_other_option_list);
        }
    }

    public void setStudentList(final MoreMainAdapter.StudentListViewHolder holder){

            // A horizontal layout, so students scroll sideways inside this single row.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Each bind builds a new adapter from MoreFragment's static student list and stores it
            // in this field, replacing the one before.
            moreStudentListAdapter = new MoreStudentListAdapter(mContext, MoreFragment.getStudentDetails());
            holder.recyclerView.setAdapter(moreStudentListAdapter);

            ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position1, View v) {

                    // The id and name come from static lists on ParentStudentDetailBean, looked up
                    // by the clicked position. Those lists must match the order of the strip's
                    // data.
                    Configuration.setSharedPrefrenceValue(mContext, constant.PREFS_NAME, constant.student_id, ParentStudentDetailBean.studentID.get(position1));
                    Configuration.setSharedPrefrenceValue(mContext, constant.PREFS_NAME, constant.student_name, ParentStudentDetailBean.studentName.get(position1));
                    // Preferences are written before the home fragment is loaded. This call passes
                    // false to loadFragmentInner, while the option screens pass true.
                    fragment=new HomeFragement();
                    MainActivity.loadFragmentInner(fragment,false);
                }
            });
    }

    public void setOtherOption(final MoreMainAdapter.OtheroptionViewHolder holder){

        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        moreOptionListAdapter = new MoreOptionListAdapter(mContext, MoreFragment.getOtherOptionList());
        holder.recyclerView.setAdapter(moreOptionListAdapter);

        ItemClickSupport.addTo(holder.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position1, View v) {

                // Only positions 0 and 1 respond, and taps on later options do nothing.
                // getOtherOptionList must put About Us at index 0 and Contact Us at index 1.
                if (position1==0){
                    fragment=new AboutUsFragment();
                    MainActivity.loadFragmentInner(fragment,true);
                }
                if (position1==1){
                    fragment=new ContactUsFragment();
                    MainActivity.loadFragmentInner(fragment,true);
                }
            }
        });
    }
}
