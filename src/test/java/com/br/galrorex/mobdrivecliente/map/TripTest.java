/*
 * Drives a full ride through server functions and the realtime tree. requestRide creates and logs
 * in an account and requests a travel directly. acceptedRide then lets a driver accept it while
 * the search screen waits, and hands that screen's result back to the map in the platform's order.
 * The tests cover a ride that is accepted, run, completed and rated, with chat and camera checks
 * on the way; a cancel after acceptance that charges a fee; and a travel the server cancels for
 * its address. token and travelId are shared by requestRide, travel() and the @After cleanup.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.chat.ChatActivity;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RequestTravelBody;
import com.br.galrorex.mobdrivecliente.profile.passenger_profile.PassengerProfileActivity;
import com.br.galrorex.mobdrivecliente.rate.RateActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.search_driver.SearchDriverActivity;
import com.br.galrorex.mobdrivecliente.search_location.SearchLocationActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripTest extends AppTest {

    /**
     * Set by requestRide; it stays null if a test fails before requesting a ride.
     */
    private String token;
    private String travelId;

    @After
    public void releaseDriver() {
        try {
            // Runs after every test, failed ones included; any exception is swallowed so the
            // cleanup never replaces the test's own result.
            call("completeTravelMaster", token, new JsonObject());
        } catch (Exception ignored) {
        }
    }

    @Test
    public void acceptCompleteAndRate() throws Exception {
        ActivityController<MainActivity> ride = acceptedRide("comum");
        MainActivity main = ride.get();
        // The server's copy of the travel is the reference for the driver and vehicle values the
        // screen must show.
        JsonObject travel = travel(), driver = travel.getAsJsonObject("driver"), vehicle = travel.getAsJsonObject("vehicle");
        assertEquals(main.getString(R.string.a_caminho), text(main, R.id.map_toolbar_title));
        assertEquals(driver.get("name").getAsString(), text(main, R.id.map_driver_info_name));
        assertEquals(vehicle.get("brand").getAsString() + " " + vehicle.get("model").getAsString(), text(main, R.id.map_driver_info_car));
        assertEquals(vehicle.get("plate").getAsString(), text(main, R.id.map_driver_plate_car));

        main.findViewById(R.id.map_driver_info_img).performClick();
        PassengerProfileActivity profile = next(PassengerProfileActivity.class);
        // The driver profile fills in asynchronously, so the test polls for the name.
        waitUntil("driver profile", () -> text(profile, R.id.passenger_profile_name).equals(driver.get("name").getAsString()));

        main.findViewById(R.id.map_driver_info_message).performClick();
        // The chat is built by hand from the started intent so the test keeps its controller and
        // can destroy it later.
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ChatActivity chat = chatScreen.get();
        send(chat, "Estou na porta do museu", 1);
        // The chat's messages are read straight from the local realtime database over HTTP, which
        // proves the message was stored and not only listed.
        String stored = new Scanner(new URL("http://127.0.0.1:13371/firebase/chat/" + travelId + "/messages.json").openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(stored.contains("Estou na porta do museu"));
        // left with the system back key, the chat takes no more messages; opened again, it shows both
        chatScreen.pause().stop().destroy();
        // A new chat screen sends the second message and must list both, while the destroyed one
        // stays at a single item.
        send(start(ChatActivity.class).get(), "Já vou descer", 2);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.chat_recycler)).getAdapter().getItemCount());

        // the user pans the map away: the driver's next position moves its marker, not the camera
        Dispatcher calls = ((OkHttpClient) ApiTipoUber.getConnection().callFactory()).dispatcher();
        waitUntil("route to the pickup", () -> main.findViewById(R.id.map_time_layout).getVisibility() == View.VISIBLE && calls.runningCallsCount() == 0);
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The map's move-started listener is private, so reflection reads it and calls it with
        // REASON_GESTURE to act out a user pan.
        Field gestures = GoogleMap.class.getDeclaredField("moveStartedListener");
        gestures.setAccessible(true);
        ((GoogleMap.OnCameraMoveStartedListener) gestures.get(map[0])).onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        LatLng panned = new LatLng(-23.57, -46.64);
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(panned, 15));
        String driverId = driver.get("objectId").getAsString();
        // Writes a new driver position into the tree, which is the change the map must answer by
        // moving the marker only.
        tree("PUT", "drivers/" + driverId, "{\"lat\":-23.56,\"lng\":-46.657}");
        boolean[] moved = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child("drivers").child(driverId).addValueEventListener(new ValueEventListener() { // called after the map's own listener
            // moved turns true only once the snapshot carries the new latitude -23.56, so older
            // snapshots do not end the wait.
            public void onDataChange(DataSnapshot now) { moved[0] = now.getValue(LocationModel.class).getLat() == -23.56; }
            public void onCancelled(DatabaseError error) { }
        });
        waitUntil("the driver's new position", () -> moved[0]);
        // The camera still points at the panned spot after the driver's update.
        assertEquals(panned, map[0].getCameraPosition().target);

        call("informArrivalMaster", token, new JsonObject());
        waitUntil("on the destination", () -> text(main, R.id.map_toolbar_title).equals(main.getString(R.string.em_curso)));
        // Once the ride is under way, the cancel button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.map_cancel_ride_button).getVisibility());
        call("completeTravelMaster", token, new JsonObject());
        waitUntil("rating screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RateActivity rate = next(RateActivity.class);
        // The assertion's message says why no slow-connection toast is expected: the completed
        // travel is read from the realtime tree.
        assertFalse("the completed travel, fee lines included, read from the realtime tree", ShadowToast.showedToast("Conexão lenta"));
        ride.pause().stop().destroy(); // the rating screen starts with CLEAR_TASK, which closes the map
        ((StarRatingBar) rate.findViewById(R.id.rate_stars)).setRating(4);
        ((EditText) rate.findViewById(R.id.rate_comment)).setText("Motorista educado " + travelId);
        rate.findViewById(R.id.rate_send).performClick();
        waitUntil("rated", rate::isFinishing);
        // The main screen opened after rating carries this travel's id as lastTravelId.
        assertEquals(travelId, next(MainActivity.class).lastTravelId);
        assertEquals(4, travel().get("userRate").getAsInt());
        JsonObject body = new JsonObject();
        body.addProperty("travelId", travelId);
        body.addProperty("objectId", driver.get("objectId").getAsString());
        // The travel id inside the comment keeps this review apart from those of other runs.
        assertTrue(call("profileInfo", token, body).getAsJsonObject("result").get("reviews").toString().contains("Motorista educado " + travelId));
        body.addProperty("rate", 5);
        try {
            // Rating again must make call throw IllegalStateException with the server's message;
            // the AssertionError is not caught by that catch, so it fails the test if no error
            // came.
            call("rateTravel", token, body);
            throw new AssertionError("rated twice");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("já foi avaliada"));
        }
    }

    @Test
    public void cancellingAnAcceptedRideCharges() throws Exception {
        MainActivity main = acceptedRide("vip").get();
        // Cancelling asks for confirmation first; the fee dialog only appears after the positive
        // button is tapped.
        main.findViewById(R.id.map_cancel_ride_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The latest dialog may still be the confirmation one, which has no message view, hence
        // the null check before the "R$ 8,00" fee text is read.
        waitUntil("fee dialog", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("R$ 8,00"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the fee is accepted, the driver panel hides and the address field comes back, and
        // the server has the travel cancelled.
        waitUntil("idle map", () -> main.findViewById(R.id.map_driver_info_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_address_layout).getVisibility());
        assertEquals("cancelled", travel().get("status").getAsString());
    }

    @Test
    public void travelCancelledForItsAddress() throws Exception {
        requestRide("comum");
        // the server drops the travel for its address (error 618), naming no one as cancelling it
        tree("PUT", "travels/" + travelId + "/errorCode", "618");
        tree("PUT", "travels/" + travelId + "/status", "\"cancelled\"");
        ActivityController<MainActivity> map = start(MainActivity.class);
        MainActivity main = map.get();
        // Both the dialog and a known location are awaited before the dialog's button is tapped.
        waitUntil("address dialog", () -> main.findViewById(R.id.layout_dialog_address).getVisibility() == View.VISIBLE && TipoUberClienteApplication.currentLocation != null);
        main.findViewById(R.id.address_dialog_button).performClick();
        // The address dialog's button sends the user to the search screen.
        assertEquals(SearchLocationActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // back on the map, the cancel already handled does not come again
        map.pause().stop().restart().resume();
        assertEquals(View.GONE, main.findViewById(R.id.layout_dialog_address).getVisibility());
    }

    /** The requested travel, accepted by the driver while SearchDriverActivity waits. */
    private ActivityController<MainActivity> acceptedRide(String fareId) throws Exception {
        requestRide(fareId);
        ActivityController<MainActivity> main = start(MainActivity.class);
        // Started with a waiting travel, the map opens the search screen by itself.
        waitUntil("search driver", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent searching = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchDriverActivity.class.getName(), searching.getComponent().getClassName());
        // the map covered by the search screen; a location fix may have asked for it twice before it stopped
        main.pause().stop();
        // Clearing the queue drops any duplicate launches, so later reads of started screens are
        // not stale.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a waiting screen closed early (say, turned with the device) stops watching the travel
        ActivityController<SearchDriverActivity> closed = Robolectric.buildActivity(SearchDriverActivity.class, searching).setup();
        closed.pause().stop().destroy();
        // A second screen built from the same intent is the one left watching the travel.
        SearchDriverActivity search = Robolectric.buildActivity(SearchDriverActivity.class, searching).setup().get();
        call("acceptTravelMaster", token, new JsonObject());
        waitUntil("driver found", search::isFinishing);
        // The screen destroyed earlier did not react to the acceptance.
        assertFalse(closed.get().isFinishing());
        // the platform's order: the map's activity restarts and starts, gets the result, then resumes
        main.restart();
        shadowOf(main.get()).receiveResult(searching, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        main.resume();
        // The driver's name stays empty until the accepted travel has loaded on the map.
        waitUntil("driver shown", () -> !text(main.get(), R.id.map_driver_info_name).isEmpty());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.map_cancel_ride_button).getVisibility());
        return main;
    }

    /** A travel requested with the body the map's request button sends; it waits for a driver. */
    private void requestRide(String fareId) throws Exception {
        // Each ride uses a new account, and its token is kept for travel() and the cleanup.
        token = newAccount(uniqueEmail(), "segredo1");
        logIn(token);
        atMasp();
        Address origin = new Address("Avenida Paulista", "Avenida Paulista, 1578", "Bela Vista - São Paulo", "Avenida Paulista, 1578 - Bela Vista", -23.5614, -46.6559);
        Address destination = new Address("Rua Augusta", "Rua Augusta, 1500", "Consolação - São Paulo", "Rua Augusta, 1500 - Consolação", -23.5569, -46.6589);
        // The travelId from the result is kept for travel() and the checks on the travel.
        travelId = call("requestTravelFlow", token, new Gson().toJsonTree(new RequestTravelBody("mobdrive", token, origin, destination,
                10.0, -180, fareId, "money", 5, 0.8, new LocationModel(-23.5614, -46.6559))).getAsJsonObject())
                .getAsJsonObject("result").get("travelId").getAsString();
    }

    private static void send(ChatActivity chat, String message, int shown) {
        ((EditText) chat.findViewById(R.id.comment_input)).setText(message);
        chat.findViewById(R.id.send_cont).performClick();
        // shown is the total number of messages the list must hold once this one is sent, not a
        // count of new ones.
        waitUntil("message shown", () -> ((RecyclerView) chat.findViewById(R.id.chat_recycler)).getAdapter().getItemCount() == shown);
    }

    private JsonObject travel() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("travelId", travelId);
        return call("getTravelById", token, body).getAsJsonObject("result");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
