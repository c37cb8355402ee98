/*
 * Tests the ride history. Rides are created on the server through ride, which requests a ride from
 * the fixed trip template and then either drives it to completion or cancels it. The first test
 * checks the history list and the ride detail with its receipt, rating, sharing and help links.
 * The second checks paging on the server and that a user reaches only their own rides. Both lists
 * come back newest first; text reads a TextView under a view or an activity's window, and rows
 * joins what each history row shows.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.help.HelpDetailActivity;
import com.br.galrorex.mobdrivecliente.history.history_detail.HistoryDetailActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen is 800dp tall; the waits below count laid-out child views of the lists, not adapter
 * items.
 */
@Config(qualifiers = "h800dp")
public class HistoryActivityTest extends AppTest {

    /**
     * Gson's lenient parser accepts the unquoted keys and single quotes; %s takes the distance, so
     * 2.3 becomes "distance: 2.3".
     */
    private static final String TRIP = "{origin: {address: 'Av. Paulista', addressNumber: 'Av. Paulista, 1578', neighborhoodCity: 'Bela Vista - São Paulo',"
            + " lat: -23.5614, lng: -46.6559}, destination: {address: 'Rua Augusta', addressNumber: 'Rua Augusta, 900',"
            + " neighborhoodCity: 'Consolação - São Paulo', lat: -23.553, lng: -46.654}, fareId: 'comum', cardId: 'money', distance: %s, time: 9}";

    /** A ride requested as the map screen does and driven by the *Master hooks; cancelled while waiting when not completed. */
    public static void ride(String token, double km, boolean complete) throws Exception {
        // Only the distance varies between rides; time, fare and payment stay fixed.
        call("requestTravelFlow", token, JsonParser.parseString(String.format(TRIP, km)).getAsJsonObject());
        String[] steps = complete ? new String[]{"acceptTravelMaster", "informArrivalMaster", "completeTravelMaster"} : new String[]{"cancelTravelCharge"};
        for (String step : steps) call(step, token, new JsonObject());
    }

    @Test
    public void listOpenRateAndShareRide() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        ride(token, 2.3, true);
        ride(token, 6.0, true);
        ride(token, 1.0, false);
        logIn(token);

        HistoryActivity history = start(HistoryActivity.class).get();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        waitUntil("three rides", () -> list.getChildCount() == 3);
        // Newest ride first: the cancelled 1 km ride, then the 6 km ride at R$ 14.15, then the 2.3
        // km ride at R$ 8.97.
        assertEquals("Cancelada por você | R$ 14.15 | R$ 8.97", rows(list));

        // Position 2 is the oldest ride, the 2.3 km one.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        HistoryDetailActivity detail = next(HistoryDetailActivity.class);
        waitUntil("ride detail", () -> text(detail, R.id.history_detail_driver_name).equals("Carlos Souza"));
        assertEquals("Av. Paulista, 1578", text(detail, R.id.detail_origin_text));
        // The detail prints the distance with a decimal comma, while prices keep a dot.
        assertEquals("2,3 km", text(detail, R.id.detail_distance_text));
        assertEquals("R$ 8.97", text(detail, R.id.history_detail_item_price));
        assertEquals(detail.getString(R.string.voce_nao_avaliou_o_motorista), text(detail, R.id.history_detail_is_rate_text_view));
        detail.findViewById(R.id.history_detail_recibo_button).performClick();
        RecyclerView fees = detail.findViewById(R.id.recibo_recycler);
        // The receipt has four lines; the first is the base fare and the last is the total, which
        // must equal the price shown in the list.
        waitUntil("fee lines", () -> fees.getChildCount() == 4);
        assertEquals("Tarifa base R$ 3.50", text(fees.getChildAt(0), R.id.recibo_total_constant) + " " + text(fees.getChildAt(0), R.id.recibo_travel_value));
        assertEquals("Total R$ 8.97", text(fees.getChildAt(3), R.id.recibo_total_constant) + " " + text(fees.getChildAt(3), R.id.recibo_travel_value));

        StarRatingBar stars = detail.findViewById(R.id.history_detail_star_rate);
        stars.setRating(4);
        waitUntil("rated", () -> detail.getString(R.string.voce_avaliou_o_motorista).equals(text(detail, R.id.history_detail_is_rate_text_view)));
        // Once the rating is sent the stars become read-only, and the server stores 4 as the
        // travel's userRate.
        assertTrue(stars.isIndicator());
        assertEquals(detail.getString(R.string.avaliacao_enviada), ShadowToast.getTextOfLatestToast());
        JsonObject id = new JsonObject();
        id.addProperty("id", detail.getIntent().getStringExtra("objectId"));
        assertEquals(4, call("getTravelById", token, id).getAsJsonObject("result").get("userRate").getAsInt());

        detail.findViewById(R.id.recibo_share).performClick();
        waitUntil("share chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // The share click starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent, carrying
        // a PNG file as its stream.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".png"));

        detail.findViewById(R.id.history_detail_help_button).performClick();
        RecyclerView help = detail.findViewById(R.id.help_small_recycler);
        waitUntil("help topics", () -> help.getChildCount() > 0);
        help.getChildAt(0).performClick();
        // The first help topic opens HelpDetailActivity with its title as the "title" extra.
        assertEquals(text(help.getChildAt(0), R.id.help_small_textview_primarytext), next(HelpDetailActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void travelsArePagedAndKeptToTheirOwner() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        // Three cancelled rides of 1, 2 and 3 km, created in that order.
        for (int i = 0; i < 3; i++) ride(token, i + 1, false);
        JsonObject page = new JsonObject();
        page.addProperty("limit", 2);
        page.addProperty("page", 1);
        // With limit 2, page 1 is the second page. Page 0 holds the 3 km and 2 km rides, so the
        // one ride left is the 1 km ride, while totalTravels still counts all three.
        JsonObject second = call("listTravels", token, page).getAsJsonObject("result");
        assertEquals(3, second.get("totalTravels").getAsInt());
        assertEquals(1, second.getAsJsonArray("travels").size());
        assertEquals(1.0, second.getAsJsonArray("travels").get(0).getAsJsonObject().get("distance").getAsDouble(), 0);

        JsonObject id = new JsonObject();
        id.addProperty("id", second.getAsJsonArray("travels").get(0).getAsJsonObject().get("travelId").getAsString());
        String other = newAccount(uniqueEmail(), "segredo1");
        assertEquals(0, call("listTravels", other, new JsonObject()).getAsJsonObject("result").get("totalTravels").getAsInt());
        // A second user sees no travels and cannot fetch the first user's travel by id; call
        // reports the server's error as an IllegalStateException whose message carries the server
        // text.
        try {
            call("getTravelById", other, id);
            fail("another user's travel was returned");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Viagem não encontrada"));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Each row's cancel reason, or its price. */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition finds only rows that are laid out, so every row
            // must be on screen when this runs.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView cancelled = row.findViewById(R.id.history_item_cancelled_textview);
            // The cancelled label shows for cancelled rides; otherwise the price is read, giving
            // for example "Cancelada por você | R$ 14.15 | R$ 8.97".
            out.append(i > 0 ? " | " : "").append(((TextView) row.findViewById(cancelled.getVisibility() == View.VISIBLE
                    ? R.id.history_item_cancelled_textview : R.id.item_price)).getText());
        }
        return out.toString();
    }
}
