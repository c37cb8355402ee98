package com.br.galrorex.mobdrivecliente.rateLib;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

/**
 * ClipDrawable that hands back the drawable it clips on every API level (getDrawable is API 23+).
 */
class ClipDrawableCompat extends ClipDrawable {
    private final Drawable mDrawable;

    public ClipDrawableCompat(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);
        this.mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return this.mDrawable;
    }
}
