/*
 * Lists issued library books, showing each title with its issue, due and return dates formatted
 * through string resources. onBindViewHolder fills the four text views from the IssuedBookbean at
 * that position and gives a marker view one of three backgrounds chosen by row position.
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

import com.galmelio.dps_kolar.Bean.Library.IssuedBookbean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class IssuedBookAdapter extends RecyclerView.Adapter<IssuedBookAdapter.ViewHolder> {

    private ArrayList<IssuedBookbean> data;
    private Context mContext;

    public IssuedBookAdapter(Context mContext, ArrayList<IssuedBookbean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Swaps only the list reference without notifying the RecyclerView, so the caller triggers any
     * redraw.
     */
    public void UpdateDataSet(ArrayList<IssuedBookbean> data){
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.issued_book_adapter, parent,false);
        return new ViewHolder(view);
    }

    /**
     * View.setBackground exists from API 16 onward, which this annotation declares for the method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bookName.setText(data.get(position).getBookName());
        // getString with an argument fills the resource's format placeholder with the date, so the
        // label wording lives in the resources and only the value comes from the bean.
        holder.issueDate.setText(mContext.getResources().getString(R.string.issued_on, data.get(position).getIssuedDate()));
        holder.dueDate.setText(mContext.getResources().getString(R.string.issued_due_date, data.get(position).getDueDate()));
        holder.returnDate.setText(mContext.getResources().getString(R.string.issued_return_date, data.get(position).getReturnDate()));
        // Backgrounds repeat every three rows: position 0 is blue, 1 orange, 2 the primary colour,
        // and position 4 gives 4 % 3 = 1, orange again. Every remainder has a case, so a recycled
        // row always gets its background replaced.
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

        TextView bookName, issueDate, dueDate, returnDate;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.issued_book_title);
            issueDate = itemView.findViewById(R.id.issued_book_date);
            dueDate = itemView.findViewById(R.id.issued_book_due_date);
            returnDate = itemView.findViewById(R.id.issued_book_returned);
            // This view is the one whose background rotates by position in onBindViewHolder.
            view = itemView.findViewById(R.id.issued_book_view);
        }
    }
}
