/*
 * Shows one assignment as a four-row list (details, instructions, the assignment file and a row
 * for the student's own attachment), lets the student pick files and uploads them in a multipart
 * POST. onCreate copies the arguments into static fields, and init wires the views and starts
 * GetSubmitDetail. Its onPostExecute sets the submitted flag and only then builds the list, so the
 * static row builders see the final state. Tapping row 3 opens a file chooser, and
 * onActivityResult appends the chosen URIs to the static images list, which the submit thread
 * later uploads. The static images, type, submitted, context and adapter are shared by every
 * instance.
 */
package com.galmelio.dps_kolar.Fragments.Assignment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.galmelio.dps_kolar.Activity.Assignment.AssignmentActivity;
import com.galmelio.dps_kolar.Adapter.Assignment.AssignmentSubmitAdapter;
import com.galmelio.dps_kolar.Adapter.Pti.PtiRequestSelectFilAdapter;
import com.galmelio.dps_kolar.Bean.Assignment.AssignmentListBean;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.Custom.CustomProgressDialog;
import com.galmelio.dps_kolar.Helper.FilePath;
import com.galmelio.dps_kolar.Models.AttachtTextModel;
import com.galmelio.dps_kolar.Models.DetailTextModel;
import com.galmelio.dps_kolar.Models.InstructTextModel;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Assignment.GettingAssignSubmitDetail;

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
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Use the {@link AssignmentSubmitFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssignmentSubmitFragment extends Fragment implements View.OnClickListener{
	private RecyclerView recyclerView, mRecyclerView;
	private AssignmentSubmitAdapter mAdapter;
	private TextView assignStat,remove;
	private String tag = AssignmentSubmitFragment.class.getSimpleName();
	/**
	 * Static so that the static row builders below can read them; onCreate overwrites them for
	 * each new fragment.
	 */
	private static String title,lastDat,stat,instruct,attach, assignmentId;
	private WebView docViewer;
	private Button submit;
	private View view;
	ProgressDialog progressDialog;
	private Thread thread;
	private TSnackbar snackbar;
	public static PtiRequestSelectFilAdapter ptiRequestSelectFilAdapter;
	/**
	 * Every URI picked so far, in pick order; cleared in init and removeSelectImage, and read by
	 * the upload thread.
	 */
	public static ArrayList<Uri> images = new ArrayList<>();
	private static final int PICK_FILE_REQUEST = 1;
	private static String selectedFilePath,userType,studentId;
	private static boolean submitted=false;
	/**
	 * File paths resolved from images, kept parallel to it by index for the selected-file adapter.
	 */
	public static ArrayList<String> type = new ArrayList<>();
	private static Context context;
	public AssignmentSubmitFragment() {
		// Required empty public constructor
	}

	/**
	 * Both parameters are ignored; the returned fragment carries an empty arguments bundle.
	 */
	public static AssignmentSubmitFragment newInstance(String param1, String param2) {
		AssignmentSubmitFragment fragment = new AssignmentSubmitFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("title");
			lastDat = getArguments().getString("last_date");
			stat = getArguments().getString("status");
			instruct = getArguments().getString("instruct");
			attach = getArguments().getString("attachment");
			assignmentId = getArguments().getString("assignment_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_assignment_submit, container, false);
		init();
		return view;
	}

	public void init() {
		// For a parent login, the id is replaced below with the stored student id, so uploads and
		// detail lookups always use the student's id.
		userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
		studentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
		AssignmentActivity.toolbar.setTitle("Submit Assignment");
		AssignmentActivity.collapsingToolbarLayout.setTitle("Submit Assignment");
		// Resets the shared static state so picks from an earlier instance do not leak into this
		// screen.
		submitted = false;
		images.clear();
		type.clear();
		if (userType.equalsIgnoreCase(constant.PARENT)){
			studentId = Configuration.getSharedPrefrenceValue(getActivity(), constant.student_id);
		}
		recyclerView=(RecyclerView)view.findViewById(R.id.submit_detail_lay);

		context=getActivity().getApplicationContext();
		submit=(Button)view.findViewById(R.id.assign_submit);
		assignStat=(TextView)view.findViewById(R.id.eligble_stat);
		progressDialog =new CustomProgressDialog(getActivity()).customprogressbar(getActivity());
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		submit.setVisibility(View.VISIBLE);
		assignStat.setVisibility(View.GONE);
		// Status "N" hides the submit button and shows the eligibility label instead.
		if (stat.equalsIgnoreCase("N")){
			assignStat.setVisibility(View.VISIBLE);
			submit.setVisibility(View.GONE);
		}
		// The dialog must be shown through runOnUiThread because run() executes on a worker
		// thread; the upload itself stays off the UI thread.
		thread = new Thread() {
			@Override
			public void run() {
				getActivity().runOnUiThread(()->{
					progressDialog.show();
					progressDialog.setCancelable(false);
				});
				uploadUserPhoto(images);
			}
		};
		submit.setOnClickListener(this);
		ApiCall();
	}

	/**
	 * Runs only after the detail request finishes, so getObjects sees the final submitted value.
	 */
	public void initRecyclerView(){
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
		mAdapter =new AssignmentSubmitAdapter(getActivity(),getObjects());
		recyclerView.setAdapter(mAdapter);
		ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v)-> {
			 // Row 3 is the submission attachment row
			 if (position==3 && submitted==false) {
					showFileChooser();
					// The row's inner list and remove label are captured here; setSelectImage
					// needs them when the chooser result arrives.
					mRecyclerView = (RecyclerView) v.findViewById(R.id.detail_list);
					remove = (TextView) v.findViewById(R.id.remov_txt);
					 // Re-binds files already picked, rebuilding type from images so both lists
					 // stay the same length.
					 if (ptiRequestSelectFilAdapter != null) {
						 type.clear();
						 for (int i = 0; i < images.size(); i++) {
							 selectedFilePath = FilePath.getPath(getActivity(), images.get(i));
							 type.add(selectedFilePath);
						 }
						 ptiRequestSelectFilAdapter.UpdateDataSet(images, type);
						 ptiRequestSelectFilAdapter.notifyDataSetChanged();
					 }

			}
		});
	}
	/**
	 * Each builder always returns exactly one entry, so the list is details, instructions,
	 * assignment and submission attachment at indices 0 to 3, which the row-3 click check relies
	 * on.
	 */
	public ArrayList<Object> getObjects(){
		ArrayList<Object> objects=new ArrayList<>();
		if (getDetailsList().size()>0)
			objects.add(getDetailsList().get(0));
		if (getInstructList().size()>0)
			objects.add(getInstructList().get(0));
		if (getAssignment().size()>0){
			objects.add(getAssignment().get(0));
		}
		if (getSubAttach().size()>0){
				objects.add(getSubAttach().get(0));
		}
		return objects;
	}
	public void ApiCall() {
		try {
			if (Configuration.isInternetConnection(getActivity())) {
				new GetSubmitDetail().execute(studentId, assignmentId);
			} else {
				MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Example: when submitted is true the rows are Title, Last Date and Status "Submitted";
	 * otherwise Status reads "Not Submitted".
	 */
	public  static ArrayList<DetailTextModel> getDetailsList(){
		ArrayList<DetailTextModel> list=new ArrayList<>();
		list.add(new DetailTextModel("Details","Title",title));
		list.add(new DetailTextModel("Details","Last Date",lastDat));
		if(submitted==true){
			list.add(new DetailTextModel("Details","Status","Submitted"));
		}
		else {
			list.add(new DetailTextModel("Details","Status","Not Submitted"));
		}
		return list;
	}
	public static ArrayList<InstructTextModel> getInstructList(){
		ArrayList<InstructTextModel> list=new ArrayList<>();
		list.add(new InstructTextModel("Some Instructions",instruct));
		return list;
	}
	public static ArrayList<AttachtTextModel> getAssignment(){
		ArrayList<AttachtTextModel> list=new ArrayList<>();
		// Uses the static context set in init, so this must not run before init.
		list.add(new AttachtTextModel(attach,context.getResources().getString(R.string.assignment)));
		return list;
	}
	public static ArrayList<AttachtTextModel>getSubAttach(){
		ArrayList<AttachtTextModel> list=new ArrayList<>();
		// When submitted, reads the first entry of AssignmentListBean.SubmitDocFile, so that list
		// must hold at least one item by then; otherwise the attachment row gets an empty file
		// name.
		if(submitted==true){
			list.add(new AttachtTextModel(AssignmentListBean.SubmitDocFile.get(0),context.getResources().getString(R.string.attachmnt)));
		}
		else {
			list.add(new AttachtTextModel("", context.getResources().getString(R.string.attachmnt)));
		}
		return list;
	}
	private void showFileChooser() {
		try {
			Intent intent = new Intent();
			// Accepts any MIME type and allows several files; the result comes back to
			// onActivityResult under PICK_FILE_REQUEST.
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_FILE_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint({"InvalidWakeLockTag", "NewApi"})
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == PICK_FILE_REQUEST) {
				// resultCode is not checked; a cancelled pick usually returns null data and
				// changes nothing.
				if (data != null) {
					// Multiple selection arrives as ClipData and a single file as getData().
					// Either way, URIs are appended rather than replacing earlier picks, so two
					// picks of 2 and 1 files give 3 entries.
					if (data.getClipData() != null) {
						for (int i = 0; i < data.getClipData().getItemCount(); i++) {
							Uri imageUri = data.getClipData().getItemAt(i).getUri();
							images.add(imageUri);
						}
						setSelectImage(images);
					} else {
						Uri imageUri = data.getData();
						images.add(imageUri);
						setSelectImage(images);
					}
				}
			}
			// Logs the path last resolved in setSelectImage, which is the last URI in the list.
			if (MainBean.logShow)
				Log.i(ImageMatrixTouchHandler.TAG, "Selected File Path:" + selectedFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Selected Image to show
	public void setSelectImage(ArrayList<Uri>uri) {
		// Checks the static images list, not the parameter; they are the same list when called
		// from onActivityResult.
		if (images.size()>0){
			remove.setVisibility(View.VISIBLE);
		}
		else {
			remove.setVisibility(View.GONE);
		}
		type.clear();
		for (int i=0;i<uri.size();i++){
			selectedFilePath = FilePath.getPath(getActivity(), uri.get(i));
			type.add(selectedFilePath);
		}
		// A new adapter is created on each pick and shown as a three-column grid in the row
		// captured at click time.
		ptiRequestSelectFilAdapter = new PtiRequestSelectFilAdapter(getActivity(), uri,type);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		mRecyclerView.setAdapter(ptiRequestSelectFilAdapter);
	}
	/**
	 * Requires an adapter to exist, so it applies only after at least one file has been picked.
	 */
	public static void removeSelectImage(){
		images.clear();
		ptiRequestSelectFilAdapter.UpdateDataSet(images,type);
		ptiRequestSelectFilAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs on the submit worker thread. Sends studentID and assignmentID as text parts and adds
	 * one "file[]" part per URI, so three picked files give three parts with the same name.
	 */
	public void uploadUserPhoto(ArrayList<Uri> images) {
		HttpParams myParams = new BasicHttpParams();
		myParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		DefaultHttpClient client = new DefaultHttpClient(myParams);
		try {
			HttpPost httpPost = new HttpPost(constant.WS_URL + constant.ADD_STUDENT_HOMEWORK_ASSIGNMENT);
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipartEntity.addPart("studentID", new StringBody(studentId));
			multipartEntity.addPart("assignmentID", new StringBody(assignmentId));
			for (int i = 0; i < images.size(); i++) {
				Uri uri=images.get(i);
				selectedFilePath = FilePath.getPath(getActivity(), uri);
				// Each URI must resolve to a readable local path; a null path throws, and the
				// catch below reports the upload as failed.
				multipartEntity.addPart("file[]", new FileBody(new File(selectedFilePath)));
				if (MainBean.logShow)
					Log.i(tag, "Image path :" + selectedFilePath);
			}
			httpPost.setEntity(multipartEntity);
			// Blocks until the response arrives; PhotoUploadResponseHandler handles the body and
			// UI updates.
			client.execute(httpPost, new PhotoUploadResponseHandler());
		} catch (Exception e) {
			Log.e(AssignmentSubmitFragment.class.getName(), e.getLocalizedMessage(), e);
			showUploadError();
		} finally {
			// Releases the client's connections whether the request succeeded or threw.
			client.getConnectionManager().shutdown();
		}

	}

	private void showUploadError() {
		Activity activity = getActivity();
		// The fragment may be detached by the time the worker thread fails, so nothing is shown
		// then.
		if (activity == null) return;
		activity.runOnUiThread(() -> {
			progressDialog.dismiss();
			MainBean.showSnackbar(snackbar, activity, view, activity.getString(R.string.fail_submt), R.color.materialred);
		});
	}

	@Override
	public void onClick(View view) {
		if (view == submit) {
			new Thread(thread).start(); // a fresh thread on each tap (a Thread starts only once)
		}
	}

	/**
	 * Reads the whole body as text, parses it as a JSON object and reacts to its "result" field.
	 */
	private class PhotoUploadResponseHandler implements ResponseHandler<Object> {
		@Override
		public Object handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
			HttpEntity r_entity = response.getEntity();
			String responseString = EntityUtils.toString(r_entity);
			if (MainBean.logShow)
				Log.d(ImageMatrixTouchHandler.TAG, "UPLOAD : " + responseString);
			try {
				JSONParser parser = new JSONParser();
				Object obj = parser.parse(responseString);
				JSONObject jsonObject = (JSONObject) obj;
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						// On success the screen is closed by a back press after 1000 ms; any other
						// result text is shown as the error message.
						if (jsonObject.get("result").toString().equalsIgnoreCase(constant.WS_SUCCESS)){
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									((AppCompatActivity) getActivity()).onBackPressed();
								}
							}, 1000);
						}
						else {
							MainBean.showSnackbar(snackbar,getActivity(),view,jsonObject.get("result").toString(),getResources().getColor(R.color.materialred));
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				showUploadError();
			}

			// The return value is not used by the caller.
			return null;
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
	 * Asks the server for this student's submission of the assignment; params[0] is the student id
	 * and params[1] the assignment id, in the order ApiCall passes them.
	 */
	public class GetSubmitDetail extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
			progressDialog.setCancelable(false);
		}
		@Override
		protected String doInBackground(String... params) {
			GettingAssignSubmitDetail getDetails=new GettingAssignSubmitDetail();
			return getDetails.getDetail(params[0],params[1]);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A success result means a submission already exists, so the submit button is hidden
			// and submitted is set, which disables the row-3 file picker and shows Status
			// "Submitted".
			if (result.equalsIgnoreCase(constant.WS_SUCCESS)){

				submit.setVisibility(View.GONE);
				submitted=true;
			}
			else {
				submitted=false;
			}
			initRecyclerView();
		}
	}
	}
