/*
 * Abstract base for drawables that paint themselves: it stores alpha, an explicit color filter and
 * a tint, and turns the tint list and mode into a PorterDuff filter for the current state. draw
 * translates to the bounds and calls onDraw with the size, and subclasses ask
 * getColorFilterForDrawing for the filter to use.
 */
package com.br.galrorex.mobdrivecliente.rateLib;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Keeps alpha, color filter and tint for a drawable that paints itself in onDraw, translated to its bounds.
 */
abstract class BaseDrawable extends Drawable implements TintableDrawable {
    /**
     * Starts fully opaque; it is only stored here, so a subclass must apply it in onDraw for
     * setAlpha to have any effect.
     */
    protected int mAlpha = 255;
    private ColorFilter mColorFilter;
    private ColorStateList mTintList;
    /**
     * SRC_IN keeps the shape's alpha and replaces its color with the tint.
     */
    private PorterDuff.Mode mTintMode = PorterDuff.Mode.SRC_IN;
    private PorterDuffColorFilter mTintFilter;

    @Override
    public void setAlpha(int alpha) {
        this.mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        this.mTintList = colorStateList;
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        this.mTintMode = mode;
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return mTintList != null && mTintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Rebuilds the tint for the new state; returning true asks the framework to redraw.
        return updateTintFilter();
    }

    private boolean updateTintFilter() {
        // Without a list or a mode there is no tint; the result is true only if a filter was just
        // removed, so a redraw happens only when something changed.
        if (mTintList == null || mTintMode == null) {
            boolean hadFilter = mTintFilter != null;
            mTintFilter = null;
            return hadFilter;
        }
        // Picks the color for the drawable's current state, falling back to transparent when the
        // list has no match; it always reports a change, even for the same color.
        mTintFilter = new PorterDuffColorFilter(mTintList.getColorForState(getState(), Color.TRANSPARENT), mTintMode);
        return true;
    }

    /**
     * An explicit color filter wins over the tint.
     */
    protected ColorFilter getColorFilterForDrawing() {
        return mColorFilter != null ? mColorFilter : mTintFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn while the bounds are empty, so onDraw never gets a zero width or
        // height.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        // Saving and restoring keeps the translation from leaking into whatever the canvas draws
        // next.
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Subclasses draw in local coordinates from 0,0 to width,height.
        onDraw(canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(saveCount);
    }

    protected abstract void onDraw(Canvas canvas, int width, int height);
}
