/*
 * Actions the main screen asks for: a new profile picture, and the women-only filter on or off.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.graphics.Bitmap;

public interface MainPresenter {
    void changePicture(Bitmap image);

    void onWomanOnly();

    void offWomanOnly();
}
