/*
 * Exercises the profile screen and the screens it opens, checking results both on screen and on
 * the server. The cases are the fields shown for a fresh account, changing e-mail and password, an
 * invalid e-mail and a wrong current password, a new phone number that leads to confirmation, and
 * a new photo that is stored on the user. Each test creates and logs in its own account, opens
 * screens with start or follows them with next, and polls asynchronous work with waitUntil. logsIn
 * checks credentials with a direct server call rather than through the UI.
 */
package com.br.galrorex.mobdrivecliente.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.phone_confirm.PhoneConfirmActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditEmailActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPasswordActivity;
import com.br.galrorex.mobdrivecliente.profile.edit_profile.EditPhoneActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.gson.JsonObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends AppTest {

    /**
     * The cast to TextView also covers EditText fields, which extend it.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds a {login, password} object and calls logInPassenger with no session token; a login
     * counts as successful only when the result holds a sessionToken. A rejected login is expected
     * back from call as IllegalStateException, which becomes false; any other exception still
     * fails the test.
     */
    private static boolean logsIn(String email, String password) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("login", email);
        login.addProperty("password", password);
        try {
            return call("logInPassenger", null, login).getAsJsonObject("result").has("sessionToken");
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Only fills both fields and clicks; it doesn't wait, so callers poll isFinishing or the toast
     * afterwards.
     */
    private static void changePassword(EditPasswordActivity screen, String current, String next) {
        ((EditText) screen.findViewById(R.id.currentpassword_edittext)).setText(current);
        ((EditText) screen.findViewById(R.id.newpassword_edittext)).setText(next);
        screen.findViewById(R.id.edit_password_confirm).performClick();
    }

    @Test
    public void changeEmailAndPassword() throws Exception {
        String email = uniqueEmail();
        String token = newAccount(email, "segredo1");
        logIn(token);
        ProfileActivity profile = start(ProfileActivity.class).get();
        // These are the values newAccount gives every account. For example, the CPF digits are
        // shown grouped as "529.982.247-25", and a fresh account shows the no-cashback message, a
        // visible enrollment layout and a rating of exactly 5.
        assertEquals("Ana Teste", text(profile, R.id.profilefragment_textview_name));
        assertEquals(email, text(profile, R.id.profile_email));
        assertEquals("(11) 98765-4321", text(profile, R.id.profile_phone));
        assertEquals("529.982.247-25", text(profile, R.id.profile_cpf));
        assertEquals("Você ainda não tem cashback disponível", text(profile, R.id.profile_cashback));
        assertTrue(profile.findViewById(R.id.profile_enrollment_layout).isShown());
        assertEquals(5f, ((RatingBar) profile.findViewById(R.id.profilefragment_star_rating)).getRating(), 0);

        profile.findViewById(R.id.profile_email_layout).performClick();
        EditEmailActivity editEmail = next(EditEmailActivity.class);
        assertEquals(email, text(editEmail, R.id.edit_email_old));
        String newEmail = uniqueEmail();
        ((EditText) editEmail.findViewById(R.id.edit_email_new)).setText(newEmail.replace("@", " @"));
        editEmail.findViewById(R.id.edit_email_confirm).performClick();
        // The edit screen finishing is the sign that the change succeeded.
        waitUntil("the e-mail change", editEmail::isFinishing);
        assertEquals("E-mail alterado com sucesso", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.profile_password_layout).performClick();
        EditPasswordActivity editPassword = next(EditPasswordActivity.class);
        changePassword(editPassword, "segredo1", "novasenha");
        waitUntil("the password change", editPassword::isFinishing);
        assertEquals("Senha alterada com sucesso", ShadowToast.getTextOfLatestToast());
        // After a password change the current ParseUser carries a different session token than the
        // one the account was created with.
        String adopted = ParseUser.getCurrentUser().getSessionToken();
        assertNotEquals(token, adopted);
        // Calling getMe with that new token checks two things: the new session works, and the
        // e-mail change reached the server.
        assertEquals(newEmail, call("getMe", adopted, new JsonObject()).getAsJsonObject("result").get("email").getAsString());
        assertTrue(logsIn(newEmail, "novasenha"));
        assertFalse(logsIn(newEmail, "segredo1"));
    }

    @Test
    public void invalidEmailOrWrongPasswordChangeNothing() throws Exception {
        String email = uniqueEmail();
        logIn(newAccount(email, "segredo1"));
        EditEmailActivity editEmail = start(EditEmailActivity.class).get();
        EditText field = editEmail.findViewById(R.id.edit_email_new);
        // "ana@teste" is refused at once with a field error; no waitUntil is needed because no
        // server call is made.
        field.setText("ana@teste");
        editEmail.findViewById(R.id.edit_email_confirm).performClick();
        assertEquals("E-mail inválido", field.getError().toString());

        EditPasswordActivity editPassword = start(EditPasswordActivity.class).get();
        changePassword(editPassword, "errada123", "novasenha");
        waitUntil("the password error", () -> "Senha atual incorreta".equals(ShadowToast.getTextOfLatestToast()));
        // On a wrong current password the screen stays open, and the e-mail and both passwords are
        // checked below as unchanged.
        assertFalse(editPassword.isFinishing());
        assertEquals(email, serverUser(ParseUser.getCurrentUser().getObjectId()).get("email").getAsString());
        assertTrue(logsIn(email, "segredo1"));
        assertFalse(logsIn(email, "novasenha"));
    }

    @Test
    public void newPhoneGoesToItsConfirmation() throws Exception {
        logIn(newAccount(uniqueEmail(), "segredo1"));
        ProfileActivity profile = start(ProfileActivity.class).get();
        profile.findViewById(R.id.profile_phone_layout).performClick();
        EditPhoneActivity editPhone = next(EditPhoneActivity.class);
        ((EditText) editPhone.findViewById(R.id.edit_phone_new)).setText("11955554444");
        editPhone.findViewById(R.id.edit_phone_confirm).performClick();
        // Waits for any queued start; next then takes it as PhoneConfirmActivity.
        waitUntil("the phone confirmation", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(PhoneConfirmActivity.class);
        JsonObject user = serverUser(ParseUser.getCurrentUser().getObjectId());
        assertEquals("(11) 95555-4444", user.get("newPhone").getAsString());
        // The pending number goes to newPhone, and profileStage switches to "phoneValidation"
        // until it is confirmed.
        assertEquals("phoneValidation", user.get("profileStage").getAsString());
    }

    @Test
    public void newPhotoIsStoredOnUser() throws Exception {
        logIn(newAccount(uniqueEmail(), "segredo1"));
        ProfileActivity profile = start(ProfileActivity.class).get();
        // A generated bitmap is written as a PNG into the cache directory; picked points at this
        // file and is returned later as the crop result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            MobUtils.generateBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(png));
        ShadowActivity shadow = shadowOf(profile);
        // The first tap, without camera permission, only asks for it under request code 2011; the
        // second tap, after the grant, opens the picker.
        profile.findViewById(R.id.profilefragment_image_layout).performClick();
        assertEquals(2011, shadow.getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile.findViewById(R.id.profilefragment_image_layout).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        // an image the app can read only with storage access, which the user then grants
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png + ".x"))));
        assertEquals(201, shadow.getLastRequestedPermission().requestCode);
        // Granting storage access here bypasses the permission dialog, and it makes the screen go
        // on to the crop step.
        profile.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, picked);
        String id = ParseUser.getCurrentUser().getObjectId();
        // Polls the in-memory user until the upload sets a profile image; the URL must then point
        // under the server's files path and match the server record.
        waitUntil("the new photo", () -> TipoUberClienteApplication.currentUser.getProfileImage() != null);
        String url = TipoUberClienteApplication.currentUser.getProfileImage();
        assertTrue(url.startsWith(SERVER + "files/"));
        assertEquals(url, serverUser(id).get("profileImage").getAsString());
    }
}
