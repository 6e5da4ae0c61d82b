/*
 * Lists lost library books, showing each title with the date it was lost, its status and its fine
 * type. Each label is built from a string resource whose placeholder takes the bean's value, and a
 * marker view cycles through three backgrounds by row position. The list reference given to the
 * constructor or to UpdateDataSet is read directly by getItemCount and onBindViewHolder.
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

import com.galmelio.dps_kolar.Bean.Library.LostBookBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class LostBookAdapter extends RecyclerView.Adapter<LostBookAdapter.ViewHolder> {
        private ArrayList<LostBookBean> data;
        private Context mContext;

        public LostBookAdapter(Context mContext, ArrayList<LostBookBean> data) {
            this.mContext = mContext;
            this.data = data;
        }

        /**
         * Replaces the list without a notify call, so rows refresh only once the RecyclerView is
         * told of the change elsewhere.
         */
        public void UpdateDataSet(ArrayList<LostBookBean> data){
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.lost_book_adapter, parent,false);
            return new ViewHolder(view);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bookName.setText(data.get(position).getBook_name());
            // Each value is inserted into the format placeholder of its string resource, so the
            // lost date, status and fine type carry their labels from resources.
            holder.lostOn.setText(mContext.getResources().getString(R.string.lost_on, data.get(position).getLost_on()));
            holder.status.setText(mContext.getResources().getString(R.string.lost_stat, data.get(position).getStatus()));
            holder.fineType.setText(mContext.getResources().getString(R.string.lost_fine, data.get(position).getFine_type()));
            // position % 3 picks the colour, so rows go blue, orange, primary and repeat; row 5
            // gives 5 % 3 = 2, the primary background.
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

            TextView bookName, lostOn, status, fineType;
            View view;

            /**
             * Views are looked up once here and reused on every rebind of this holder.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                bookName = itemView.findViewById(R.id.lost_book_title);
                lostOn = itemView.findViewById(R.id.lost_book_date);
                status = itemView.findViewById(R.id.lost_book_status);
                fineType = itemView.findViewById(R.id.lost_book_fine_type);
                view = itemView.findViewById(R.id.lost_book_view);
            }
        }
}
