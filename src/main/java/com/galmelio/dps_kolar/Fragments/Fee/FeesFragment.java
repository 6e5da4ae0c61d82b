/*
 * Lists fee slips for the signed-in user, or for the stored student when the user is a parent.
 * onCreateView sets up the toolbar and calls init, which picks the id, prepares the list and
 * dialog, and starts FeeApi when online. FeeApi resets FeesBean.invoiceId and calls the fee
 * webservice off the main thread. It then builds beans from FeesBean's static arrays through
 * getFeesData and hands them to FeesListAdapter.
 */
package com.galmelio.dps_kolar.Fragments.Fee;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.Fee.FeesListAdapter;
import com.galmelio.dps_kolar.Bean.Fees.FeesBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Fee.GettingFeeHistoryWebservice;

import java.util.ArrayList;

/*
 * The student's fee slips (invoice_slips_list), one row each, opened from the dashboard's Fees tile.
 */
public class FeesFragment extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private TextView noFeesText;
    private ProgressDialog progressDialog;
    private TSnackbar snackbar;
    private String userID;

    public FeesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fees, container, false);
        Toolbar toolbar = view.findViewById(R.id.fees_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        // Needed for onOptionsItemSelected to receive the toolbar's up arrow.
        setHasOptionsMenu(true);
        init();
        return view;
    }

    private void init() {
        String userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        // For a parent account the request uses the stored student id instead of the parent's own
        // id; the type comparison ignores case.
        if (userType.equalsIgnoreCase(constant.PARENT))
            userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);

        noFeesText = view.findViewById(R.id.no_fees_text);
        recyclerView = view.findViewById(R.id.fees_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getDimension returns pixels as a float, and the cast truncates it (for example, 56.7
        // becomes 56) before it is used as the list's bottom offset.
        recyclerView.addItemDecoration(new MainActivity.BottomDecorationOffset((int) getResources().getDimension(R.dimen.bottom_navigation_height)));
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // When offline, FeeApi never runs: the list gets no adapter, the no-fees text is left as
        // the layout has it, and only the snackbar appears.
        if (Configuration.isInternetConnection(getActivity())) {
            new FeeApi().execute(userID);
        } else {
            MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), R.color.materialred);
        }
    }

    // One bean per slip from FeesBean's arrays, which the webservice fills
    public static ArrayList<FeesBean> getFeesData() {
        ArrayList<FeesBean> fees = new ArrayList<>();
        // invoiceId decides both whether any slips exist and how many there are. When it is null,
        // as FeeApi sets it before each call, the result is an empty list. A length of 3 builds
        // three beans from indexes 0, 1 and 2, so every other FeesBean array must be at least that
        // long.
        if (FeesBean.invoiceId != null) {
            for (int i = 0; i < FeesBean.invoiceId.length; i++) {
                fees.add(new FeesBean(FeesBean.feetype[i], FeesBean.invoiceId[i], FeesBean.paid_on[i], FeesBean.from[i], FeesBean.to[i],
                        FeesBean.payable_amount[i], FeesBean.amount_received[i], FeesBean.paid_amount[i], FeesBean.payment_made_on[i]));
            }
        }
        return fees;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the fee history; the only param is the id chosen in init.
     */
    public class FeeApi extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unless the webservice sets invoiceId again, getFeesData finds null and returns no
            // slips, so an earlier call's slips are not shown again.
            FeesBean.invoiceId = null;
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The returned string is not used; what is shown depends only on what the webservice
            // left in FeesBean.
            return new GettingFeeHistoryWebservice().gettingFee(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            ArrayList<FeesBean> fees = getFeesData();
            recyclerView.setAdapter(new FeesListAdapter(getActivity(), fees));
            // Zero slips leave an empty list and show the no-fees text; otherwise that text is
            // hidden.
            noFeesText.setVisibility(fees.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
