/*
 * Lets a student or parent pick a teacher, type a message, attach files and send them as one
 * multipart request to the school web service. On creation, init reads the user's ids from shared
 * preferences, wires the views and starts GetTeacherName, which fills the teacher spinner. Picked
 * files build up in images. The static type list is rebuilt alongside images with their resolved
 * paths for the preview grid. Submitting runs uploadUserPhoto on a background thread, and
 * PhotoUploadResponseHandler parses the reply and reports it on the UI thread. The shared
 * progressDialog is shown by both network paths and dismissed when each one finishes or fails.
 */
package com.galmelio.dps_kolar.Fragments.Pti;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Adapter.Pti.PtiRequestSelectFilAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Bean.Pti.PTIBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Helper.FilePath;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Validation;
import com.galmelio.dps_kolar.Webservices.Pti.GetTeacherByStudWebservice;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The fragment is also the click listener for the attach and submit views, so onClick tells them
 * apart by comparing references.
 */
public class PtiRequestFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Spinner teachSpinn;
    private TextView selectImag, submitRqst;
    private RecyclerView selectedFiles;
    private EditText usrQuery;
    /**
     * teacherID stays empty until a real spinner entry is chosen. Submit checks it, so an empty
     * value means no teacher is selected.
     */
    private String userType, studentId, parentId, message, selectedFilePath, teacherID;
    private static final int PICK_FILE_REQUEST = 1;
    private ArrayList<Uri> images = new ArrayList<>();
    /**
     * Static, so the resolved paths are shared by every instance of this fragment. init and
     * setSelectImage clear it before refilling.
     */
    public static ArrayList<String> type = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Holds the upload job but is never started itself. onClick wraps it as the Runnable of a
     * fresh Thread.
     */
    private Thread thread;
    private PowerManager.WakeLock wakeLock;
    private String tag = PtiRequestFragment.class.getSimpleName();
    private TSnackbar snackbar;

    public PtiRequestFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static PtiRequestFragment newInstance(String param1, String param2) {
        PtiRequestFragment fragment = new PtiRequestFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pti_request, container, false);
        init();
        return view;
    }

    /**
     * Resets message, teacher and file state so that a newly created view starts with no
     * selection. The ids read here are the defaults for user types other than student and parent.
     */
    public void init() {
        teacherID = "";
        message = "";
        images.clear();
        type.clear();
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        studentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        parentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.STUDENT_FATHER_ID);

        submitRqst = (TextView) view.findViewById(R.id.pti_reqst_submit);
        // Students get no submit view, so only parents and other user types can send a request.
        // For a parent, the stored user id is the parent and a separate preference holds the
        // child's id.
        if (userType.equalsIgnoreCase(constant.STUDENT)) {
            submitRqst.setVisibility(View.GONE);
        } else if (userType.equalsIgnoreCase(constant.PARENT)) {
            submitRqst.setVisibility(View.VISIBLE);
            studentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
            parentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        }

        teachSpinn = (Spinner) view.findViewById(R.id.pti_select_teacher);
        selectImag = (TextView) view.findViewById(R.id.pti_rqst_slct_img);
        usrQuery = (EditText) view.findViewById(R.id.pti_rqst_message);
        selectedFiles = (RecyclerView) view.findViewById(R.id.pti_request_select_file);

        // Transparent window background, so only the custom progress content is visible over the
        // screen.
        progressDialog = new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        selectImag.setOnClickListener(this);
        submitRqst.setOnClickListener(this);

        // The run body executes on the worker thread. Only the dialog calls are posted to the UI
        // thread, and the network upload stays off the main thread.
        thread = new Thread() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.show();
                        progressDialog.setCancelable(false);
                    }
                });
                uploadUserPhoto(images);
            }
        };

        teachSpinn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is treated as "no teacher". Any other position indexes
                // PTIBean.TeacherID, so that list must line up index for index with
                // PTIBean.TeacherName, which the adapter displays.
                if (i != 0) {
                    teacherID = PTIBean.TeacherID.get(i);
                } else {
                    teacherID = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        TeachNameApi();
    }

    /**
     * Loads the teacher list for the current studentId. With no connection, it shows a red
     * snackbar instead and the spinner keeps no adapter.
     */
    public void TeachNameApi(){
        try{
            if (Configuration.isInternetConnection(getActivity())) {
                GetTeacherName getTeacherName = new GetTeacherName();
                getTeacherName.execute(studentId);
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showFileChooser() {
        try{
            Intent intent = new Intent();
            // Any MIME type with multiple selection, so the chooser may return one Uri in getData
            // or several in ClipData.
            intent.setType("*/*");
            intent.putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            //Pick a file from your device and the result will come to onActivityResult() method
            startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_FILE_REQUEST);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == selectImag) {
            showFileChooser();
        } else if (view == submitRqst) {
            if (Configuration.isInternetConnection(getActivity())) {
                // Both a non-empty message and a chosen teacher are required. The message is
                // copied into the field here because the worker thread reads message, not the
                // EditText.
                if (Validation.hasText(usrQuery) && !teacherID.equalsIgnoreCase("")) {
                    message = usrQuery.getText().toString();
                    new Thread(thread).start(); // a new thread each time: a Thread starts only once
                } else {
                    MainBean.showSnackbar(snackbar, getActivity(), this.view, getResources().getString(R.string.proper_detail), getResources().getColor(R.color.materialred));
                }
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), this.view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
            }
        }
    }

    @Override
    @SuppressLint({"InvalidWakeLockTag", "NewApi"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Selected Uris are appended, so a second pick adds to the first rather than replacing
            // it. For example, picking 2 files and then 1 more gives 3 entries.
            if (requestCode == PICK_FILE_REQUEST && data != null) {
                // Multi-selection arrives as ClipData. Each item's Uri is taken in order before
                // the preview is redrawn once.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        images.add(uri);
                    }
                    setSelectImage(images);
                } else {
                    // Single selection arrives as the intent's data Uri instead of ClipData.
                    Uri uri = data.getData();
                    images.add(uri);
                    setSelectImage(images);
                }
            }
            if (MainBean.logShow) {
                Log.i(ImageMatrixTouchHandler.TAG, "Selected File Path:" + selectedFilePath);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resolves every Uri to a file path and passes the Uris and paths as parallel lists to the
     * adapter. A new adapter is built on each call, so the grid always reflects the whole images
     * list.
     */
    public void setSelectImage(ArrayList<Uri> images) {
        type.clear();
        for (int i = 0; i < images.size(); i++) {
            selectedFilePath = FilePath.getPath(getActivity(), images.get(i));
            type.add(selectedFilePath);
        }
        PtiRequestSelectFilAdapter ptiReqselectFiles = new PtiRequestSelectFilAdapter(getActivity(), images, type);
        // Three columns, so 7 selected files show as rows of 3, 3 and 1.
        selectedFiles.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        selectedFiles.setAdapter(ptiReqselectFiles);
    }

    /**
     * Runs on the worker thread and blocks until the server replies. It sends four text fields and
     * then one part per selected file.
     */
    public void uploadUserPhoto(ArrayList<Uri> images) {
        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

        DefaultHttpClient client = new DefaultHttpClient(params);

        try {
            HttpPost request = new HttpPost(constant.WS_URL + constant.REQUEST_PTI);
            MultipartEntity requestEntity =
                    new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            requestEntity.addPart("studentID", new StringBody(studentId));
            requestEntity.addPart("parentID", new StringBody(parentId));
            requestEntity.addPart("teacherID", new StringBody(teacherID));
            requestEntity.addPart("message", new StringBody(message));

            // Every file goes under the same part name "file", so the server receives them as
            // repeated fields in the order they were picked.
            for (int i = 0; i < images.size(); i++) {
                Uri imageuri = images.get(i);
                selectedFilePath = FilePath.getPath(getActivity(), imageuri);
                // The path comes from FilePath.getPath, and the part is built from a File at that
                // path.
                FileBody imageBody = new FileBody(new File(selectedFilePath));
                requestEntity.addPart("file", imageBody);
                if (MainBean.logShow) {
                    Log.i(tag, "Image path :" + selectedFilePath);
                }
            }
            request.setEntity(requestEntity);
            // execute with a ResponseHandler passes the response to PhotoUploadResponseHandler
            // before returning, so the reply is fully handled by the time the finally block shuts
            // the connection manager.
            client.execute(request, new PhotoUploadResponseHandler());
        } catch (Exception e) {
            Log.e(PtiRequestFragment.class.getName(), e.getLocalizedMessage(), e);
            getActivity().runOnUiThread(() -> progressDialog.dismiss()); // Thread.stop() throws on Android
        } finally {
            // Releases the client's connections on both success and failure. A new client is
            // created for every upload.
            client.getConnectionManager().shutdown();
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

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Reads the whole body as a string and expects a JSON array whose first object has a "result"
     * key. Its UI work is posted to the main thread because it runs on the upload thread.
     */
    private class PhotoUploadResponseHandler implements ResponseHandler<Object> {
        @Override
        public Object handleResponse(HttpResponse response)
                throws ClientProtocolException, IOException {

            HttpEntity r_entity = response.getEntity();
            String responseString = EntityUtils.toString(r_entity);
            if (MainBean.logShow) {
                Log.d(ImageMatrixTouchHandler.TAG, "UPLOAD : " + responseString);
            }

            try {

                JSONParser parser = new JSONParser();
                // A reply that is not a JSON array, or an empty array, throws here and falls
                // through to the failure snackbar below.
                JSONArray jsonArray = (JSONArray) parser.parse(responseString);
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        // The same "result" text is shown in both branches. Only a match with
                        // WS_SUCCESS, ignoring case, picks the green path.
                        if (jsonObject.get("result").toString().equalsIgnoreCase(constant.WS_SUCCESS)) {
                            // After 500 ms it shows the result and selects the bottom_nav_pti item
                            // in PtiActivity's bottom navigation.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MainBean.showSnackbar(snackbar, getActivity(), view, jsonObject.get("result").toString(), getResources().getColor(R.color.materialgreen));
                                    PtiActivity.bottomNavigationView.setSelectedItemId(R.id.bottom_nav_pti);
                                }
                            }, 500);
                        } else {
                            MainBean.showSnackbar(snackbar, getActivity(), view, jsonObject.get("result").toString(), getResources().getColor(R.color.materialred));
                        }
                    }
                });
            } catch (Exception e) {
                // Parse failures still dismiss the dialog, so the screen is not left blocked by
                // the non-cancelable progress dialog.
                e.printStackTrace();
                getActivity().runOnUiThread(() -> {
                    progressDialog.dismiss();
                    MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.fail_submt), R.color.materialred);
                });
            }
            return null;
        }
    }

    /**
     * Fetches the teacher list for the student id passed to execute, with the progress dialog
     * covering the call from start to finish.
     */
    public class GetTeacherName extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the AsyncTask background thread. Only the returned status string crosses
            // back to onPostExecute.
            GetTeacherByStudWebservice getTeacherByStudWebservice = new GetTeacherByStudWebservice();
            String result = getTeacherByStudWebservice.gettingData(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Only a success status binds the spinner to PTIBean.TeacherName as it stands after
            // the call. On any other status the spinner stays empty, teacherID remains "" and
            // submit is refused with the proper-detail snackbar.
            if (result.equalsIgnoreCase(constant.WS_SUCCESS)) {
                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, PTIBean.TeacherName);
                teachSpinn.setAdapter(arrayAdapter);
            }
        }
    }
}
