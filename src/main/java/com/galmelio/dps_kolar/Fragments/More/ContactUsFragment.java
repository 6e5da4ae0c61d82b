/*
 * Shows a contact screen: the school's logo and name in a collapsing toolbar over a fixed four-row
 * list of principal, contact, email and address. onCreateView installs the toolbar as the
 * activity's action bar with a back arrow, runs init to find the views, build the progress dialog
 * and fill the list, and only then calls ApiCall, because the task uses the dialog, the logo view
 * and the adapter. All displayed values are read from static fields on ContactUsBean, once at
 * setup and again when the request finishes, whatever its result. The logo is loaded with Picasso
 * and drawn rounded, with the bundled logo drawable used when loading fails.
 */
package com.galmelio.dps_kolar.Fragments.More;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galmelio.dps_kolar.Adapter.More.ContactUsListAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.More.ContactUsBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.More.ContactUsWebservice;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ContactUsFragment extends Fragment {

    private View view;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView logo;
    private TextView schoolName;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ContactUsListAdapter contactUsListAdapter;

    private ProgressDialog mProgressDialog;

    private TSnackbar snackbar;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance(String param1, String param2) {
        ContactUsFragment fragment = new ContactUsFragment();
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
        view = inflater.inflate(R.layout.fragment_contact_us2, container, false);

        //Initialization of toolbar
        toolbar = (Toolbar) view.findViewById(R.id.contact_us_toolbar);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);

        //set Menu Visible
        setHasOptionsMenu(true);

        //Initialization
        init();

        //ApiCalling
        ApiCall();

        return view;
    }

    //Init Method
    public void init(){

        // init only finds views and builds objects; the request itself is started by onCreateView
        // right after init returns.
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.contact_us_collapse);

        //Initialization Recycler View
        recyclerView=(RecyclerView) view.findViewById(R.id.contact_detail_list);

        //customProgress Dailog
        mProgressDialog=new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Initialization of View
        logo=(ImageView) view.findViewById(R.id.contact_us_logo);
        schoolName=(TextView) view.findViewById(R.id.contact_us_name);

        //Recycler View
        initRecyclerView();
    }

    //Recycler View
    public void initRecyclerView(){
        linearLayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // These first four rows are built before any request, so they show whatever the static
        // ContactUsBean fields hold at that moment.
        contactUsListAdapter=new ContactUsListAdapter(getActivity(),getContactDetails());
        recyclerView.setAdapter(contactUsListAdapter);
    }

    //Api Calling method
    public void ApiCall(){
        // Exceptions from the connectivity check or from starting the task are caught and printed,
        // leaving the screen with its initial rows.
        try {
            if(Configuration.isInternetConnection(getActivity()))
                new GetContactDetails().execute();
            else
                MainBean.showSnackbar(snackbar,getActivity(),view,getResources().getString(R.string.check_internet),R.color.materialred);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the contact data off the main thread behind a non-cancelable progress dialog. The
     * result string from getContact is not checked: onPostExecute always loads the logo, sets the
     * name and rebuilds the rows.
     */
    public class GetContactDetails extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Progress Dialog
            mProgressDialog.show(); //Show ProgressDialog
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            return new ContactUsWebservice().getContact();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left or rotated away while loading: the fragment's activity, views and dialog are gone.
            if (!isAdded()) return;

            //Dismiss ProgressDialog
            mProgressDialog.dismiss();

            //Set Data
            Picasso.with(getActivity())
                    .load(ContactUsBean.Logo)
                    .into(logo, new Callback() {
                        // On success Picasso has already set the logo's drawable, so its bitmap is
                        // taken back out, scaled to the view's width with the source aspect ratio
                        // kept, and replaced by a rounded drawable.
                        @Override
                        public void onSuccess() {
                            //Bitmap
                            Bitmap imageBitmap = ((BitmapDrawable) logo.getDrawable()).getBitmap();

                            // Before layout the view's width can be 0; the student_image_size
                            // dimension is then used as the target width, since createScaledBitmap
                            // rejects a zero width.
                            int width = logo.getWidth();
                            int logo_size = (int) getActivity().getResources().getDimension(R.dimen.student_image_size);
                            if (width <= 0)
                                width = logo_size;

                            // The height follows the width by the source ratio: a 400 by 200
                            // bitmap scaled to a width of 150 gives a ratio of 0.5 and a height of
                            // 75, truncated to an int.
                            double image_height = imageBitmap.getHeight();
                            double image_width = imageBitmap.getWidth();
                            double aspect_ratio = image_height / image_width;
                            double image_actual_height = width * aspect_ratio;
                            int image_size = (int) image_actual_height;

                            // The last argument false turns off bilinear filtering for the
                            // rescale.
                            Bitmap roundedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, image_size, false);

                            //RoundedBitmapDrawable
                            RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), roundedBitmap);
                            imageDrawable.setCircular(true);
                            // The radius is taken from the larger of the view's current width and
                            // height.
                            imageDrawable.setCornerRadius(Math.max(logo.getWidth(), logo.getHeight()));
                            logo.setImageDrawable(imageDrawable);
                        }

                        // When the logo URL cannot be loaded, the bundled logo drawable is decoded
                        // and passed through the same rounding steps, without the rescale.
                        @Override
                        public void onError() {
                            //RoundedBitmapDrawable
                            Bitmap default_image = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.logo);
                            RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), default_image);
                            imageDrawable.setCircular(true);
                            imageDrawable.setCornerRadius(Math.max(logo.getWidth(), logo.getHeight()));
                            logo.setImageDrawable(imageDrawable);
                        }
                    });

            // The name comes from the static field whatever the request returned, so it shows
            // whatever that field currently holds.
            schoolName.setText(ContactUsBean.Name);

            //Update RecyclerView
            contactUsListAdapter.UpdateDataSet(getContactDetails());
            // Rebuilds the four rows from the static fields and redraws all of them.
            contactUsListAdapter.notifyDataSetChanged();
        }
    }

    //getContactUs
    public ArrayList<ContactUsBean> getContactDetails(){
        // Always returns exactly four rows in a fixed order (principal, contact, email, address),
        // each pairing a label string, the value of the matching static ContactUsBean field and an
        // icon. getString needs the fragment attached, which holds at setup and after the isAdded
        // check in onPostExecute.
        ArrayList<ContactUsBean> contactUsBeans=new ArrayList<>();
        contactUsBeans.add(new ContactUsBean(getString(R.string.princi_nam),ContactUsBean.Principal, R.drawable.ic_teacher));
        contactUsBeans.add(new ContactUsBean(getString(R.string.contacts),ContactUsBean.Contact, R.drawable.ic_mobile_phone));
        contactUsBeans.add(new ContactUsBean(getString(R.string.mail),ContactUsBean.Email, R.drawable.ic_gmail));
        contactUsBeans.add(new ContactUsBean(getString(R.string.addr),ContactUsBean.Address, R.drawable.ic_address));
        return contactUsBeans;
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreateView arrives as android.R.id.home and is turned into the
        // activity's back press; other items go to the default handling.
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
