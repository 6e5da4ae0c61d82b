/*
 * Feeds a RecyclerView with one row per BodyDetailBean, inflated from body_detail_adapter, showing
 * the bean's image and title. The adapter keeps the caller's list and context. UpdateDataSet only
 * swaps the backing list, so the caller must still notify the adapter before the rows change.
 */
package com.galmelio.dps_kolar.Adapter.Medical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Medical.BodyDetailBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class MedicalReportAdapter extends RecyclerView.Adapter<MedicalReportAdapter.ViewHolder> {

    Context context;
    ArrayList<BodyDetailBean> data;

    public MedicalReportAdapter(Context context, ArrayList<BodyDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list without calling any notify method, so rows that are already bound keep
     * their old values until the adapter is notified.
     */
    public void UpdateDataSet(ArrayList<BodyDetailBean> data){
        this.data=data;
    }

    @NonNull
    @Override
    public MedicalReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.body_detail_adapter,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalReportAdapter.ViewHolder holder, int position) {
        // getImg goes to setImageResource, so it must hold a drawable resource id, not a URL or a
        // bitmap.
        holder.partImage.setImageResource(data.get(position).getImg());
        holder.partName.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from whatever list was last passed in, so that list must
        // not be null.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView partImage;
        TextView partName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            partImage=itemView.findViewById(R.id.part_img);
            partName=itemView.findViewById(R.id.part_name);
        }
    }
}
