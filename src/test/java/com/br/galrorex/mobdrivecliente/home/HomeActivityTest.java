/*
 * Checks how the app starts. The splash screen hands on to HomeActivity, which shows the version
 * text and visible login and signup buttons. With no active network, HomeActivity instead shows a
 * dialog whose OK button finishes it.
 */
package com.br.galrorex.mobdrivecliente.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.splash.Splash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    @Test
    public void appStartsAtHome() {
        start(Splash.class);
        HomeActivity home = next(HomeActivity.class);
        assertEquals("v1.0c", ((TextView) home.findViewById(R.id.version)).getText().toString());
        assertTrue(home.findViewById(R.id.home_login_button).isShown());
        assertTrue(home.findViewById(R.id.home_signup_button).isShown());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutNetworkOkClosesHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline before the screen is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = start(HomeActivity.class).get();
        // The dialog is already showing right after creation, so no wait is needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so that the finish triggered by the button takes
        // effect before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
