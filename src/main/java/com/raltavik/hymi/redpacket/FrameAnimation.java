/*
 * Drives the frames with one Runnable posted on a main-thread Handler. Each run shows
 * frameRes[index] and advances index. It then either reposts itself after duration, wraps to 0
 * when repeating, or stops. The listener hears start once, repeat on each wrap, end after the last
 * frame of a single pass, and pause only when release stops a running animation.
 */
package com.raltavik.hymi.redpacket;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays image resources on an ImageView one after another, each for duration ms, starting at
 * once; with repeat it loops until release.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean repeat;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationListener listener;
    private int index;
    private boolean running;
    private boolean started;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // started stays true across wraps, so onAnimationStart fires once per instance.
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }
            imageView.setImageResource(frameRes[index]);
            index++;
            // With frames a, b, c and a duration of 100: a shows at once, b at 100 ms and c at 200
            // ms. index is then 3, equal to the length, so the pass ends as c appears, not 100 ms
            // later.
            if (index < frameRes.length) {
                handler.postDelayed(this, duration);
            } else if (repeat) {
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
                handler.postDelayed(this, duration);
            } else {
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean repeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.repeat = repeat;
        // Posted, so a listener set right after construction still gets onAnimationStart.
        running = frameRes.length > 0;
        // With an empty array nothing is posted, no callback ever fires, and frameRes[0] is never
        // read.
        if (running) {
            handler.post(nextFrame);
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the frames; a running animation reports onAnimationPause first.
     */
    public void release() {
        handler.removeCallbacks(nextFrame);
        if (running && listener != null) {
            listener.onAnimationPause();
        }
        // Cleared after the check, so pause is reported only for an animation that was still
        // playing. The listener is dropped too, so no later callback reaches it.
        running = false;
        listener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
