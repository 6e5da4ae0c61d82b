/*
 * Lists label/value rows from DetailTextModel items. A row whose label is "Status", in any case,
 * becomes a coloured badge: green "SUBMITTED" when its value is "Submitted" ignoring case,
 * otherwise red "Not Submitted". Every other row gets back the text colour and background its
 * holder captured at creation, because a recycled holder may still carry badge styling.
 */
package com.galmelio.dps_kolar.Adapter.Assignment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Models.DetailTextModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class AssignmentDetailAdapte extends RecyclerView.Adapter<AssignmentDetailAdapte.ViewHolder>{

    Context context;
    ArrayList<DetailTextModel> data;

    public AssignmentDetailAdapte(Context context, ArrayList<DetailTextModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The label is compared below with equalsIgnoreCase, so a null label throws
        // NullPointerException there.
        holder.title.setText(data.get(position).getSubTitle());
        holder.titleDesc.setText(data.get(position).getDescrip());
        if (data.get(position).getSubTitle().equalsIgnoreCase("Status")){
            // The red state is applied first and only overwritten for "Submitted", so any other
            // value, such as "Pending" or an empty one, shows as "Not Submitted".
            holder.titleDesc.setText("Not Submitted");
            holder.titleDesc.setTextColor(context.getResources().getColor(R.color.materialred));
            holder.titleDesc.setBackground(context.getResources().getDrawable(R.drawable.rectangle_red_background));
            if (data.get(position).getDescrip().equalsIgnoreCase("Submitted")) {
                holder.titleDesc.setText("SUBMITTED");
                holder.titleDesc.setTextColor(context.getResources().getColor(R.color.materialgreen));
                holder.titleDesc.setBackground(context.getResources().getDrawable(R.drawable.rectangle_green_background));
            }
        } else {
            holder.titleDesc.setTextColor(holder.defaultDescColor);
            holder.titleDesc.setBackground(holder.defaultDescBackground);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, titleDesc ;
        ColorStateList defaultDescColor;
        Drawable defaultDescBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.detail_txt);
            titleDesc = itemView.findViewById(R.id.detail_desc);
            // Captured before any bind changes them, so these hold the styling defined in the
            // layout.
            defaultDescColor = titleDesc.getTextColors();
            defaultDescBackground = titleDesc.getBackground();
        }
    }
}
