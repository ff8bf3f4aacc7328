/*
 * Zooms the whole view with a pinch by setting its scaleX and scaleY rather than the image matrix,
 * so the view grows around its pivot.
 */
package com.sollemex.commonclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user zooms with two fingers, from its normal size up to four times.
 */
public class TouchImageView extends ImageView {
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each gesture step multiplies the running scale and clamps it to 1–4. For
                // example, 3.5 times a factor of 1.2 gives 4.2, which is held at 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true for every event so the detector keeps receiving the rest of the gesture.
        // Because super is never called, click listeners set on this view do not fire.
        return true;
    }
}
