/*
 * Shows a student's transport details. On creation it reads the user type and ID from shared
 * preferences and, if the device is online, starts GetBusDetail, which calls
 * TransportDetailWebService off the main thread. When the reply arrives, a web page for the same
 * student ID is loaded into the WebView, and the reply string picks the layout. The success
 * constant shows the WebView, the call button and a two-section detail list that pairs
 * string-array labels with static TransportDetailBean fields. The literal "false" hides those and
 * shows a scaled bus image with a message instead.
 */
package com.galmelio.dps_kolar.Activity.Transport;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.Transport.TransportAdapter;
import com.galmelio.dps_kolar.Bean.Transport.TransportDetailBean;
import com.galmelio.dps_kolar.Bean.Transport.TransportHeaderModel;
import com.galmelio.dps_kolar.Bean.Transport.TransportListModel;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Transport.TransportDetailWebService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class StudentTransportActivity extends AppCompatActivity implements View.OnClickListener {

    private TSnackbar snackbar;
    private ProgressDialog mProgressDialog;
    private Button callBtn;
    private ImageView backBtn,notMemberImage;
    private String [] headingList,subHeadingList1,subHeadingList2;
    /**
     * Holds two rows, one per section heading: init fills row 0 from first_head and row 1 from
     * second_head. getList indexes this array by heading position, so transp_head must hold at
     * most two entries.
     */
    private String [][] subHeadingList=new String[2][];
    RecyclerView recyclerView;
    TransportAdapter transportAdapter;
    /**
     * ID sent to the web service and appended to the transport page URL; for parent accounts it is
     * replaced by the stored student_id.
     */
    private String studentID="";
    /**
     * The contact is filled from TransportDetailBean.driverContact in onPostExecute and used by
     * the call button.
     */
    private String userType="",contact="";
    WebView webView ;
    List<TransportListModel> arraylist;
    private TextView notMemeberText;
    /**
     * Fallback width in pixels for the bus image while the ImageView is still unmeasured; each
     * measured width is stored here so later transforms reuse it.
     */
    private int defaultWidth=600;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private GetBusDetail getBusDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transport_main_layout);
        init(); //initialization
    }

    @Override
    protected void onDestroy() {
        // Cancelling the task means onPostExecute does not run against this finished activity's
        // views. Dismissing the dialog here avoids leaking a window that is still attached to the
        // activity.
        if (getBusDetail!=null)
            getBusDetail.cancel(true);
        if (mProgressDialog!=null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        super.onDestroy();
    }


    /*Fetch all Views */
    private void init() {
        // The user type decides which stored ID identifies the student: a parent account uses
        // student_id, and any other type uses its own user_id.
        userType=Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.user_type);
        studentID=Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.user_id);

        if (userType.equalsIgnoreCase(constant.PARENT)){
            studentID=Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.student_id);
        }

        headingList=getResources().getStringArray(R.array.transp_head);
        subHeadingList1=getResources().getStringArray(R.array.first_head);
        subHeadingList2=getResources().getStringArray(R.array.second_head);

        subHeadingList[0]=subHeadingList1;
        subHeadingList[1]=subHeadingList2;

        notMemberImage=(ImageView)findViewById(R.id.noTransportImage);
        notMemeberText=(TextView)findViewById(R.id.textView20);
        webView=(WebView)findViewById(R.id.transport_webView);
        recyclerView=(RecyclerView)findViewById(R.id.transport_main_recyclerView);
        callBtn=(Button)findViewById(R.id.transp_call_driver);
        backBtn=(ImageView)findViewById(R.id.transport_back);
        // The custom dialog gets a transparent window background so that only its own layout
        // shows.
        mProgressDialog=new CustomProgressDialog(StudentTransportActivity.this).customprogressbar(StudentTransportActivity.this);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (userType.equalsIgnoreCase(constant.PARENT)){
            studentID=Configuration.getSharedPrefrenceValue(getApplicationContext(),constant.student_id);
        }

        callBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // The request starts last, after every view that onPostExecute touches has been looked up.
        ApiCall();
    }

    public void ApiCall() {
        try {
            //Checking Internet
            if (Configuration.isInternetConnection(getApplicationContext())){
                getBusDetail=new GetBusDetail();
                getBusDetail.execute(studentID);          //Fetch bus details if online, otherwise show a Toast
            }else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Onclick Events of all Views */
    @Override
    public void onClick(View v) {
        if(v==callBtn){
            // If CALL_PHONE is granted, the number is called directly; otherwise ACTION_DIAL opens
            // the dialer with the number filled in, which needs no permission.
            boolean canCall = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
            Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+contact));
            startActivity(intent);
        }if(v==backBtn){
            onBackPressed();
        }
    }

    /**
     * This runs only on a successful reply, so the static TransportDetailBean values it reads are
     * the ones present once the request has returned.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        transportAdapter=new TransportAdapter(getApplicationContext(),getList());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(transportAdapter);
    }

    /**
     * Builds one header model per heading. The details list holds the label strings from the
     * matching sub-heading array, and detailsList2 holds the TransportDetailBean values at the
     * same positions. For example, section 0 pairs labels 0 to 3 with pickUp, pickStop, dropRoute
     * and dropStop, and section 1 pairs labels 0 to 2 with driverName, driverContact and
     * conductorName.
     */
    private ArrayList<TransportListModel> getList() {
        ArrayList<TransportListModel>list=new ArrayList<>();
        for (int x=0;x<headingList.length;x++){
            TransportHeaderModel model=new TransportHeaderModel();
            model.setDetailsHead(headingList[x]);
            String []details=subHeadingList[x];
            ArrayList<String>detailsList=new ArrayList<String>();
            ArrayList<String>detailsList2=new ArrayList<>();
            for (int y=0;y<details.length;y++){
                detailsList.add(details[y]);

                // Labels past these positions get no value, so detailsList2 is shorter than
                // detailsList when a label array has extra entries.
                if (x==0){
                    if (y==0)
                        detailsList2.add(TransportDetailBean.pickUp);
                    else if (y==1)
                        detailsList2.add(TransportDetailBean.pickStop);
                    else if (y==2)
                        detailsList2.add(TransportDetailBean.dropRoute);
                    else if (y==3)
                        detailsList2.add(TransportDetailBean.dropStop);
                }else if (x==1){
                    if (y==0)
                        detailsList2.add(TransportDetailBean.driverName);
                    else if (y==1)
                        detailsList2.add(TransportDetailBean.driverContact);
                    else if (y==2)
                        detailsList2.add(TransportDetailBean.conductorName);
                }
            }
            model.setDetailsList(detailsList2);
            model.setDetails(detailsList);
            list.add(model);
        }
        return list;
    }

    /**
     * The page needs JavaScript enabled, and wide viewport with overview mode makes it scale to
     * fit the screen width.
     */
    public void StartWebView(final String url) {
        try {

            WebViewClient webViewClient=new WebViewClient(){
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Loading the link in the same view and returning true keeps navigation inside
                    // this WebView instead of handing it to another app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }
            } ;

            webView.setWebViewClient(webViewClient);

            WebSettings webSetting=webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setUseWideViewPort(true);
            webView.loadUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the service call in the background while a non-cancelable progress dialog covers the
     * screen.
     */
    public class GetBusDetail extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... info) {
            // The request reads the activity's studentID field, which holds the same value that
            // ApiCall passes in.
            String res=new TransportDetailWebService().sendLoginDetail(studentID);
            return res;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // The page is loaded for every reply, before the result is checked, so the WebView has
            // content even when it is hidden below.
            String url=constant.WS_URL+constant.TRANSPORT_WEB_URL+"?studentID="+studentID;
            StartWebView(url);
            contact=TransportDetailBean.driverContact;
            Log.e("onPost","Execute s is == > "+s);
            // Only the success constant and the literal "false" change the layout; any other reply
            // leaves the views as they were.
            if (s.equalsIgnoreCase(constant.WS_SUCCESS)){
                webView.setVisibility(View.VISIBLE);
                callBtn.setVisibility(View.VISIBLE);
                notMemberImage.setVisibility(View.GONE);
                notMemeberText.setVisibility(View.GONE);
                setupRecyclerView();
            }

         if(s.equals("false")){

             webView.setVisibility(View.GONE);
             callBtn.setVisibility(View.GONE);

             // Scales the bus image to the ImageView's width while keeping its aspect ratio. For
             // example, a 1200x800 bitmap in an unmeasured view uses width 600 and ratio 800/1200
             // = 0.667, giving 600x400.
             Transformation transformation=new Transformation() {
                 @Override
                 public Bitmap transform(Bitmap bitmap) {
                     int targetWidth=notMemberImage.getWidth();
                     // getWidth returns 0 before layout, so the stored width stands in.
                     if (targetWidth<=0)
                         targetWidth=defaultWidth;
                     else
                         defaultWidth=targetWidth;

                     double aspectRatio=(double)bitmap.getHeight()/(double) bitmap.getWidth();
                     int targetHeight= (int) (targetWidth*aspectRatio);

                     Bitmap result=Bitmap.createScaledBitmap(bitmap,targetWidth,targetHeight,false);

                     // Picasso expects the source bitmap to be recycled when a new one is
                     // returned. createScaledBitmap can return the same object when the sizes
                     // match, and in that case the bitmap must stay alive.
                     if (result!=bitmap)
                         bitmap.recycle();

                     return result;
                 }

                 @Override
                 public String key() {
                     // This string identifies the transformation in Picasso's memory cache.
                     return "transformation desiredWidth";
                 }
             };

            Picasso.with(getApplicationContext()).load(R.drawable.school_bus).transform(transformation).into(notMemberImage);

             notMemberImage.setVisibility(View.VISIBLE);
             notMemeberText.setVisibility(View.VISIBLE);

            }
        }
    }




}
