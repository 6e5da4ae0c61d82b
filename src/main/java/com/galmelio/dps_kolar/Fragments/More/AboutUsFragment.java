/*
 * Shows an about-us screen: a collapsing toolbar with the about_us title over a list of people,
 * each with title, name, designation, image, email, mobile and description. onCreateView makes the
 * fragment's toolbar the activity's action bar with a back arrow and enables the options menu,
 * then init sets the title, builds the progress dialog and list, and starts the request last,
 * because the task uses the dialog and the adapter. Rows come from seven static parallel lists on
 * AboutUsDetailBean, read at setup and read again only when the request reports success.
 */
package com.galmelio.dps_kolar.Fragments.More;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Activity.Dashboard.MainActivity;
import com.galmelio.dps_kolar.Adapter.More.AboutUsAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.More.AboutUsDetailBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.More.AboutUsWebservice;

import java.util.ArrayList;

public class AboutUsFragment extends Fragment {

    private View view;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private AboutUsAdapter aboutUsAdapter;

    private ProgressDialog mProgressDialog;

    private TSnackbar snackbar;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    public static AboutUsFragment newInstance(String param1, String param2) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_about_us, container, false);

        // The casts below need the host activity to be an AppCompatActivity; after
        // setSupportActionBar, getSupportActionBar returns the action bar backed by this toolbar,
        // so the chained calls configure it.
        toolbar = (Toolbar) view.findViewById(R.id.aboutus_toolbar);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        //Set Menu Visible
        setHasOptionsMenu(true);

        //Init
        init();

        return view;
    }

    //Init Method
    public void init(){

        //CollapsingToolbarLayout
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.aboutus_collapsing_toolbar);
        collapsingToolbarLayout.setTitle(getResources().getString(R.string.about_us));

        //custom Progress-
        mProgressDialog=new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Initialization of Recycler view
        recyclerView=(RecyclerView) view.findViewById(R.id.aboutus_list);
        // The recycler view is looked up just before this, since initRecyclerview sets its layout
        // manager, adapter and decoration.
        initRecyclerview();

        //Api Calling Method
        ApiCall();
    }

    public void initRecyclerview(){
        linearLayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The initial rows come from the static lists as they stand, which may be empty until a
        // successful request.
        aboutUsAdapter=new AboutUsAdapter(getActivity(),getAboutUs());
        recyclerView.setAdapter(aboutUsAdapter);

        // getDimension returns pixels as a float and the int cast truncates, so 147.0 and 147.9
        // both become an offset of 147 for the decoration.
        float bottom_height=getResources().getDimension(R.dimen.bottom_navigation_height);
        MainActivity.BottomDecorationOffset bottomDecorationOffset = new MainActivity.BottomDecorationOffset((int) bottom_height);
        recyclerView.addItemDecoration(bottomDecorationOffset);
    }

    /**
     * Fetches the about-us data off the main thread behind a non-cancelable progress dialog; the
     * service's result string decides whether the list is refreshed.
     */
    public class GetAboutUs extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Progress Dialog
            mProgressDialog.show(); //Show ProgressDialog
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The string returned here becomes the argument of onPostExecute.
            return new AboutUsWebservice().aboutUs();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;

            //Dismiss ProgressDialog
            mProgressDialog.dismiss();

            //Update
            if (constant.WS_SUCCESS.equalsIgnoreCase(s)) {
                // Only a result equal to WS_SUCCESS, ignoring case, refreshes the rows; with the
                // constant on the left a null result simply compares false, and any other result
                // leaves the list unchanged with no message.
                aboutUsAdapter.UpdateDataSet(getAboutUs());
                aboutUsAdapter.notifyDataSetChanged();
            }
        }
    }

    //ArrayList
    public ArrayList<AboutUsDetailBean> getAboutUs(){
        // Builds one bean per index, with the count taken from Name; the other six lists must be
        // at least as long or get(i) throws. Title is passed first, ahead of Name. With two names,
        // two beans are built from index 0 and 1 of every list.
        ArrayList<AboutUsDetailBean> aboutUsDetailBeans=new ArrayList<>();
        for(int i=0;i< AboutUsDetailBean.Name.size();i++){
            aboutUsDetailBeans.add(new AboutUsDetailBean(
                    AboutUsDetailBean.Title.get(i),
                    AboutUsDetailBean.Name.get(i),
                    AboutUsDetailBean.Designation.get(i),
                    AboutUsDetailBean.Image.get(i),
                    AboutUsDetailBean.Email.get(i),
                    AboutUsDetailBean.Mobile.get(i),
                    AboutUsDetailBean.Description.get(i)
            ));
        }
        return aboutUsDetailBeans;
    }

    //Api calling
    public void ApiCall(){
        // With no connection the request is skipped and the check_internet message appears in a
        // materialred snackbar.
        if(Configuration.isInternetConnection(getActivity()))
            new GetAboutUs().execute();
        else
            MainBean.showSnackbar(snackbar,getActivity(),view,getActivity().getResources().getString(R.string.check_internet),R.color.materialred);
    }



    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreateView; it is turned into
        // the activity's back press and consumed by returning true, while every other item goes to
        // the default handling.
        int id  = item.getItemId();
        switch (id){
            case android.R.id.home:
                ((AppCompatActivity)getActivity()).onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
