// Stand-in for the FrescoImageViewer library (not served by any registry): only the members this app calls.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** A full-screen dialog paging through images loaded by URL with Picasso. */
public class ImageViewer {
    /** Turns one of the caller's items into the URL of its image. */
    public interface Formatter<T> {
        String format(T t);
    }

    private final Dialog dialog;
    private final List<String> urls;
    private final boolean zooming;
    private final boolean swipeToDismiss;

    private ImageViewer(Context context, List<String> urls, int start, boolean zooming, boolean swipeToDismiss) {
        this.urls = urls;
        this.zooming = zooming;
        this.swipeToDismiss = swipeToDismiss;
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new Pages());
        pager.setCurrentItem(start, false);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = urls.get(position);
            // Picasso rejects a blank path but takes null as "no image".
            Picasso.with(container.getContext()).load(url == null || url.trim().isEmpty() ? null : url).into(image);
            if (zooming || swipeToDismiss) {
                image.setOnTouchListener(new Gestures(image));
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Pinching scales the image (1x to 4x); a fast vertical fling closes the viewer. */
    private class Gestures extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final ImageView image;
        private final GestureDetector flings;
        private final ScaleGestureDetector pinches;

        Gestures(ImageView image) {
            this.image = image;
            flings = new GestureDetector(image.getContext(), this);
            pinches = new ScaleGestureDetector(image.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(1f, Math.min(4f, image.getScaleX() * detector.getScaleFactor()));
                    image.setScaleX(scale);
                    image.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (zooming) {
                pinches.onTouchEvent(event);
            }
            if (swipeToDismiss) {
                flings.onTouchEvent(event);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            // In this stub only a fast, mostly vertical fling at 1x closes the viewer, unlike the
            // library, where the image follows a vertical drag and closes once dragged far enough.
            if (swipeToDismiss && image.getScaleX() == 1f && Math.abs(velocityY) > 2 * Math.abs(velocityX)
                    && Math.abs(velocityY) > 1500) {
                dialog.dismiss();
                return true;
            }
            return false;
        }
    }

    /** Collects the images and options, then shows the viewer. */
    public static class Builder<T> {
        private final Context context;
        private final List<T> items;
        private Formatter<T> formatter;
        private int startPosition;
        /**
         * In this stub zooming and swipe-to-dismiss stay off unless the caller turns them on,
         * unlike the library, where both are on by default.
         */
        private boolean zooming;
        private boolean swipeToDismiss;

        public Builder(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> allowZooming(boolean allow) {
            zooming = allow;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            swipeToDismiss = allow;
            return this;
        }

        /** Without a formatter, each item's toString() is its URL. */
        public ImageViewer show() {
            List<String> urls = new ArrayList<>();
            for (T item : items) {
                urls.add(formatter != null ? formatter.format(item) : String.valueOf(item));
            }
            ImageViewer viewer = new ImageViewer(context, urls, startPosition, zooming, swipeToDismiss);
            viewer.dialog.show();
            return viewer;
        }
    }
}
