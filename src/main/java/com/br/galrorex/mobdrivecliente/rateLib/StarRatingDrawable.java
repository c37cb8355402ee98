/*
 * Builds the star image of a rating bar as three stacked layers made from one star icon. Each
 * layer is tinted from a theme attribute and given the standard id that a ProgressBar looks up.
 * The two upper layers are wrapped in ClipDrawableCompat with left gravity and horizontal
 * clipping. setStarCount sets one tile count on the TileDrawable inside every layer, so all three
 * layers place their stars alike.
 */
package com.br.galrorex.mobdrivecliente.rateLib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.rateLib.internal.ThemeUtils;

public class StarRatingDrawable extends LayerDrawable {

    /**
     * With useHighlight, the background takes colorControlHighlight and the secondary layer is a
     * transparent tile, so secondary progress shows nothing; otherwise the background uses
     * colorControlNormal and both upper layers use colorControlActivated.
     */
    public StarRatingDrawable(Context context, boolean useHighlight) {
        super(new Drawable[]{createLayerDrawable(R.drawable.ic_star_rate_24dp, useHighlight ? R.attr.colorControlHighlight : R.attr.colorControlNormal, context), useHighlight ? createClippedTransparentLayerDrawable() : createClippedLayerDrawable(R.drawable.ic_star_rate_24dp, R.attr.colorControlActivated, context), createClippedLayerDrawable(R.drawable.ic_star_rate_24dp, R.attr.colorControlActivated, context)});
        // setId works by index, so these ids must follow the order of the array passed to super.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    private static Drawable createLayerDrawable(int drawableRes, int colorAttr, Context context) {
        int colorFromAttrRes = ThemeUtils.getColorFromAttrRes(colorAttr, context);
        TileDrawable tileDrawable = new TileDrawable(AppCompatResources.getDrawable(context, drawableRes));
        // Mutating before setTint keeps the tint off any state shared with other drawables loaded
        // from the same resource.
        tileDrawable.mutate();
        tileDrawable.setTint(colorFromAttrRes);
        return tileDrawable;
    }

    private static Drawable createClippedLayerDrawable(int drawableRes, int colorAttr, Context context) {
        return new ClipDrawableCompat(createLayerDrawable(drawableRes, colorAttr, context), Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    private static Drawable createClippedTransparentLayerDrawable() {
        return new ClipDrawableCompat(new TileDrawable(new ColorDrawable(Color.TRANSPARENT)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    public float getTileRatio() {
        Drawable drawable = getTileDrawableByLayerId(android.R.id.progress).getDrawable();
        // The width is cast to float before dividing, so a 48 by 24 icon gives 2.0.
        return (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
    }

    public void setStarCount(int starCount) {
        getTileDrawableByLayerId(android.R.id.background).setTileCount(starCount);
        getTileDrawableByLayerId(android.R.id.secondaryProgress).setTileCount(starCount);
        getTileDrawableByLayerId(android.R.id.progress).setTileCount(starCount);
    }

    private TileDrawable getTileDrawableByLayerId(int layerId) {
        // Only the background is a bare TileDrawable; both progress ids unwrap one from
        // ClipDrawableCompat, and any other id reaches the RuntimeException.
        Drawable layerDrawable = findDrawableByLayerId(layerId);
        switch (layerId) {
            case android.R.id.background:
                return (TileDrawable) layerDrawable;
            default:
                switch (layerId) {
                    case android.R.id.progress:
                    case android.R.id.secondaryProgress:
                        return (TileDrawable) ((ClipDrawableCompat) layerDrawable).getDrawable();
                }
        }
        throw new RuntimeException();
    }
}
