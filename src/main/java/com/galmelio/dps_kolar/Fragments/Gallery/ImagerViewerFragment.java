/*
 * Inflates the viewer layout and, when the fragment's arguments carry a non-empty "imagePath", has
 * Picasso load that path into the single ImageView; otherwise the view stays empty.
 */
package com.galmelio.dps_kolar.Fragments.Gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

/*
 * One attached picture at full size, from argument "imagePath" (AttachFragment, in PtiActivity).
 */
public class ImagerViewerFragment extends Fragment {

    public ImagerViewerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewer, container, false);
        ImageView imageView = view.findViewById(R.id.image_viewer_img);
        // Missing arguments and a missing key both fall back to the empty string, so the check
        // below decides on its own whether to load.
        String imagePath = getArguments() != null ? getArguments().getString("imagePath", "") : "";
        if (!imagePath.isEmpty()) {
            Picasso.with(getActivity()).load(imagePath).error(android.R.drawable.stat_notify_error).into(imageView);
        }
        return view;
    }
}
