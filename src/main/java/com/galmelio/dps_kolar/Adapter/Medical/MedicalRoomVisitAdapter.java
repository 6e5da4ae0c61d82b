/*
 * Binds each RoomVisitBean to a row from med_room_vst_adapter, showing its date, reason,
 * management and observation. Each value is passed as the format argument of a string resource, so
 * the surrounding text comes from resources and only the value comes from the bean. The adapter
 * reads the caller's list by position. UpdatedataSet swaps that list without notifying the
 * RecyclerView.
 */
package com.galmelio.dps_kolar.Adapter.Medical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Medical.RoomVisitBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class MedicalRoomVisitAdapter extends RecyclerView.Adapter<MedicalRoomVisitAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RoomVisitBean> data;

    public MedicalRoomVisitAdapter(Context context, ArrayList<RoomVisitBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter before the rows show the new
     * list.
     */
    public void UpdatedataSet(ArrayList<RoomVisitBean> data){
        this.data=data;
    }
    @NonNull
    @Override
    public MedicalRoomVisitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.med_room_vst_adapter,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicalRoomVisitAdapter.ViewHolder holder, int position) {

        // getString(id, arg) formats the vst_date template with the bean's date. The three lines
        // after this one do the same with the reason, mgmt and obsrv templates.
        holder.visitDate.setText(context.getString(R.string.vst_date,data.get(position).getDate()));
        holder.reason.setText(context.getString(R.string.reason,data.get(position).getReason()));
        holder.mgmt.setText(context.getString(R.string.mgmt,data.get(position).getMgmt()));
        holder.observ.setText(context.getString(R.string.obsrv,data.get(position).getObservation()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView visitDate;
        TextView reason;
        TextView mgmt;
        TextView observ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Field names and view ids differ here (visitDate is round_vst_date, reason is
            // iilness_reason), so keep both matched to the layout if either one is renamed.
            visitDate=itemView.findViewById(R.id.round_vst_date);
            reason=itemView.findViewById(R.id.iilness_reason);
            mgmt=itemView.findViewById(R.id.mgmt);
            observ=itemView.findViewById(R.id.observ);
        }
    }
}
