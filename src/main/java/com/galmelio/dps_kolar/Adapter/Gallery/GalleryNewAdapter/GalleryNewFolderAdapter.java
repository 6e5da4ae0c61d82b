/*
 * Lists gallery folders by name and reports taps back to the caller. Each row shows a folder's
 * name, and tapping its image calls the OnGalleryFolderTappedListener given at construction with
 * that folder's ID.
 */
package com.galmelio.dps_kolar.Adapter.Gallery.GalleryNewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmelio.dps_kolar.Bean.Gallery.Gallery.GalleryFolderModel;
import com.galmelio.dps_kolar.R;

import java.util.ArrayList;

public class GalleryNewFolderAdapter extends RecyclerView.Adapter<GalleryNewFolderAdapter.CustomViewHolder> {
    private ArrayList<GalleryFolderModel> model = new ArrayList<>();
    private Context context;
    /**
     * Required: a null listener makes the first folder tap throw NullPointerException.
     */
    private OnGalleryFolderTappedListener onGalleryFolderTappedListener;

    public GalleryNewFolderAdapter(Context mContext, ArrayList<GalleryFolderModel> model, OnGalleryFolderTappedListener onGalleryFolderTappedListener ) {
        this.context = mContext;
        this.model = model;
        this.onGalleryFolderTappedListener = onGalleryFolderTappedListener;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(context).inflate(R.layout.gallery_folders_item, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        holder.setupViews(model.get(position));

        // The model is read at tap time using the position from this bind, so the ID comes from
        // whatever the list holds at that index then.
        holder.foldeImage.setOnClickListener(view -> {
            onGalleryFolderTappedListener.onFolderTappedWithFolderID(model.get(position).folderID);
        });

    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView foldeImage;
        TextView folderNameText;


        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            foldeImage = itemView.findViewById(R.id.imageView14);
            folderNameText = itemView.findViewById(R.id.txtName);
        }


        /**
         * Only the name is set here; the folder image keeps whatever the layout defines.
         */
        private void setupViews(GalleryFolderModel galleryFolderModel) {
            folderNameText.setText(galleryFolderModel.folderName);
        }

    }

        /**
         * Callback receiving the folderID string of the tapped folder; it is the only way this
         * adapter reports a selection.
         */
        public interface OnGalleryFolderTappedListener {
        void onFolderTappedWithFolderID(String folderID);
    }
}
