/*
 * Declares tinting by one color, by a color state list, or by a blend mode.
 */
package com.br.galrorex.mobdrivecliente.rateLib;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableDrawable {

    void setTint(int tint);

    void setTintList(ColorStateList colorStateList);

    void setTintMode(PorterDuff.Mode mode);
}
