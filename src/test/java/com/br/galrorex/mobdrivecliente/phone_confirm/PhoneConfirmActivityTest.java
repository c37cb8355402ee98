/*
 * Drives the phone-confirmation screen through the helpers it inherits from AppTest. An
 * unconfirmed account is logged in, then a wrong code is entered and must be rejected, and a code
 * is resent. The test then changes the number through ChangePhoneActivity and confirms with the
 * code the server stored. confirm fills the four single-digit boxes and presses the button.
 * serverUser reads back server state to show that a new number waits in newPhone and moves to
 * phone only after confirmation.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PhoneConfirmActivityTest extends AppTest {

    /**
     * Puts one character of code in each of the four boxes in order, so code needs at least four
     * characters or substring throws; "0000" gives "0" in every box.
     */
    private static void confirm(PhoneConfirmActivity screen, String code) {
        int[] boxes = {R.id.phone_confirmation_1_edittext, R.id.phone_confirmation_2_edittext,
                R.id.phone_confirmation_3_edittext, R.id.phone_confirmation_4_edittext};
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        SystemClock.sleep(1000);
        screen.findViewById(R.id.phone_confirm_button).performClick();
    }

    @Test
    public void wrongCodeStaysAndAChangedNumberIsConfirmed() throws Exception {
        JsonObject made = unconfirmedAccount("Bia Nova");
        String id = made.get("objectId").getAsString();
        logIn(made.get("sessionToken").getAsString());
        PhoneConfirmActivity screen = start(PhoneConfirmActivity.class).get();
        TextView number = screen.findViewById(R.id.phone_confirmation_phone_number);
        assertEquals("(11) 98765-4321", number.getText().toString());

        confirm(screen, "0000");
        waitUntil("the code error", () -> "Código inválido".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts no activity; the application-wide queue is checked, so any start
        // the screen made would appear here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        screen.findViewById(R.id.phone_confirmation_refresh_textview).performClick();
        waitUntil("the resent code", () -> "Código enviado".equals(ShadowToast.getTextOfLatestToast()));

        number.performClick();
        // Tapping the number starts ChangePhoneActivity. The test builds that activity from the
        // same intent and hands its result back to the screen with receiveResult, because
        // Robolectric doesn't pass results between activities on its own.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, ask).setup().get();
        ((EditText) change.findViewById(R.id.change_phone_edittext)).setText("11955554444");
        change.findViewById(R.id.change_phone_button).performClick();
        ShadowActivity changed = shadowOf(change);
        shadowOf(screen).receiveResult(ask, changed.getResultCode(), changed.getResultIntent());
        // The typed "11955554444" is shown as the area code "(11)", then "95555", a dash and
        // "4444".
        waitUntil("the new number", () -> number.getText().toString().equals("(11) 95555-4444"));
        JsonObject user = serverUser(id);
        assertEquals("(11) 95555-4444", user.get("newPhone").getAsString());

        confirm(screen, user.get("smsCode").getAsString());
        // peek leaves the intent queued so the next line can take it with getNextStartedActivity.
        waitUntil("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("(11) 95555-4444", serverUser(id).get("phone").getAsString());
    }
}
