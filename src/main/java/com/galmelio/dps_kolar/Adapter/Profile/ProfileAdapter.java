/*
 * Each ProfileBean is bound to profile_detail_cell. getImg is used as a drawable resource id for
 * the icon, and getTitle and getValue fill the two texts. data is protected and typed with a
 * wildcard, so subclasses such as ContactUsListAdapter can pass and replace lists of their own
 * bean type.
 */
package com.galmelio.dps_kolar.Adapter.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Profile.ProfileBean;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

// rows of an icon, a title and its value
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    private Context context;
    /**
     * The wildcard type lets this field hold a list of any ProfileBean subtype; its elements can
     * be read as ProfileBean but none can be added through it.
     */
    protected ArrayList<? extends ProfileBean> data;

    public ProfileAdapter(Context context, ArrayList<? extends ProfileBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profile_detail_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImg is used as a resource id, not as a URL or a path.
        holder.image.setImageResource(data.get(position).getImg());
        holder.title.setText(data.get(position).getTitle());
        holder.detail.setText(data.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, detail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.profile_detail_imageView);
            title = itemView.findViewById(R.id.profile_detail_title_textView);
            detail = itemView.findViewById(R.id.profile_detail_detail_textView);
        }
    }
}
