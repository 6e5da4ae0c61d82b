/*
 * Displays the static medical advisory layout, with no data loading.
 */
package com.galmelio.dps_kolar.Fragments.Medical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galmelio.dps_kolar.R;

public class MedicalAdvisoryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout_ attributes are not applied by the
        // inflater.
        return inflater.inflate(R.layout.advisory_frag_layout,null);
    }

}
