/*
 * Lists requested library books, showing each title, request date and author. onBindViewHolder
 * formats the date and author through string resources with a placeholder and colours a marker
 * view by row position, cycling through three backgrounds. The adapter reads the list it was given
 * directly, so its size and order decide the rows.
 */
package com.galmelio.dps_kolar.Adapter.Library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Library.RequestBookBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class RequestBookAdapter extends RecyclerView.Adapter<RequestBookAdapter.ViewHolder> {

    private ArrayList<RequestBookBean> data;
    private Context mContext;

    public RequestBookAdapter(Context mContext, ArrayList<RequestBookBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Only the list reference changes here; the RecyclerView is not notified by this method.
     */
    public void UpdateDataSet(ArrayList<RequestBookBean> data){
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rqst_book_adapter, parent,false);
        return new ViewHolder(view);
    }

    /**
     * The annotation marks the method as needing API 16, where View.setBackground appeared.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bookName.setText(data.get(position).getBook());
        // Context.getString with an argument fills the resource's placeholder, so "requested on"
        // text comes from resources and the date from the bean.
        holder.rqstOn.setText(mContext.getString(R.string.rqst_on, data.get(position).getRequested_on()));
        holder.auth.setText(mContext.getString(R.string.rqst_auth, data.get(position).getAuthor()));
        // Rows cycle blue, orange, primary by position % 3; for position 7, 7 % 3 = 1 gives
        // orange.
        switch (position % 3) {
            case 0:
                holder.view.setBackground(mContext.getResources().getDrawable(R.drawable.ellipse_blue_back));
                break;
            case 1:
                holder.view.setBackground(mContext.getResources().getDrawable(R.drawable.ellipse_orange_back));
                break;
            case 2:
                holder.view.setBackground(mContext.getResources().getDrawable(R.drawable.ellipse_colorprimary_back));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView bookName, rqstOn, auth;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.rqst_book_title);
            rqstOn = itemView.findViewById(R.id.rqst_book_on);;
            auth = itemView.findViewById(R.id.rqst_book_auth);
            view = itemView.findViewById(R.id.rqst_book_view);
        }
    }
}
