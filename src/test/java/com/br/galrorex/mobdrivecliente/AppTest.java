package com.br.galrorex.mobdrivecliente;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the real application against the stand-in backend of stubs/backend (README). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SERVER = "http://127.0.0.1:13371/parse/";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
    private static int counter;
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDownHost() throws Exception {
        // answers still on their way land in this test, not in the next one
        Dispatcher calls = ((OkHttpClient) ApiTipoUber.getConnection().callFactory()).dispatcher();
        waitUntil("the app's requests", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // activities outlive a test here: they are closed, and a new default EventBus keeps their subscriptions out of the next test
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the test closed it itself
            }
        }
        screens.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TipoUberClienteApplication.stopObserver();
        TipoUberClienteApplication.currentUser = null;
        TipoUberClienteApplication.currentTravel = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return open(Robolectric.buildActivity(expected, intent)).get();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return open(Robolectric.buildActivity(cls));
    }

    private static <T extends Activity> ActivityController<T> open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    /** Calls a cloud function as the app does (body style); returns the "result" or throws with the error. */
    protected static JsonObject call(String function, String sessionToken, JsonObject body) throws Exception {
        body.addProperty("_ApplicationId", "mobdrive");
        if (sessionToken != null) body.addProperty("_SessionToken", sessionToken);
        Request request = new Request.Builder().url(SERVER + "functions/" + function)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!response.isSuccessful()) throw new IllegalStateException(json.toString());
            return json;
        }
    }

    /** Changes a value of the realtime tree, as the server does (PUT, PATCH, or DELETE with no JSON). */
    protected static void tree(String method, String path, String json) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        HTTP.newCall(new Request.Builder().url("http://127.0.0.1:13371/firebase/" + path + ".json")
                .method(method, body).build()).execute().close();
    }

    /** A user's record as the server holds it (master key), e.g. the SMS code kept on it. */
    protected static JsonObject serverUser(String objectId) throws Exception {
        Request request = new Request.Builder().url(SERVER + "users/" + objectId)
                .header("X-Parse-Application-Id", "mobdrive").header("X-Parse-Master-Key", "mobdrivemaster").build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The objects of a class that point to the user, as the server holds them (master key). */
    protected static JsonArray serverObjects(String className, String userId) throws Exception {
        String where = "{\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + userId + "\"}}";
        Request request = new Request.Builder().url(HttpUrl.parse(SERVER + "classes/" + className).newBuilder().addQueryParameter("where", where).build())
                .header("X-Parse-Application-Id", "mobdrive").header("X-Parse-Master-Key", "mobdrivemaster").build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("results");
        }
    }

    /** A new account with a confirmed phone, made through the cloud functions the sign-up screens call. */
    protected static String newAccount(String email, String password) throws Exception {
        return newAccount(email, password, null);
    }

    /** The same, signed up with an indication code (null for none). */
    protected static String newAccount(String email, String password, String indicationCode) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("code", indicationCode);
        user.addProperty("name", "Ana Teste");
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("phone", "(11) 98765-4321");
        user.addProperty("gender", "f");
        user.addProperty("cpf", "52998224725");
        JsonObject account = call("signUpPassenger", null, user).getAsJsonObject("result");
        String token = account.get("sessionToken").getAsString();
        JsonObject code = new JsonObject();
        code.addProperty("code", serverUser(account.get("objectId").getAsString()).get("smsCode").getAsInt());
        call("validateCode", token, code);
        return token;
    }

    /** An account as the sign-up screen leaves it, phone not yet confirmed: {objectId, sessionToken}. */
    protected static JsonObject unconfirmedAccount(String name) throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("email", uniqueEmail());
        account.addProperty("password", "segredo1");
        account.addProperty("phone", "(11) 98765-4321");
        return call("signUpPassenger", null, account).getAsJsonObject("result");
    }

    /** Gives the device a position at MASP, near the seeded places and drivers. */
    protected static void atMasp() {
        Location masp = new Location(LocationManager.GPS_PROVIDER);
        masp.setLatitude(-23.5614);
        masp.setLongitude(-46.6559);
        masp.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(masp);
    }

    /** Logs in with a session token by the calls LoginInteractorImp makes: ParseUser.become, then currentUser from its fields. */
    protected static void logIn(String token) throws Exception {
        ParseUser user = ParseUser.become(token);
        TipoUberClienteApplication.currentUser = new User(user.getObjectId(), user.getSessionToken(), (String) user.get("name"),
                (String) user.get("gender"), user.getEmail(), (String) user.get("profileImage"), ((Number) user.get("rate")).floatValue(),
                (Boolean) user.get("womenOnly"), (String) user.get("phone"), (String) user.get("cpf"), (String) user.get("code"));
        TipoUberClienteApplication.currentUser.setProfileStage((String) user.get("profileStage"));
    }

    protected static String uniqueEmail() {
        return "ana" + System.currentTimeMillis() + "_" + (counter++) + "@teste.com";
    }
}
