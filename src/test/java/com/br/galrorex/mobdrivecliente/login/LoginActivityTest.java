/*
 * Walks the login path from the home screen. It covers a rejected empty password, a password the
 * server refuses, and a successful login that stores the device's push token and installation id
 * on the server user. It ends with a log-out that returns home and clears the token. serverField
 * reads one field of the server copy of the user, gives null when the field is absent, and
 * rethrows any failure unchecked so that it can be used inside waitUntil conditions.
 */
package com.br.galrorex.mobdrivecliente.login;

import android.os.SystemClock;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.home.HomeActivity;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTest {

    @Test
    public void logInRegistersPushTokenAndLogOutGoesHome() throws Exception {
        String email = uniqueEmail();
        String id = call("getMe", newAccount(email, "segredo1"), new JsonObject()).getAsJsonObject("result").get("objectId").getAsString();
        start(HomeActivity.class).get().findViewById(R.id.home_login_button).performClick();
        LoginActivity login = next(LoginActivity.class);
        EditText emailField = login.findViewById(R.id.login_email_edittext);
        EditText passwordField = login.findViewById(R.id.login_password_edittext);

        emailField.setText(email);
        login.findViewById(R.id.login_button).performClick();
        // Only the e-mail is filled, so the attempt is rejected at once with a toast and no wait.
        assertEquals(login.getString(R.string.preencha_todos_os_campos), ShadowToast.getTextOfLatestToast());

        passwordField.setText("errada1");
        // Each repeated click on the login button comes more than a second after the previous one.
        SystemClock.sleep(1100);
        login.findViewById(R.id.login_button).performClick();
        // The count of 2 is the empty-field toast plus the server's error toast.
        waitUntil("login error", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("E-mail ou senha inválidos", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login leaves the screen open and no Parse user set.
        assertNull(ParseUser.getCurrentUser());

        passwordField.setText("segredo1");
        SystemClock.sleep(1100);
        login.findViewById(R.id.login_button).performClick();
        waitUntil("login", login::isFinishing);
        MainActivity main = next(MainActivity.class);
        assertEquals(id, ParseUser.getCurrentUser().getObjectId());
        waitUntil("push token saved", () -> serverField(id, "fcmToken") != null);
        // The stored fcmToken must be this device's Firebase instance token, and installationId
        // must be its instance id.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), serverField(id, "fcmToken"));
        assertEquals(FirebaseInstanceId.getInstance().getId(), serverField(id, "installationId"));

        main.findViewById(R.id.nav_exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("log out", main::isFinishing);
        next(HomeActivity.class);
        assertNull(ParseUser.getCurrentUser());
        // Logging out also removes fcmToken from the server user.
        assertNull(serverField(id, "fcmToken"));
    }

    private static String serverField(String id, String field) {
        try {
            JsonObject user = serverUser(id);
            return user.has(field) ? user.get(field).getAsString() : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
