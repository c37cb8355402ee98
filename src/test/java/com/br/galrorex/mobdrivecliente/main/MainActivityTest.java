/*
 * Runs three end-to-end checks of the main screen. The first logs in through the login form and
 * waits for the main screen to show the user in the drawer header and open the map. The second
 * opens every drawer entry, turns the women-only switch on and off, and shares, checking the app's
 * state against the server. The third checks that an account with an unconfirmed phone is sent to
 * the phone screen. Account set-up, login and polling come from AppTest helpers, and started()
 * takes each screen the application launched, in launch order.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.coupon.CouponActivity;
import com.br.galrorex.mobdrivecliente.help.HelpActivity;
import com.br.galrorex.mobdrivecliente.history.HistoryActivity;
import com.br.galrorex.mobdrivecliente.lets_network.LetsNetwork;
import com.br.galrorex.mobdrivecliente.login.LoginActivity;
import com.br.galrorex.mobdrivecliente.networks.NetworksActivity;
import com.br.galrorex.mobdrivecliente.payment.PaymentActivity;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.br.galrorex.mobdrivecliente.profile.ProfileActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.gson.JsonObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void loginLandsOnMapAndDrawerShowsUser() throws Exception {
        String email = uniqueEmail();
        newAccount(email, "segredo1");
        atMasp();

        // The same email and password given to newAccount are typed into the login form, so the
        // login goes through the real form and not a stored session.
        LoginActivity login = start(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("segredo1");
        login.findViewById(R.id.login_button).performClick();
        // Login finishes itself once it hands over to the main screen, so next() runs only after
        // the main screen's intent has been queued.
        waitUntil("login", login::isFinishing);
        MainActivity main = next(MainActivity.class);

        TextView name = main.findViewById(R.id.header_name_user);
        // The header is filled in asynchronously, so the test polls for the name rather than
        // reading it at once.
        waitUntil("drawer header", () -> name.getText().toString().equals("Ana Teste"));
        // The rating bar is looked up inside nav_view, the drawer, and must read exactly 5, with a
        // delta of 0.
        assertEquals(5f, ((StarRatingBar) main.findViewById(R.id.nav_view).findViewById(R.id.header_rate_user)).getRating(), 0f);
        // maps_bg turning GONE is the sign the map is up; the destination checks below would read
        // views that are not ready yet.
        waitUntil("map", () -> main.findViewById(R.id.maps_bg).getVisibility() == View.GONE);
        assertEquals(R.id.mapFragment, Navigation.findNavController(main, R.id.main_layout).getCurrentDestination().getId());
        assertEquals(-23.5614, MobUtils.getCurrentLocation().latitude, 1e-6);
        // "Para onde?" is the placeholder the destination field holds while no destination has
        // been picked.
        assertEquals("Para onde?", ((TextView) main.findViewById(R.id.maps_destiny_address)).getText().toString());
    }

    @Test
    public void drawerOpensScreensSwitchesWomenOnlyAndShares() throws Exception {
        // The token both logs the app in and authorises the direct server calls made later through
        // call().
        String token = newAccount(uniqueEmail(), "segredo1");
        logIn(token);
        MainActivity main = start(MainActivity.class).get();
        // the map restarts the realtime observer, whose profile sets the switch too: it lands before the switch is touched
        waitUntil("map", () -> main.findViewById(R.id.maps_destiny_address) != null);
        // Renaming the user in the realtime tree and waiting for the header to show the new name
        // proves that a profile pushed after this point has arrived.
        tree("PATCH", "user/" + ParseUser.getCurrentUser().getObjectId(), "{\"name\":\"Ana Pronta\"}");
        waitUntil("profile", () -> "Ana Pronta".equals(((TextView) main.findViewById(R.id.header_name_user)).getText().toString()));
        // rows and screens are parallel arrays: the drawer row at index i must start the activity
        // at index i, so both need the same length and order.
        int[] rows = {R.id.nav_profile, R.id.nav_history, R.id.nav_pay, R.id.nav_coupon, R.id.nav_support, R.id.nav_network, R.id.nav_lets_network};
        Class<?>[] screens = {ProfileActivity.class, HistoryActivity.class, PaymentActivity.class, CouponActivity.class, HelpActivity.class,
                NetworksActivity.class, LetsNetwork.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // started() removes each intent from the queue, so each pass sees only the launch from
            // its own click.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }

        String id = ParseUser.getCurrentUser().getObjectId();
        View womanSwitch = main.findViewById(R.id.woman_switch);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_woman).getVisibility());
        womanSwitch.performClick();
        // The first wait reads the app's cached user; serverUser then confirms the value was also
        // stored on the server.
        waitUntil("women only on", () -> Boolean.TRUE.equals(TipoUberClienteApplication.currentUser.getWomenOnly()));
        assertTrue(serverUser(id).get("womenOnly").getAsBoolean());
        womanSwitch.performClick();
        waitUntil("women only off", () -> Boolean.FALSE.equals(TipoUberClienteApplication.currentUser.getWomenOnly()));
        assertEquals(false, serverUser(id).get("womenOnly").getAsBoolean());

        main.findViewById(R.id.nav_share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must equal what the server's textToShare function returns for this same
        // token.
        assertEquals(call("textToShare", token, new JsonObject()).getAsJsonObject("result").get("text").getAsString(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void userStillValidatingPhoneIsSentToPhoneScreen() throws Exception {
        // The sessionToken field of the unconfirmed account's JSON is what logs the app in here.
        logIn(unconfirmedAccount("Bia Teste").get("sessionToken").getAsString());
        MainActivity main = start(MainActivity.class).get();
        // no map here: the screen's own progress line shows, and the corporate enrollment stays asked for
        main.showProgress();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_line).getVisibility());
        main.showEnrollmentDialog();
        AlertDialog enrollment = (AlertDialog) ShadowDialog.getLatestDialog();
        // After the positive button is tapped and the looper runs, the dialog still shows, the
        // phone screen is started and the main screen is finishing.
        enrollment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(enrollment.isShowing());
        assertEquals(PhoneConfirmActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Peeks first so that polling does not consume the intent, then pops it; each call removes
     * exactly one launched intent.
     */
    private static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil("a started screen", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}
