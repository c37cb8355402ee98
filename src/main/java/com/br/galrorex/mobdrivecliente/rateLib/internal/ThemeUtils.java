/*
 * Reads a single color or float attribute from the context's theme.
 */
package com.br.galrorex.mobdrivecliente.rateLib.internal;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * Resolves one attribute at index 0, and an unset attribute gives 0. recycle sits in finally,
     * so the TypedArray is returned even when reading throws.
     */
    public static int getColorFromAttrRes(int attrRes, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrRes});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static float getFloatFromAttrRes(int attrRes, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrRes});
        try {
            return typedArray.getFloat(0, 0.0f);
        } finally {
            typedArray.recycle();
        }
    }
}
