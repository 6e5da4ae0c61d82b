// Stand-in for the BubbleSeekBar library (not served by any registry): only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar whose range is set through a ConfigBuilder and whose progress can be given as a float. */
public class BubbleSeekBar extends SeekBar {

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A builder holding the bar's current range; build() applies what it then holds. */
    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(getMin(), getMax());
    }

    /** Rounded to the nearest whole step, and kept within the range. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The range of a BubbleSeekBar, as floats rounded to whole steps when applied. */
    public class ConfigBuilder {
        private float min;
        private float max;

        ConfigBuilder(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            int newMin = Math.round(min);
            int newMax = Math.round(max);
            // ProgressBar clamps min to max and max to min, so move first the end that cannot clash.
            if (newMin > getMax()) {
                setMax(newMax);
                setMin(newMin);
            } else {
                setMin(newMin);
                setMax(newMax);
            }
        }
    }
}
