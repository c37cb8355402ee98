/*
 * Covers sign-up in three cases. A full sign-up leads to phone confirmation and then the main
 * screen. The missing-fields mode, opened with extras for an account already logged in, goes
 * straight to the main screen. An invalid CPF shows an error and creates no account. fill enters
 * every field, picks the third spinner entry, taps the photo area and submits. started reports
 * whether an activity start is queued without removing it, so waitUntil can poll it before the
 * test takes the intent.
 */
package com.br.galrorex.mobdrivecliente.signup;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.google.gson.JsonObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpActivityTest extends AppTest {

    /**
     * The first test expects gender "f" and a profileImage URL on the server after this form, so
     * spinner index 2 and the photo tap belong to a complete sign-up.
     */
    private static void fill(SignUpActivity screen, String email, String cpf) {
        ((EditText) screen.findViewById(R.id.signup_name_edittext)).setText("Bia Nova");
        ((EditText) screen.findViewById(R.id.signup_email_edittext)).setText(email);
        ((EditText) screen.findViewById(R.id.signup_password_edittext)).setText("segredo1");
        ((EditText) screen.findViewById(R.id.signup_phone_edittext)).setText("11912345678");
        ((EditText) screen.findViewById(R.id.signup_cpf_edittext)).setText(cpf);
        ((Spinner) screen.findViewById(R.id.signup_spinner)).setSelection(2);
        screen.findViewById(R.id.signup_photo_layout).performClick();
        screen.findViewById(R.id.signup_button).performClick();
    }

    /**
     * peekNextStartedActivity leaves the intent in the queue, so a later getNextStartedActivity
     * still returns it.
     */
    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void signUpThenConfirmCode() throws Exception {
        String email = uniqueEmail();
        fill(start(SignUpActivity.class).get(), email.replace("@", " @"), "52998224725");
        waitUntil("the phone screen", SignUpActivityTest::started);
        PhoneConfirmActivity phone = next(PhoneConfirmActivity.class);
        // The typed "11912345678" is shown as "(11) 91234-5678".
        assertEquals("(11) 91234-5678", ((TextView) phone.findViewById(R.id.phone_confirmation_phone_number)).getText().toString());
        JsonObject user = serverUser(ParseUser.getCurrentUser().getObjectId());
        assertEquals(email, user.get("email").getAsString());
        assertEquals("f", user.get("gender").getAsString());
        assertTrue(user.get("profileImage").getAsString().startsWith(SERVER));

        // The code the server stored is split one character per box, so it must have at least four
        // characters.
        String code = user.get("smsCode").getAsString();
        int[] boxes = {R.id.phone_confirmation_1_edittext, R.id.phone_confirmation_2_edittext,
                R.id.phone_confirmation_3_edittext, R.id.phone_confirmation_4_edittext};
        for (int i = 0; i < 4; i++) ((EditText) phone.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        phone.findViewById(R.id.phone_confirm_button).performClick();
        waitUntil("the main screen", SignUpActivityTest::started);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Accepting the code moves profileStage to "completed".
        assertEquals("completed", serverUser(ParseUser.getCurrentUser().getObjectId()).get("profileStage").getAsString());
    }

    @Test
    public void missingFieldsModeStoresEachFieldInItsPlace() throws Exception {
        // The missing-fields mode works on the account already logged in, so one is created and
        // logged in first.
        logIn(unconfirmedAccount("Bia Antiga").get("sessionToken").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("missingFields", true)
                .putExtra("profile_image", "http://127.0.0.1:13371/foto.png").putExtra("name", "Bia Antiga")
                .putExtra("gender", "other").putExtra("cpf", true).putExtra("email", true)
                .putExtra("phone", "(11) 98765-4321").putExtra("indicationCode", "BIA1234");
        // Only the spinner, the e-mail and the CPF are set on the form; the name, phone and other
        // values come from the extras.
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.signup_spinner)).setSelection(2);
        String email = uniqueEmail();
        ((EditText) screen.findViewById(R.id.signup_email_edittext)).setText(email);
        ((EditText) screen.findViewById(R.id.signup_cpf_edittext)).setText("52998224725");
        screen.findViewById(R.id.signup_button).performClick();
        waitUntil("the main screen", SignUpActivityTest::started);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = serverUser(ParseUser.getCurrentUser().getObjectId());
        // The spinner choice wins over the "other" gender extra, the CPF is stored grouped, and
        // the phone from the extra is kept as phone with no newPhone, so this mode skips phone
        // confirmation.
        assertEquals("f", user.get("gender").getAsString());
        assertEquals("529.982.247-25", user.get("cpf").getAsString());
        assertEquals("(11) 98765-4321", user.get("phone").getAsString());
        assertEquals(email, user.get("email").getAsString());
        assertFalse(user.has("newPhone"));
    }

    @Test
    public void invalidCpfShowsErrorAndCreatesNoAccount() throws Exception {
        String email = uniqueEmail();
        SignUpActivity screen = start(SignUpActivity.class).get();
        // "52998224700" differs from the valid "52998224725" only in its last two digits, the CPF
        // check digits, so validation fails.
        fill(screen, email, "52998224700");
        // The error is set without any wait, and no activity is started.
        assertEquals("CPF inválido", ((EditText) screen.findViewById(R.id.signup_cpf_edittext)).getError().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JsonObject login = new JsonObject();
        login.addProperty("login", email);
        login.addProperty("password", "segredo1");
        // Logging in with the same credentials must fail. The AssertionError is an Error, not an
        // IllegalStateException, so the catch never swallows it; the expected failure's message
        // must contain "inválidos".
        try {
            call("logInPassenger", null, login);
            throw new AssertionError("an account was created");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("inválidos"));
        }
    }
}
