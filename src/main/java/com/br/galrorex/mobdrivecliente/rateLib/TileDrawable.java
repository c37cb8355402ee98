/*
 * Draws its inner drawable repeatedly in a row, scaled so that its intrinsic height fills the
 * bounds, after applying mAlpha and any non-null color filter to it. The default count of -1 fills
 * the width edge to edge. setTileCount fixes the number of evenly spaced tiles and invalidates, so
 * the change is redrawn.
 */
package com.br.galrorex.mobdrivecliente.rateLib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class TileDrawable extends BaseDrawable {
    private Drawable mDrawable;
    private int mTileCount = -1;

    public TileDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public Drawable getDrawable() {
        return this.mDrawable;
    }

    public int getTileCount() {
        return this.mTileCount;
    }

    public void setTileCount(int tileCount) {
        this.mTileCount = tileCount;
        invalidateSelf();
    }

    @Override
    public Drawable mutate() {
        this.mDrawable = this.mDrawable.mutate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas, int width, int height) {
        this.mDrawable.setAlpha(this.mAlpha);
        ColorFilter colorFilterForDrawing = getColorFilterForDrawing();
        if (colorFilterForDrawing != null) {
            this.mDrawable.setColorFilter(colorFilterForDrawing);
        }
        int intrinsicHeight = this.mDrawable.getIntrinsicHeight();
        // Example: a height of 48 over an intrinsic height of 24 gives scale 2, so a width of 240
        // becomes scaledWidth 120.
        float scale = (float) height / intrinsicHeight;
        canvas.scale(scale, scale);
        int index = 0;
        float scaledWidth = width / scale;
        int tileCount = this.mTileCount;
        // Without a tile count, tiles are repeated side by side until the width is filled
        if (tileCount < 0) {
            int intrinsicWidth = this.mDrawable.getIntrinsicWidth();
            int x = 0;
            while (x < scaledWidth) {
                // With a 24-wide icon and scaledWidth 120, tiles go at x 0, 24, 48, 72 and 96; the
                // last tile can overrun when the width is not a multiple of the icon width.
                this.mDrawable.setBounds(x, 0, x + intrinsicWidth, intrinsicHeight);
                this.mDrawable.draw(canvas);
                x += intrinsicWidth;
            }
            return;
        }
        // Otherwise each tile is centered in an equal share of the width
        float tileWidth = scaledWidth / tileCount;
        while (index < this.mTileCount) {
            int tileIntrinsicWidth = this.mDrawable.getIntrinsicWidth();
            // With tileWidth 24 and a 24-wide icon, index 2 gets left 2.5 * 24 - 12 = 48.
            float tileLeft = ((index + 0.5f) * tileWidth) - (tileIntrinsicWidth / 2.0f);
            this.mDrawable.setBounds(Math.round(tileLeft), 0, Math.round(tileLeft + tileIntrinsicWidth), intrinsicHeight);
            this.mDrawable.draw(canvas);
            index++;
        }
    }
}
