/*
 * Fills a full-screen news view from the fragment's arguments and makes its own toolbar the
 * activity's action bar, with a back arrow that acts as the back button.
 */
package com.galmelio.dps_kolar.Fragments.News;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galmelio.dps_kolar.R;
import com.squareup.picasso.Picasso;

/*
 * One news item, from the arguments the news adapters pass: news_title, news_date, news_image
 * (a picture URL) and news_detail (HTML).
 */
public class DetailNewsFragment extends Fragment {

    public DetailNewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_news, container, false);
        Toolbar toolbar = view.findViewById(R.id.news_detail_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.login_back);
        // Without this the fragment's onOptionsItemSelected would not receive the toolbar's home
        // arrow.
        setHasOptionsMenu(true);

        // A missing bundle is replaced by an empty one, so every field below falls back to the
        // empty string.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String image = args.getString("news_image", "");
        ((TextView) view.findViewById(R.id.news_detail_title)).setText(args.getString("news_title", ""));
        ((TextView) view.findViewById(R.id.news_detail_date)).setText(getString(R.string.added_on, args.getString("news_date", "")));
        ((TextView) view.findViewById(R.id.news_detail_text)).setText(Html.fromHtml(args.getString("news_detail", "")));
        ImageView imageView = view.findViewById(R.id.news_detail_image);
        // No picture URL hides the image view entirely instead of leaving an empty box; a URL that
        // fails to load shows the system error icon.
        if (image.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            Picasso.with(getActivity()).load(image).error(android.R.drawable.stat_notify_error).into(imageView);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hands off to the activity's back handling, so the up arrow closes this view the same
            // way the system back button does.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
