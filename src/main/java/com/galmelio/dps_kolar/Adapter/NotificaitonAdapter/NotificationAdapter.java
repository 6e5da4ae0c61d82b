/*
 * Shows notifications as cards with title, added-on date and category, and turns a tap on a card
 * into navigation chosen by the category. The adapter keeps the list it is given and reads it by
 * position for both binding and the item count, while each holder fills its views and installs its
 * own click listener in setupView. A notice opens a detail fragment through MainActivity, and
 * practice work and medical entries start activities from the stored context.
 */
package com.galmelio.dps_kolar.Adapter.NotificaitonAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Activity.HomeworkDetailActivity;
import com.galmelio.dps_kolar.Activity.Medical.MedicalActivity;
import com.galmelio.dps_kolar.Bean.NotificationModel.NotificationModel;
import com.galmelio.dps_kolar.Fragments.Notice.NoticeDetailFragment;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.CustomViewHolder> {
    private Context context;
    private ArrayList<NotificationModel> model;
    /**
     * Holds the fragment built by the latest tap on a notice; it is shared by all rows and
     * overwritten on each such tap.
     */
    Fragment fragment;
    public NotificationAdapter(Context context, ArrayList<NotificationModel> model) {
        this.context = context;
        this.model = model;
    }

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent only for its layout params and not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        holder.setupView(model.get(position));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView title,date,cat;
        CardView cardView;
        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.notification_cardView);
            title = itemView.findViewById(R.id.notification_title);
            date = itemView.findViewById(R.id.notification_addedOnDate);
            cat = itemView.findViewById(R.id.notification_category);
        }

        private void setupView(NotificationModel model) {
            title.setText(model.title);
            date.setText("added on :"+model.added_on);
            cat.setText(model.category);
            // Category and extra parameters are read when the card is tapped; a category matching
            // none of the three cases below makes the tap do nothing.
            cardView.setOnClickListener(view -> {
                String extraParameters = model.extraParameters;
                String category = model.category;
                switch (category) {
                    case "Notice Added":
                        fragment = new NoticeDetailFragment();
                        Bundle bundle = new Bundle();
                        // For notices the extra parameters carry the notice ID, which the detail
                        // fragment receives under "noticeID" alongside the title and date.
                        bundle.putString("noticeID", extraParameters);
                        bundle.putString("noticeTitle", model.title);
                        bundle.putString("added_on", model.added_on);
                        fragment.setArguments(bundle);
                        MainActivity.loadFragmentInner(fragment, false);
                        break;
                    case "Practicework Added":
                        Intent intent = new Intent(context, HomeworkDetailActivity.class);
                        // For practice work the extra parameters are passed on as the homework ID.
                        intent.putExtra("homeworkID", extraParameters);
                        context.startActivity(intent);
                        break;
                    case "Medical":
                        // The medical screen is opened without any extras from the notification.
                        Intent intent1 = new Intent(context, MedicalActivity.class);
                        context.startActivity(intent1);
                        break;
                }
            });
        }
    }
}
