/*
 * Draws the image clipped to a rounded rectangle whose corner radius starts at 4 dp. The clip path
 * is kept in roundPath, built from the measured size on the next draw, and cleared on any size or
 * radius change so it gets rebuilt.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels, used for both the x and y rounding of every corner.
     */
    public float radius;

    @Nullable
    public Path  roundPath;

    public RoundImageView(Context context) {
        super(context);
        radius = DisplayUtils.dip2px(getContext(), 4.0F);
        roundPath = null;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DisplayUtils.dip2px(getContext(), 4.0F);
        roundPath = null;
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DisplayUtils.dip2px(getContext(), 4.0F);
        roundPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The clip path is built lazily on first draw and reused until the size or radius changes
        if (null == roundPath) {
            roundPath = new Path();
            float width = getMeasuredWidth();
            float height = getMeasuredHeight();
            roundPath.addRoundRect(0, 0, width, height, radius, radius,
                    Path.Direction.CW);
        }
        // Clipping must come before super.onDraw so that the image pixels outside the rounded
        // corners are never painted.
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new clip path.
        roundPath = null;
    }

    /**
     * With invalidate false only the cached path is dropped, so the new radius appears on whatever
     * redraw happens next.
     */
    public void updateRadius(float radius, boolean invalidate) {
        this.radius = radius;
        roundPath = null;
        if (invalidate) {
            invalidate();
        }
    }

    public void setRadius(float radius) {
        updateRadius(radius, true);
    }
}
