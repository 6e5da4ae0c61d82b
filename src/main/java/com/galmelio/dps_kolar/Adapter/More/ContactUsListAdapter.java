/*
 * ProfileAdapter's layout and binding are reused unchanged. Only the constructor and the replace
 * method are narrowed to ContactUsBean lists, which compiles because ContactUsBean is a
 * ProfileBean and data is protected.
 */
package com.galmelio.dps_kolar.Adapter.More;

import android.content.Context;

import com.galmelio.dps_kolar.Adapter.Profile.ProfileAdapter;
import com.galmelio.dps_kolar.Bean.More.ContactUsBean;

import java.util.ArrayList;

// the Contact Us rows, shown as ProfileAdapter shows the profile's
public class ContactUsListAdapter extends ProfileAdapter {

    public ContactUsListAdapter(Context context, ArrayList<ContactUsBean> data) {
        super(context, data);
    }

    public void UpdateDataSet(ArrayList<ContactUsBean> data) {
        this.data = data;
    }
}
