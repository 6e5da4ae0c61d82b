/*
 * Shows one answered parent–teacher query: teacher name, question, reply and both dates, plus two
 * buttons that open the asker's and the teacher's attachments. The values arrive in the argument
 * bundle under the keys PtiListFragment puts there and are copied to fields in onCreate. init, run
 * from onCreateView, writes them to the views and reformats the two dates. Each button click
 * builds an AttachFragment for its file and hands it to PtiActivity.loadInnerFragment.
 */
package com.galmelio.dps_kolar.Fragments.Pti;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmelio.dps_kolar.Activity.PTI.PtiActivity;
import com.galmelio.dps_kolar.Fragments.AttachFragment;
import com.galmelio.dps_kolar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PtiReplyFragment extends Fragment implements View.OnClickListener{

    /**
     * Gives the fragment an empty argument bundle, so onCreate's getString calls return null for
     * every key.
     */
    public static PtiReplyFragment newInstance(String param1, String param2) {
        PtiReplyFragment fragment = new PtiReplyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PtiReplyFragment() {
    }

    private TextView teachName, askOn, query, reply, replyOn, userFil, teachFil;
    private View view;
    private String teach, date, quer, repl, replOn, usrFile, teachFile;
    /**
     * Indexed by Calendar.MONTH, which counts from zero, so 0 gives "Jan" and 11 gives "Dec".
     */
    private final String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teach =getArguments().getString("teachName");
            date = getArguments().getString("askOn");
            quer = getArguments().getString("query");
            repl = getArguments().getString("reply");
            replOn = getArguments().getString("replyOn");
            usrFile = getArguments().getString("usrFile");
            teachFile = getArguments().getString("teachFile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pti_reply, container, false);
        init();
        return view;
    }

    public void init(){
        teachName = (TextView) view.findViewById(R.id.pti_teach_name);
        askOn = (TextView) view.findViewById(R.id.pti_ask_date);
        query = (TextView) view.findViewById(R.id.pti_query_txt);
        reply = (TextView) view.findViewById(R.id.pti_reply_txt);
        replyOn = (TextView) view.findViewById(R.id.pti_reply_date_txt);
        userFil = (TextView) view.findViewById(R.id.usr_file_btn);
        teachFil = (TextView) view.findViewById(R.id.teach_fil_btn);
        teachName.setText(teach);
        // The raw server date is set first so the field still shows something if parsing below
        // fails.
        askOn.setText(date);
        query.setText(quer);
        reply.setText(repl);
        // Server dates are reformatted as "Mon d,yyyy"
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.ENGLISH);
        try {
            // A month field of "3" parses to Calendar.MONTH 2, giving "Mar". A day of "05" prints
            // as 5 with no padding, so the result reads "Mar 5," followed directly by the year.
            Date newDate = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newDate);
            String d= months[calendar.get(Calendar.MONTH)]+" "+ calendar.get(Calendar.DAY_OF_MONTH)+","+calendar.get(Calendar.YEAR);
            askOn.setText(d);

            // Reached only if the asked-on date parsed. A failure here leaves askOn already
            // reformatted but the reply date text unchanged from the layout.
            newDate = format.parse(replOn);
            calendar = Calendar.getInstance();
            calendar.setTime(newDate);
            d= months[calendar.get(Calendar.MONTH)]+" "+ calendar.get(Calendar.DAY_OF_MONTH)+","+calendar.get(Calendar.YEAR);
            // The formatted date is passed as the format argument of the pti_repl_on string
            // resource.
            replyOn.setText(getActivity().getResources().getString(R.string.pti_repl_on, d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        userFil.setOnClickListener(this);
        teachFil.setOnClickListener(this);

    }
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Matches by identity against the two stored TextViews; the two checks are separate, but a
        // clicked view equals at most one of them.
        if(view == userFil){
            Fragment fragment = new AttachFragment();
            Bundle bundle = new Bundle();
            // The attachment is stored under a key taken from the attachmnt string resource, not a
            // literal. "Module" carries the pti resource text so AttachFragment can tell which
            // screen opened it.
            bundle.putString(getActivity().getResources().getString(R.string.attachmnt), usrFile);
            bundle.putString("Module", getActivity().getResources().getString(R.string.pti));
            fragment.setArguments(bundle);
            PtiActivity.loadInnerFragment(fragment, true);
        }if(view == teachFil){
            Fragment fragment = new AttachFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getActivity().getResources().getString(R.string.attachmnt), teachFile);
            bundle.putString("Module", getActivity().getResources().getString(R.string.pti));
            fragment.setArguments(bundle);
            PtiActivity.loadInnerFragment(fragment, true);
        }

    }
}
