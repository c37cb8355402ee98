/*
 * Drives password recovery from the login screen. It creates an account, opens the forgot-password
 * screen through the login link and submits the address. It then checks the dialog text and that
 * the server recorded the reset request on that user, and confirms that the dialog's button closes
 * the screen.
 */
package com.br.galrorex.mobdrivecliente.forgot_password;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppTest {

    @Test
    public void recoverPasswordShowsServerText() throws Exception {
        String email = uniqueEmail();
        String id = call("getMe", newAccount(email, "segredo1"), new JsonObject()).getAsJsonObject("result").get("objectId").getAsString();
        start(LoginActivity.class).get().findViewById(R.id.login_forgot_password_textview).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.forgot_password_email_edittext)).setText(email.replace("@", " @"));
        forgot.findViewById(R.id.forgot_password_button).performClick();
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enviamos para " + email + " as instruções para criar uma nova senha.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The server user must carry passwordResetRequestedAt once the request is made.
        assertTrue(serverUser(id).has("passwordResetRequestedAt"));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil("closed", forgot::isFinishing);
    }
}
