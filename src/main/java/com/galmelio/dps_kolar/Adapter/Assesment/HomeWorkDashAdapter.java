/*
 * Shows homework dashboard cards in a RecyclerView, one per model in the list. Binding writes the
 * date, title, subject and instructions into the card and picks the instruction font from the
 * model's font type. Tapping a card's button opens HomeworkDetailActivity with the homework id as
 * an extra. The list can be swapped through UpdateDataSet, which only replaces the reference.
 */
package com.galmelio.dps_kolar.Adapter.Assesment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Activity.HomeworkDetailActivity;
import com.galmelio.dps_kolar.Bean.Assesment.HomeWorkDashboardModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class HomeWorkDashAdapter extends RecyclerView.Adapter<HomeWorkDashAdapter.MyViewHolder> {

    /**
     * Shared by all holders and overwritten on every Hindi-font bind, so it only ever holds the
     * most recently loaded asset typeface.
     */
    private Typeface type;
    protected Context context;
    private ArrayList<HomeWorkDashboardModel> model;

    public HomeWorkDashAdapter(Context context, ArrayList<HomeWorkDashboardModel> model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards or the
     * rows keep showing the old list.
     */
    public void UpdateDataSet(ArrayList<HomeWorkDashboardModel> model) {
        this.model = model;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_main_dashboard_item, parent, false);
        return new HomeWorkDashAdapter.MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setupViews(model.get(position));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date, title, subjectName, instructions;
        Button tapToViewBtn;
        /**
         * Captured once when the holder is created so a recycled row can drop the asset font when
         * it is later bound to a non-Hindi model.
         */
        Typeface defaultInstructionsTypeface;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.item_date);
            title = itemView.findViewById(R.id.item_title);
            subjectName = itemView.findViewById(R.id.item_classname);
            instructions = itemView.findViewById(R.id.item_instruction);
            defaultInstructionsTypeface = instructions.getTypeface();
            tapToViewBtn = itemView.findViewById(R.id.item_tapToView);
        }

        void setupViews(HomeWorkDashboardModel model) {
            date.setText(model.date);
            title.setText(model.title);
            subjectName.setText(model.subjectName);
            instructions.setText(model.instructions);
            // The match ignores case, so "HIN" also selects the asset font; a null fontType throws
            // here.
            if (model.fontType.equalsIgnoreCase("hin")) {
                // The font file is read from assets again on every Hindi bind rather than being
                // reused from a cache.
                type = Typeface.createFromAsset(context.getAssets(), "font/MFDEV010.TTF");
                instructions.setTypeface(type);
            } else {
                instructions.setTypeface(defaultInstructionsTypeface);
            }

            // Each bind replaces the listener, so the click always sends the id of the model most
            // recently bound to this holder.
            tapToViewBtn.setOnClickListener(view -> {
                Intent intent = new Intent(context, HomeworkDetailActivity.class);
                intent.putExtra("homeworkID", model.id);
                context.startActivity(intent);
            });
        }
    }
}
