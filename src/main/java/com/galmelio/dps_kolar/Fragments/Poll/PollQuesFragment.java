/*
 * Shows one poll question and lets the user answer it and submit the answer. onCreate copies the
 * fragment arguments into string fields: the question type, the comma-separated options and
 * whether the user has already answered. onCreateView then binds the views in init and lays out
 * the controls for that type in initView. Types option, scale and open each get their own setup,
 * and any other type is treated as a Yes/No vote. Whatever the user picks is kept in the shared
 * answer field, and SubmitPollAnswer sends it on a worker thread with the stored user details and
 * leaves the screen when the server reports success.
 */
package com.galmelio.dps_kolar.Fragments.Poll;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.galmelio.dps_kolar.Adapter.Poll.PollOptionListAdapter;
import com.galmelio.dps_kolar.Bean.MainBean;
import com.galmelio.dps_kolar.Configuration.Configuration;
import com.galmelio.dps_kolar.Configuration.ItemClickSupport;
import com.galmelio.dps_kolar.Constant.constant;
import com.galmelio.dps_kolar.R;
import com.galmelio.dps_kolar.Webservices.Poll.SubmitPollWebservice;

import java.util.ArrayList;

public class PollQuesFragment extends Fragment implements View.OnClickListener {

    private TSnackbar snackbar;
    /**
     * data holds the labels currently shown, indexed by list position, so a tap at position i maps
     * to data[i]. For scale questions, data[0] and data[1] are the lower and upper bounds instead.
     * answer is the value to send and stays null until something is chosen.
     */
    private String userType, userName, userID, data[],
            quesStr,idStr,statStr,optStr,typStr,ansStr,answer;
    private TextView quesTxt,scaleTxt,scaleFromToTxt,instructTxt,progressTxt;
    private EditText quesAnsTxt;
    private RecyclerView pollOption;
    private SeekBar scaleSeekBar;
    private ConstraintLayout scaleLayout;
    private Button submitBtn;
    private PollOptionListAdapter pollOptionListAdapter;
    private ProgressDialog mProgressDialog;
    private View view;

    public PollQuesFragment() {
        // Required empty public constructor
    }

    /**
     * Only the ID and option keys are filled here. onCreate also reads question, stat, type and
     * answer, and initView and the setup methods call methods on the type and stat strings, so
     * those keys must also be in the arguments before onCreateView runs.
     */
    public static PollQuesFragment newInstance(String id,String optList) {
        PollQuesFragment fragment = new PollQuesFragment();
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putString("option", optList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            idStr=getArguments().getString("ID");
            quesStr = getArguments().getString("question");
            statStr = getArguments().getString("stat");
            optStr = getArguments().getString("option");
            typStr = getArguments().getString("type");
            ansStr = getArguments().getString("answer");
            // Starting with a null answer makes onClick refuse to submit until the user chooses
            // something. For scale questions, initForScale fills answer at once.
            answer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_poll_ques, container, false);
        // init must run first because initView and its helpers use the views that init looks up.
        // The tap listener set in init reads data only when a row is tapped, by which time
        // initView has filled it.
        init();
        initView();
        return view;
    }

    public void init(){
        userType = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_type);
        userName = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_name);
        userID = Configuration.getSharedPrefrenceValue(getActivity(), constant.user_id);
        quesTxt = (TextView)view.findViewById(R.id.poll_ques_txt);
        scaleTxt = (TextView)view.findViewById(R.id.poll_scale_txt);
        scaleFromToTxt = (TextView)view.findViewById(R.id.poll_scale_option);
        instructTxt = (TextView)view.findViewById(R.id.poll_answer_instruct);
        progressTxt = (TextView)view.findViewById(R.id.poll_seekbar_progress);
        quesAnsTxt = (EditText) view.findViewById(R.id.poll_answ_txt);
        pollOption = (RecyclerView)view.findViewById(R.id.poll_ques_option);
        scaleSeekBar = (SeekBar) view.findViewById(R.id.poll_scale_seekBar);
        scaleLayout = (ConstraintLayout) view.findViewById(R.id.poll_scale_ques);
        submitBtn = (Button) view.findViewById(R.id.poll_submit_btn);
        submitBtn.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(getActivity());
        // The dialog window's own background is made transparent, so only its content is drawn
        // over the screen.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        quesTxt.setText(quesStr);
        // A tap stores the tapped label as the answer. While stat is N, the list is rebuilt with
        // only that row marked as selected; for example, tapping position 2 of Red,Blue,Green
        // marks Green. When stat is Y, answer still changes, but the submit button is hidden, so
        // nothing can be sent.
        ItemClickSupport.addTo(pollOption).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v)
            {

                answer = data[position];
                if(statStr.equalsIgnoreCase("N")){
                    pollOptionListAdapter.UpdateDataSet(getOption(data,position));
                    pollOptionListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Type names are matched ignoring case. Any value other than option, scale or open falls
     * through to the Yes/No voting layout.
     */
    public void initView(){
        if(typStr.equalsIgnoreCase("option")){
            scaleLayout.setVisibility(View.GONE);
            quesAnsTxt.setVisibility(View.GONE);
            pollOption.setVisibility(View.VISIBLE);
            instructTxt.setVisibility(View.VISIBLE);
            initForOption();
        }else if(typStr.equalsIgnoreCase("scale")){
            scaleLayout.setVisibility(View.VISIBLE);
            quesAnsTxt.setVisibility(View.GONE);
            pollOption.setVisibility(View.GONE);
            instructTxt.setVisibility(View.GONE);
            initForScale();
        }else if(typStr.equalsIgnoreCase("open")){
            scaleLayout.setVisibility(View.GONE);
            quesAnsTxt.setVisibility(View.VISIBLE);
            pollOption.setVisibility(View.GONE);
            instructTxt.setVisibility(View.VISIBLE);
            instructTxt.setText(getResources().getString(R.string.not_alrdy_answerd));
            initForPoll();
        }
        else {
            scaleLayout.setVisibility(View.GONE);
            quesAnsTxt.setVisibility(View.GONE);
            pollOption.setVisibility(View.VISIBLE);
            instructTxt.setVisibility(View.VISIBLE);
            initForVoting();
        }
    }

    /**
     * Splits optStr on commas; for example, Red,Blue,Green gives three rows with none selected. An
     * adapter that already exists is reused and refreshed instead of being replaced.
     */
    public void initOptionList(){
        pollOption.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        data = optStr.split(",");
        if (pollOptionListAdapter == null) {
            pollOptionListAdapter = new PollOptionListAdapter(getActivity(), getOption(data,-1));
            pollOption.setAdapter(pollOptionListAdapter);
        } else {
            pollOptionListAdapter.UpdateDataSet(getOption(data,-1));
            pollOptionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one row per label and marks only the row at index slct. Passing -1, or any index
     * outside the array, marks no row.
     */
    public ArrayList<thisBean> getOption(String[] data,int slct){
        ArrayList<PollQuesFragment.thisBean> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            boolean isSel = false;
            if(slct == i)
                isSel = true;
            else
                isSel = false;
            list.add(new PollQuesFragment.thisBean(data[i],isSel));
        }
        return list;
    }

    /**
     * The default text and a visible button are set first, then overwritten when stat is Y to show
     * the earlier answer from ansStr and hide submit. The option list is filled in both cases.
     */
    public void initForOption(){
        instructTxt.setText(getResources().getString(R.string.not_alrdy_voted));
        submitBtn.setVisibility(View.VISIBLE);
        initOptionList();
        if(statStr.equalsIgnoreCase("Y")){
            instructTxt.setText(getResources().getString(R.string.u_alrdy_voted)+"\n"+getResources().getString(R.string.u_alrdy_submt,ansStr));
            submitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * optStr must hold at least two comma-separated integers, from and to; otherwise the index or
     * parseInt calls below throw. The SeekBar always starts at zero, so the lower bound is
     * enforced by the change listener instead.
     */
    public void initForScale(){
        scaleTxt.setText(getResources().getString(R.string.scale_not_ans));
        submitBtn.setVisibility(View.VISIBLE);
        data = optStr.split(",");
        // For example, with options 1,10 the bar's maximum is 10 and its progress starts at 1.
        scaleSeekBar.setMax(Integer.parseInt(data[1]));
        scaleFromToTxt.setText("Scale From : "+data[0]+"\n Scale To : "+data[1]);
        scaleSeekBar.setEnabled(true);
        scaleSeekBar.setProgress(Integer.parseInt(data[0]));
        if(statStr.equalsIgnoreCase("Y")){
            scaleSeekBar.setEnabled(false);
            // For an answered question, ansStr must parse as an integer. The bar is disabled and
            // shows that earlier value.
            scaleSeekBar.setProgress(Integer.parseInt(ansStr));
            scaleTxt.setText(getResources().getString(R.string.u_alrdy_submt,ansStr));
            submitBtn.setVisibility(View.GONE);
        }
        progressTxt.setText("" + scaleSeekBar.getProgress());
        // Filling answer here lets a scale question be submitted without moving the bar; it then
        // sends the start value.
        answer = progressTxt.getText().toString();
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values below the lower bound snap back to it. With 1,10, dragging to 0 sets
                // progress to 1, which calls this listener again with 1, and that call takes the
                // first branch.
                if(progress>=Integer.parseInt(data[0])) {
                    seekBar.setProgress(progress);
                    progressTxt.setText(""+progress);
                }
                else {
                    seekBar.setProgress(Integer.parseInt(data[0]));
                    progressTxt.setText(""+Integer.parseInt(data[0]));
                }
                // answer always copies the label text, so it holds the clamped value as a string.
                answer = progressTxt.getText().toString();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The text field is read only when submit is pressed, in onClick. Here the method only enables
     * the field, or disables it and shows the earlier answer when stat is Y.
     */
    public void initForPoll(){
        instructTxt.setText(getResources().getString(R.string.not_alrdy_answerd));
        submitBtn.setVisibility(View.VISIBLE);
        quesAnsTxt.setEnabled(true);
        if(statStr.equalsIgnoreCase("Y")){
            quesAnsTxt.setEnabled(false);
            instructTxt.setText(getResources().getString(R.string.u_alrdy_submt,ansStr));
            submitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The fixed Yes and No labels replace the option string, so optStr is not used for this type.
     * Tapping a row stores Yes or No as the answer.
     */
    public void initForVoting(){
        instructTxt.setText(getResources().getString(R.string.not_alrdy_answerd));
        submitBtn.setVisibility(View.VISIBLE);
        if(statStr.equalsIgnoreCase("Y")){
            instructTxt.setText(getResources().getString(R.string.u_alrdy_submt,ansStr));
            submitBtn.setVisibility(View.GONE);
        }
        data = new String []{"Yes","No"};
        pollOption.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (pollOptionListAdapter == null) {
            pollOptionListAdapter = new PollOptionListAdapter(getActivity(), getOption(data,-1));
            pollOption.setAdapter(pollOptionListAdapter);
        } else {
            pollOptionListAdapter.UpdateDataSet(getOption(data,-1));
            pollOptionListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a connection, a red snackbar is shown and nothing is sent. The argument order must
     * match how doInBackground unpacks params: ID, user type, user name, answer, user ID.
     * Exceptions are printed and otherwise ignored.
     */
    public void submitPoll(){
        try{
            if (Configuration.isInternetConnection(getActivity()))
            {
                new SubmitPollAnswer().execute(idStr,userType,userName,answer,userID);
            }
            else
            {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.check_internet), getResources().getColor(R.color.materialred));
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        if(v == submitBtn){
            // Open questions take their answer from the text field
            if(typStr.equalsIgnoreCase("open")){
                String text = quesAnsTxt.getText().toString();
                // Empty text becomes null, so the null check below refuses a blank open answer.
                // Text made only of spaces is not empty and passes the check.
                answer = text.isEmpty() ? null : text;
            }
            if(answer!=null){
                submitPoll();
            }
            else MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.pls_slct_opt), R.color.materialred);
        }
    }

    /**
     * Row model passed to PollOptionListAdapter: the option label and whether that row is the
     * selected one.
     */
    public static class thisBean {
        String Value;
        boolean slct;
        public thisBean(String value, boolean slct) {
            Value = value;
            this.slct = slct;
        }
        public String getValue() {
            return Value;
        }
        public boolean isSlct() {
            return slct;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * Making the progress dialog non-cancelable keeps the user on this screen until the result
     * comes back.
     */
    public class SubmitPollAnswer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            String ID = params[0];
            String userType = params[1];
            String userName = params[2];
            String answer = params[3];
            String userId = params[4];

            // The webservice's returned string is handed unchanged to onPostExecute.
            return new SubmitPollWebservice().submitPoll(ID, userType, userName,answer,userId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressDialog.dismiss();
            // Only a result equal to constant.WS_SUCCESS, ignoring case, counts as success; any
            // other string shows the failure message. On success, the back press leaves this
            // screen after the success message is shown.
            if (result.equalsIgnoreCase(constant.WS_SUCCESS)) {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.success_submt), R.color.materialgreen);
                ((AppCompatActivity) getActivity()).onBackPressed();
            } else {
                MainBean.showSnackbar(snackbar, getActivity(), view, getResources().getString(R.string.fail_submt), R.color.materialred);
            }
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
