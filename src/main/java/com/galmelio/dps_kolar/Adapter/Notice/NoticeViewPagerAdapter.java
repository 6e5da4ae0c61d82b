/*
 * Builds ViewPager pages for notice attachments, one page per URL, each showing a file-type icon
 * chosen by substring of the URL. A tap on the icon hands the URL to
 * NoticeDetailFragment.startWebView. Pages are created in instantiateItem, identified by the page
 * View itself, and removed in destroyItem.
 */
package com.galmelio.dps_kolar.Adapter.Notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galmelio.dps_kolar.Fragments.Notice.NoticeDetailFragment;
import com.galmelio.dps_kolar.R;

public class NoticeViewPagerAdapter extends PagerAdapter {
    Context context;
    String[] data;

    public NoticeViewPagerAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    public void UpdateDataSet(String[] data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_attach_pager_adap, container, false);
        android.widget.ImageView imageView = view.findViewById(R.id.notice_doc_img);
        TextView textView = view.findViewById(R.id.notice_doc_typ);
        LinearLayout linearLayout = view.findViewById(R.id.notice_doc_lay);
        // The tests run in order and match anywhere in the URL. If none match, the image keeps
        // whatever the layout defines.
        if (data[position].contains(".jpeg") || data[position].contains(".jpg")) {
            imageView.setImageResource(R.drawable.ic_jpg);
        } else if (data[position].contains(".png")) {
            imageView.setImageResource(R.drawable.ic_png);
        } else if (data[position].contains(".xls")) {
            imageView.setImageResource(R.drawable.ic_xls);
        } else if (data[position].contains(".ppt")) {
            imageView.setImageResource(R.drawable.ic_ppt);
        } else if (data[position].contains(".doc")) {
            imageView.setImageResource(R.drawable.ic_doc);
        } else if (data[position].contains(".pdf")) {
            imageView.setImageResource(R.drawable.ic_pdf);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the data array at tap time, so after UpdateDataSet this index refers to
                // the new array.
                NoticeDetailFragment.startWebView(data[position]);
            }
        });

        // The page must be added to the container here. The returned View is the key that
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
