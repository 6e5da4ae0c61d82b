/*
 * Lists books found by a library search, showing title, author, price and subject code, with a
 * marker view coloured by availability. The holder's setupViews fills the text from the bean, then
 * onBindViewHolder sets the marker background from the bean's status string.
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

import com.galmelio.dps_kolar.Bean.Library.SearchBookBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class SearchBookAdapter extends RecyclerView.Adapter<SearchBookAdapter.ViewHolder> {

    private ArrayList<SearchBookBean> data;
    private Context mContext;

    public SearchBookAdapter(Context mContext, ArrayList<SearchBookBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView.
     */
    public void UpdateDataSet(ArrayList<SearchBookBean> data){
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_book_adapter, parent,false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setupViews(data.get(position));
        // Green is set first on every bind so a recycled row that was red is reset; only a status
        // of "N", in any case, switches it to red, and every other status keeps green.
        holder.view.setBackground(mContext.getResources().getDrawable(R.drawable.ellipse_green_back));
        if (data.get(position).getStatus().equalsIgnoreCase("N")){
            holder.view.setBackground(mContext.getResources().getDrawable(R.drawable.ellipse_red_back));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView bookName, bookAvail, auth;
        TextView subjectCodeText;
        View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.search_book_title);
            bookAvail = itemView.findViewById(R.id.search_book_avail);;
            auth = itemView.findViewById(R.id.search_book_author);
            view = itemView.findViewById(R.id.search_book_view);
            subjectCodeText = itemView.findViewById(R.id.search_book_request);
        }
        /**
         * Labels are built inline rather than from resources, so "Author : " is followed directly
         * by the bean's author name, and likewise for price and subject code.
         */
        private void setupViews(SearchBookBean bean){

            bookName.setText(bean.bookName);
            auth.setText("Author : "+bean.authorName);
            bookAvail.setText("Price : \u20B9 "+bean.price);
            subjectCodeText.setText("Subject Code : "+bean.subjectCode);

        }

    }
}
