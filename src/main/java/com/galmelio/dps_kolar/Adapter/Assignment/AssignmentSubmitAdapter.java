/*
 * Builds the assignment submission screen as one RecyclerView with four kinds of rows: details,
 * instructions, the assignment's own files and the student's attached files. getItemViewType maps
 * each item to a type constant by its class, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches to one set method per type. Those methods ignore the
 * item and its position and read static lists from AssignmentSubmitFragment, so the fragment must
 * fill those lists before binding. The two file sections each nest a three-column grid built from
 * comma-separated names prefixed with the first entry of AssignmentListBean.Path.
 */
package com.galmelio.dps_kolar.Adapter.Assignment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Assignment.AssignmentListBean;
import com.galmelio.dps_kolar.Fragments.Assignment.AssignmentSubmitFragment;
import com.galmelio.dps_kolar.Models.AttachtTextModel;
import com.galmelio.dps_kolar.Models.DetailTextModel;
import com.galmelio.dps_kolar.Models.InstructTextModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class AssignmentSubmitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Object> data;

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; -1
     * stands for an item that matches none of them.
     */
    private final int DETAILS = 1;
    private final int INSTRUCTION = 2;
    private final int VIEWASSIGN = 3;
    private final int ATTACHASSIGN = 4;

    private static final int PICK_FILE_REQUEST = 1;
    private ArrayList<Uri> images = new ArrayList<>();


    public AssignmentSubmitAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    public void UpdateDataSet(ArrayList<Object> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for a type with no case, such as -1, so every item in data has to map to one
        // of the four codes.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view;

        switch (viewType) {
            case DETAILS:
                // Three of the four types share detail_list_adapter; their holder classes differ
                // in which of its views they look up.
                view = layoutInflater.inflate(R.layout.detail_list_adapter, parent,
                        false);
                viewHolder = new DetailViewHolder(view);
                break;

            case INSTRUCTION:

                view = layoutInflater.inflate(R.layout.list_textview_adapter, parent,
                        false);
                viewHolder = new InstructionViewHolder(view);
                break;

            case VIEWASSIGN:
                view = layoutInflater.inflate(R.layout.detail_list_adapter, parent,
                        false);
                viewHolder = new ViewAssignViewHolder(view);
                break;

            case ATTACHASSIGN:
                view = layoutInflater.inflate(R.layout.detail_list_adapter, parent,
                        false);
                viewHolder = new AttachAssignViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's type, which RecyclerView set from getItemViewType, so each
        // cast matches the class created in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case DETAILS:
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                DetailsList(detailViewHolder);
                break;

            case INSTRUCTION:
                InstructionViewHolder instructionViewHolder = (InstructionViewHolder) holder;
                setInstruction(instructionViewHolder);
                break;

            case VIEWASSIGN:
                ViewAssignViewHolder viewAssignViewHolder = (ViewAssignViewHolder) holder;
                setViewAssign(viewAssignViewHolder);
                break;

            case ATTACHASSIGN:
                AttachAssignViewHolder attachAssignViewHolder = (AttachAssignViewHolder) holder;
                setAttachAssign(attachAssignViewHolder);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        int view_type = -1;
        if (data.get(position) instanceof DetailTextModel) {
            view_type = DETAILS;
        } else if (data.get(position) instanceof InstructTextModel) {
            view_type = INSTRUCTION;
        } else if (data.get(position) instanceof AttachtTextModel) {
            // The work string is matched against two string resources ignoring case. An
            // AttachtTextModel matching neither keeps -1, and a null work value throws
            // NullPointerException.
            if (((AttachtTextModel) data.get(position)).getWork().equalsIgnoreCase(context.getResources().getString(R.string.assignment))) {
                view_type = VIEWASSIGN;
            } else if (((AttachtTextModel) data.get(position)).getWork().equalsIgnoreCase(context.getResources().getString(R.string.attachmnt))) {

                view_type = ATTACHASSIGN;
            }
        }

        return view_type;
    }

    public void DetailsList(DetailViewHolder detailViewHolder) {
        detailViewHolder.title.setText("Details");

        // A new layout manager and a new nested AssignmentDetailAdapte are installed on each bind,
        // fed from the fragment's static details list rather than this row's item.
        detailViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AssignmentDetailAdapte adapter = new AssignmentDetailAdapte(context, AssignmentSubmitFragment.getDetailsList());
        detailViewHolder.recyclerView.setAdapter(adapter);

    }

    public void setInstruction(InstructionViewHolder instructionViewHolder) {

        ArrayList<InstructTextModel> instructTextModels = AssignmentSubmitFragment.getInstructList();
        // Only the first instruction is shown; an empty list throws IndexOutOfBoundsException.
        instructionViewHolder.title.setText(instructTextModels.get(0).getHeading());
        instructionViewHolder.title_text.setText(instructTextModels.get(0).getDesrip());
        instructionViewHolder.title_text.setBackgroundColor(context.getResources().getColor(R.color.white));

    }

    @SuppressLint("NewApi")
    public void setViewAssign(ViewAssignViewHolder viewAssignViewHolder) {

        // Only the first entry is used, as in setInstruction.
        ArrayList<AttachtTextModel> assignModels = AssignmentSubmitFragment.getAssignment();
        viewAssignViewHolder.title.setText("View Assignment");
        viewAssignViewHolder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        viewAssignViewHolder.title.setTypeface(null, Typeface.BOLD);

        // Bounds must be set before setCompoundDrawables, which, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without bounds.
        Drawable img = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        viewAssignViewHolder.title.setCompoundDrawables(null, null, img, null);

        viewAssignViewHolder.constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Replaces the section's layout params with full width, wrap-content height and 60 above
        // and below. These margins are raw pixels, not dp, so the visible gap differs between
        // screen densities.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        int left = 0;
        int top = 60;
        int right = 0;
        int bottom = 60;
        lp.setMargins(left, top, right, bottom);
        viewAssignViewHolder.constraintLayout.setLayoutParams(lp);
        viewAssignViewHolder.constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.white));




        // The heading is a comma-separated list of file names, and each is prefixed with the first
        // base path. For example, "a.jpg,b.pdf" with base "B/" gives "B/a.jpg" and "B/b.pdf".
        // split does not trim, so a space after a comma stays in the next name.
        String [] path = (assignModels.get(0).getHeading()).split(",");
        ArrayList<String > Models = new ArrayList<>();

        for (int i = 0; i < path.length; i++){
          Models.add(AssignmentListBean.Path.get(0) + path[i]);
        }

        // Three columns; AssignmentAttachmentsAdapter then shows each name as a picture or a
        // document icon depending on its extension.
        viewAssignViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        AssignmentAttachmentsAdapter adapter = new AssignmentAttachmentsAdapter(context, Models);
        viewAssignViewHolder.recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    public void setAttachAssign(AttachAssignViewHolder attachAssignViewHolder) {

        ArrayList<AttachtTextModel> getAttachModels = AssignmentSubmitFragment.getSubAttach();
        attachAssignViewHolder.title.setText("Attach Assignment Photos");
        attachAssignViewHolder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        attachAssignViewHolder.title.setTypeface(null, Typeface.BOLD);

        // Same title and section styling as setViewAssign, plus a Remove All button with a delete
        // icon on its left.
        attachAssignViewHolder.remove.setText("Remove All");
        attachAssignViewHolder.remove.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        attachAssignViewHolder.remove.setBackground(context.getResources().getDrawable(R.drawable.rectangle_grey_background));

        Drawable img = context.getResources().getDrawable(R.drawable.ic_delete_black_24dp);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        attachAssignViewHolder.remove.setCompoundDrawables(img, null, null, null);

        attachAssignViewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.white));
        Drawable img1 = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp);
        img1.setBounds(0, 0, img1.getIntrinsicWidth(), img1.getIntrinsicHeight());
        attachAssignViewHolder.title.setCompoundDrawables(null, null, img1, null);

        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int left = 0;
        int top = 60;
        int right = 0;
        int bottom = 60;
        lp.setMargins(left, top, right, bottom);
        attachAssignViewHolder.constraintLayout.setLayoutParams(lp);
        attachAssignViewHolder.constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // A tap clears the selection held by the fragment through its static removeSelectImage and
        // hides the button. The listener is replaced on each bind.
        attachAssignViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssignmentSubmitFragment.removeSelectImage();
                attachAssignViewHolder.remove.setVisibility(View.GONE);
            }
        });

        // When the heading is empty no grid is built, and the nested RecyclerView keeps whatever
        // adapter a previous bind gave it. Without this check, split would yield one empty name
        // and a tile for the bare base path.
        if (!getAttachModels.get(0).getHeading().equalsIgnoreCase("")) {
            String[] path = (getAttachModels.get(0).getHeading()).split(",");

            ArrayList<String> Models = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                Models.add(AssignmentListBean.Path.get(0) + path[i]);
            }

            attachAssignViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            AssignmentAttachmentsAdapter adapter = new AssignmentAttachmentsAdapter(context, Models);
            attachAssignViewHolder.recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Holder for the details section: a heading and the nested list filled by DetailsList.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.detail_title_txt);
            recyclerView = itemView.findViewById(R.id.detail_list);


        }
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {
        TextView title,title_text;

        public InstructionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            title_text = itemView.findViewById(R.id.title_txt);
        }
    }

    /**
     * Holder for the assignment's own files; setViewAssign fills its title, section layout and
     * nested grid.
     */
    public class ViewAssignViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView title, remove;
        RecyclerView recyclerView;

        public ViewAssignViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.detail_const_lay);
            title = itemView.findViewById(R.id.detail_title_txt);
            remove = itemView.findViewById(R.id.remov_txt);
            recyclerView = itemView.findViewById(R.id.detail_list);


        }
    }

    /**
     * Holder for the student's attachments. It has the same lookups as ViewAssignViewHolder, with
     * remove used as the Remove All button.
     */
    public class AttachAssignViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView title, remove;
        RecyclerView recyclerView;

        public AttachAssignViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.detail_const_lay);
            title = itemView.findViewById(R.id.detail_title_txt);
            remove = itemView.findViewById(R.id.remov_txt);
            recyclerView = itemView.findViewById(R.id.detail_list);


        }
    }
}
