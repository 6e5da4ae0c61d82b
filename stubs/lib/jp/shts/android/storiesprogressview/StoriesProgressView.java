// Stand-in for the StoriesProgressView library (not served by any registry): only the members this app calls.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of progress bars, one per story. The current story's bar fills over the story duration;
 * then the listener hears onNext and the next story starts, or onComplete after the last one.
 */
public class StoriesProgressView extends LinearLayout {
    /** Told when the shown story changes or the last one ends. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int FULL = 1000;

    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long storyDuration = 2000;
    private StoriesListener listener;
    private ValueAnimator animator;
    private int current = -1;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        bars.clear();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(FULL);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    /** Used for each story started from now on. */
    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    /** Fills the bars before [from] and starts story [from] on the next main-loop turn. */
    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) {
            return;
        }
        stop();
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < from ? FULL : 0);
        }
        current = from;
        // Posted so that a duration or listener set right after this call already applies.
        handler.post(() -> {
            if (current == from && animator == null) {
                play(from);
            }
        });
    }

    /** Ends the current story at once, as if its time had run out. */
    public void skip() {
        if (current >= 0 && current < bars.size()) {
            stop();
            finished();
        }
    }

    /** Goes back to the previous story (onPrev), or restarts the first one. */
    public void reverse() {
        if (current < 0 || current >= bars.size()) {
            return;
        }
        stop();
        bars.get(current).setProgress(0);
        if (current > 0) {
            current--;
            play(current);
            if (listener != null) {
                listener.onPrev();
            }
        } else {
            play(0);
        }
    }

    /** Stops all timing; call it when the screen goes away. */
    public void destroy() {
        stop();
        handler.removeCallbacksAndMessages(null);
        current = -1;
    }

    private void play(int index) {
        stop();
        ProgressBar bar = bars.get(index);
        bar.setProgress(0);
        animator = ValueAnimator.ofInt(0, FULL);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finished();
            }
        });
        animator.start();
    }

    /** Stops the running animator without its end callback. */
    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void finished() {
        animator = null;
        bars.get(current).setProgress(FULL);
        if (current + 1 < bars.size()) {
            current++;
            play(current);
            if (listener != null) {
                listener.onNext();
            }
        } else {
            current = bars.size();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
