/*
 * Walks the map fragment inside MainActivity through one long scenario. It searches a destination,
 * checks each fare's price against the route's distance and time, opens a fare's details and
 * applies coupons, then picks a payment method. It then requests a travel, cancels it from the
 * waiting screen, picks the same destination again from the recent list, and checks that no GPS
 * requests remain once the screens are destroyed. Child screens are built by hand from the intents
 * the map started, and result() hands their results back under the original request intent.
 * click() advances the main looper clock before each tap.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.search_driver.SearchDriverActivity;
import com.br.galrorex.mobdrivecliente.search_location.SearchLocationActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapFragmentTest extends AppTest {

    /**
     * Assigned at the start of the test; click, result and text(int) all read it, so it must be
     * set before any of them is used.
     */
    private MainActivity main;

    @Test
    public void pickDestinationChooseFareRequestAndCancel() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        logIn(token);
        atMasp();
        ActivityController<MainActivity> screen = start(MainActivity.class);
        main = screen.get();
        waitUntil("location", () -> TipoUberClienteApplication.currentLocation != null);

        // typing part of a seeded place's name lists it; picking it returns the route
        Intent request = click(R.id.map_address_layout);
        // The started search screen is not run automatically: building it from the intent the map
        // launched gives it the same extras, and getNextStartedActivity removes that intent from
        // the queue.
        ActivityController<SearchLocationActivity> searchScreen = Robolectric.buildActivity(SearchLocationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SearchLocationActivity search = searchScreen.get();
        ((EditText) search.findViewById(R.id.search_destiny)).setText("ibira");
        RecyclerView list = search.findViewById(R.id.search_recycle);
        // Predictions arrive asynchronously, and the adapter can still be null before the first
        // result.
        waitUntil("predictions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("Parque Ibirapuera", text(firstRow(list).findViewById(R.id.item_search_text1)));
        firstRow(list).performClick();
        waitUntil("route", search::isFinishing);
        // The search screen's result code and intent go back to the map under the intent it was
        // started with, as the platform would do on return.
        result(request, search);

        // each fare priced from the route's distance (km) and time (min): base + perKm + perMin (seed/fares.json)
        waitUntil("fares", () -> main.findViewById(R.id.item_vehice_value1) != null);
        // Distance and time come from the values the app stored for the route, so the expected
        // prices follow whatever route the server returned.
        double km = TipoUberClienteApplication.travelDistance.doubleValue(), min = TipoUberClienteApplication.travelTime.doubleValue();
        // comum is rounded to cents here because it is reused for the detail dialog and the
        // discounted price; with 5 km and 12 min it is 3.5 + 7 + 3 = 13.50.
        double comum = Math.round((3.5 + 1.4 * km + 0.25 * min) * 100) / 100.0;
        assertEquals("R$ " + price(comum), text(R.id.item_vehice_value1));
        // The other fares are passed raw to price(), which rounds them itself: with 5 km and 12
        // min this one is 5.0 + 10.5 + 4.8 = "R$ 20.30" and the next is 2.5 + 5 + 1.8 = "R$ 9.30".
        assertEquals("R$ " + price(5.0 + 2.1 * km + 0.4 * min), text(R.id.item_vehice_value2));
        assertEquals("R$ " + price(2.5 + 1.0 * km + 0.15 * min), text(R.id.item_vehice_value3));
        assertEquals("Avenida Pedro Álvares Cabral, s/n - Vila Mariana - São Paulo - SP", text(R.id.maps_destiny_address));

        // Calling a driver before any fare is chosen only shows a toast and starts nothing.
        click(R.id.map_call_driver_button);
        assertEquals("Selecione o tipo de corrida", ShadowToast.getTextOfLatestToast());

        // a second tap on the chosen fare shows its details
        main.findViewById(R.id.item_vehice_layout1).performClick();
        main.findViewById(R.id.item_vehice_layout1).performClick();
        // The looper must run before the dialog shows, so getLatestDialog sees it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ShadowDialog.getLatestDialog();
        // The expected text is built with the default locale instead of price(), so it follows the
        // dialog's own number format.
        assertEquals(String.format("R$ %.2f", comum), text(details.findViewById(R.id.text_value_price)));
        assertEquals("4 passageiros", text(details.findViewById(R.id.text_value_capacity)));
        details.dismiss();

        coupon("NAOEXISTE");
        waitUntil("unknown coupon", () -> "Cupom inválido".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the first fare at its undiscounted price.
        assertEquals("R$ " + price(comum), text(R.id.item_vehice_value1));
        coupon("MOB10");
        waitUntil("coupon", () -> text(R.id.map_call_driver_coupon).equals("10% de desconto"));
        // MOB10 takes 10% off: 13.50 * 0.9 = 12.15, shown as "R$ 12.15".
        assertEquals("R$ " + price(comum * 0.9), text(R.id.item_vehice_value1));
        main.findViewById(R.id.item_vehice_layout1).performClick();

        // click returns the cards screen's for-result intent, which result() needs below to
        // deliver the chosen card.
        request = click(R.id.map_call_driver_cards);
        CardsInflaterActivity cards = next(CardsInflaterActivity.class);
        RecyclerView cardList = cards.findViewById(R.id.payment_recycler);
        waitUntil("cards", () -> cardList.getAdapter() != null && cardList.getAdapter().getItemCount() > 0);
        // The first payment row is the one picked, and the map then shows "Dinheiro".
        firstRow(cardList).findViewById(R.id.general_item_cell).performClick();
        result(request, cards);
        assertEquals("Dinheiro", text(R.id.map_card_text));

        // request: the travel waits on the server and the waiting screen opens; cancelling there cancels it
        click(R.id.map_call_driver_button);
        waitUntil("waiting screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The request intent is peeked from the for-result queue before next() consumes the
        // started activity, so it is still there to read.
        request = shadowOf(main).peekNextStartedActivityForResult().intent;
        SearchDriverActivity waiting = next(SearchDriverActivity.class);
        String travelId = MobUtils.getCurrentTravelId();
        JsonObject travel = travel(token, travelId);
        assertEquals("waiting", travel.get("status").getAsString());
        // Both sides go through price(), so floating-point noise in comum * 0.9 does not break the
        // comparison.
        assertEquals(price(comum * 0.9), price(travel.get("value").getAsDouble()));
        waiting.findViewById(R.id.search_driver_cancell).performClick();
        waitUntil("search cancelled", waiting::isFinishing);
        // The travel id the app stored when it requested the travel is used to read the server's
        // status after the cancel.
        assertEquals("cancelled", travel(token, travelId).get("status").getAsString());
        // the realtime tree tells the app too (the user first, then the travel in the same poll): let it land before going on
        waitUntil("the app told of the cancel", () -> TipoUberClienteApplication.currentUser.getTravelId() == null);
        Thread.sleep(500);
        result(request, waiting);
        waitUntil("map reset", () -> text(R.id.maps_destiny_address).equals("Para onde?"));

        // the destination is now a recent one: picking it shows its fares again
        Intent[] open = new Intent[1];
        // open[0] lets the lambda keep the last intent; each poll taps the address field again
        // until its "address" extra lists at least one recent destination.
        waitUntil("recent destinations", () -> !(open[0] = click(R.id.map_address_layout)).getParcelableArrayListExtra("address").isEmpty());
        ActivityController<SearchLocationActivity> recentScreen = Robolectric.buildActivity(SearchLocationActivity.class, open[0]).setup();
        search = recentScreen.get();
        RecyclerView recent = search.findViewById(R.id.search_recycle_favorite);
        assertEquals("Avenida Pedro Álvares Cabral, s/n", text(firstRow(recent).findViewById(R.id.item_search_text1)));
        assertEquals("Vila Mariana - São Paulo", text(firstRow(recent).findViewById(R.id.item_search_text2)));
        firstRow(recent).performClick();
        result(open[0], search);
        // The call-driver button's alpha reaching 1 is taken as the sign that the fares for the
        // recent destination are ready.
        waitUntil("recent fares", () -> !text(R.id.maps_destiny_address).equals("Para onde?") && main.findViewById(R.id.map_call_driver_button).getAlpha() == 1);
        assertEquals("Avenida Pedro Álvares Cabral, s/n - Vila Mariana - São Paulo - SP", text(R.id.maps_destiny_address));
        assertEquals("R$ " + price(comum), text(R.id.item_vehice_value1));

        // once the screens are closed, nothing asks the device for positions any more
        searchScreen.pause().stop().destroy();
        recentScreen.pause().stop().destroy();
        screen.pause().stop().destroy();
        // Each controller is destroyed before the check, so any GPS request still registered would
        // make the list non-empty.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** Taps a view of the map (past ClickGuard's second); returns the screen it asks for, if any. */
    private Intent click(int id) {
        // Two seconds of looper time passes the click guard's window, so back-to-back calls to
        // this helper each count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Returns null when the tap launched nothing; otherwise it returns the intent from the
        // for-result queue, which is the one receiveResult must be given.
        return started == null ? null : shadowOf(main).peekNextStartedActivityForResult().intent;
    }

    private void result(Intent request, Activity child) {
        // The child must already have set its result; its code and data intent are delivered to
        // the map as if it had just returned.
        shadowOf(main).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static View firstRow(RecyclerView list) {
        // The list is laid out by hand at 1000x2000 so its rows exist; getChildAt(0) is null if
        // the adapter has no items.
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private void coupon(String code) {
        click(R.id.map_call_driver_coupon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JsonObject travel(String token, String travelId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("travelId", travelId);
        return call("getTravel", token, body).getAsJsonObject("result");
    }

    private static String price(double value) {
        // Rounds to cents, then formats with a dot and two decimals: 20.3 becomes "20.30".
        return String.format(Locale.US, "%.2f", Math.round(value * 100) / 100.0);
    }

    private String text(int id) {
        return text(main.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
