/*
 * Binds fee records into RecyclerView rows, one row per FeesBean in the list passed to the
 * constructor. For each row, onBindViewHolder reads the bean at that position and reformats its
 * payment date. It then fills the invoice, period, fee type and amount texts. Last, it picks a
 * status icon by comparing the payable and received amounts. The adapter keeps the caller's list
 * reference, so getItemCount and binding both read that same list.
 */
package com.galmelio.dps_kolar.Adapter.Fee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Fees.FeesBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class FeesListAdapter extends RecyclerView.Adapter<FeesListAdapter.ViewHolder> {
    ArrayList<FeesBean> data;
    Context mContext;

    /**
     * Indexed by month number minus one, so month "01" maps to index 0.
     */
    private final String[] months = {"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public FeesListAdapter(Context context, ArrayList<FeesBean> data) {
        this.mContext=context;
        this.data=data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fees_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

   // Stays empty when paidOn is null or blank, so the date text is cleared instead of keeping a
   // recycled row's value.
   String date = "";
        if (data.get(position).getPaidOn() != null && !data.get(position).getPaidOn().equalsIgnoreCase("")) {
            // paidOn is "yyyy-MM-dd"; shown as "Mon dd, yyyy"
            String[] separated = data.get(position).getPaidOn().split("-");
            // A month part of "04" parses to 4 and picks index 3, "Apr", then the day and year
            // parts are appended as they stand; a value without two dashes throws
            // ArrayIndexOutOfBoundsException here.
            date = months[Integer.parseInt(separated[1]) - 1] + " " + separated[2] + ", " + separated[0];
        }

        String amountPayable = data.get(position).getPayableAmt();
        String amountRecieved = data.get(position).getAmtReciver();

        // The fee_period string gets one argument, "from to to"; a null date is concatenated as
        // the text "null".
        holder.periodTxt.setText(mContext.getString(R.string.fee_period,data.get(position).getFrom_date()+" to "+data.get(position).getTo_date()));
        holder.invidTxt.setText(data.get(position).getInvoiceID());
        holder.lastDateTxt.setText(date);
        holder.totalAmtTxt.setText(amountPayable);
        holder.amtRecTxt.setText(amountRecieved);
        // Reset to the cross first because holders are reused; without it a row could keep a tick
        // from an earlier binding.
        holder.img.setImageResource(R.drawable.ic_close);
        holder.feetypeText.setText(data.get(position).getFeetypeString());

        // Guards parseInt, which throws NumberFormatException on null.
        if(amountPayable!=null && amountRecieved!=null){
            // Both strings must hold plain integers; a decimal amount such as "10.5" makes
            // parseInt throw NumberFormatException.
            if (Integer.parseInt(amountPayable) == Integer.parseInt(amountRecieved)){
                holder.img.setImageResource(R.drawable.ic_correct_signal);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView invidTxt,periodTxt,lastDateTxt,amtRecTxt,totalAmtTxt,feetypeText;

        ImageView img;

        private ViewHolder(View v){
            super(v);
            feetypeText=v.findViewById(R.id.feetypeText);
            periodTxt= v.findViewById(R.id.txtInvoicePeriod);
            invidTxt=v.findViewById(R.id.txtInvoiceID);
            lastDateTxt=v.findViewById(R.id.txtInvoiceLastDate);
            totalAmtTxt=v.findViewById(R.id.txtInvoiceTotalAmount);
            amtRecTxt=v.findViewById(R.id.txtInvoiceAmtRec);
            img=v.findViewById(R.id.txtGRDueAmount);
        }
    }
}
