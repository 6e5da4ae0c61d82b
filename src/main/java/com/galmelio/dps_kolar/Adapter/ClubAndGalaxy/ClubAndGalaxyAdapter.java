/*
 * There is one row per ClubsAndGalaxyBean, inflated from house_list_cell. Each row shows a fixed
 * user icon, the member's name and the role prefixed with "Role : ". The list is given once in the
 * constructor and read on every bind and count.
 */
package com.galmelio.dps_kolar.Adapter.ClubAndGalaxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.ClubsAndGalaxy.ClubsAndGalaxyBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

// the members of a house or galaxy: name and role
public class ClubAndGalaxyAdapter extends RecyclerView.Adapter<ClubAndGalaxyAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ClubsAndGalaxyBean> data;

    public ClubAndGalaxyAdapter(Context context, ArrayList<ClubsAndGalaxyBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.house_list_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row gets the same placeholder icon; no per-member picture is loaded.
        holder.image.setImageResource(R.drawable.ic_user);
        holder.name.setText(data.get(position).getName());
        // Example: the role "Captain" shows as "Role : Captain".
        holder.role.setText("Role : " + data.get(position).getRole());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, role;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.house_stu_image);
            name = itemView.findViewById(R.id.house_student_name);
            role = itemView.findViewById(R.id.house_student_role);
        }
    }
}
