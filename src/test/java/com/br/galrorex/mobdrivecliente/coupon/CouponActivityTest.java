/*
 * Exercises the invite screens against the local backend. The first test has one account invite
 * another, lets the invitee ride, then checks the invite list, copying and sharing the code, the
 * refusal of an empty or taken code and the saving of a new one, the earnings in NetworksActivity
 * and LetsNetwork, and the invite link the web page loads. The second signs up 21 invitees and
 * checks that both lists grow a page at a time as they are scrolled.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.history.HistoryActivityTest;
import com.br.galrorex.mobdrivecliente.lets_network.LetsNetwork;
import com.br.galrorex.mobdrivecliente.networks.NetworksActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.br.galrorex.mobdrivecliente.utils.WebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponActivityTest extends AppTest {

    @Test
    public void inviteThenSeeInviteAndNetwork() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        // getMe gives the account's indication code; the friend signs up with it, which ties the
        // friend to this account.
        String code = me(token).get("indicationCode").getAsString();
        String friend = newAccount(uniqueEmail(), "segredo1", code);
        // A ride by the invitee; the screens below then show one confirmed invite and R$ 8.97
        // earned from it.
        HistoryActivityTest.ride(friend, 2.3, true);
        String friendCode = me(friend).get("indicationCode").getAsString();
        logIn(token);

        CouponActivity coupon = start(CouponActivity.class).get();
        RecyclerView invites = coupon.findViewById(R.id.discounts_list);
        waitUntil("invite", () -> invites.getChildCount() == 1);
        assertEquals("Ana Teste se cadastrou com o seu código", text(invites.getChildAt(0), R.id.item_discount_friend));
        assertEquals("1 confirmado", text(coupon.getWindow().getDecorView(), R.id.discount_total));
        TextView codeText = coupon.findViewById(R.id.discount_code);
        assertEquals(code, codeText.getText().toString());

        // A long click copies the code to the clipboard; the button starts a chooser whose wrapped
        // EXTRA_INTENT carries text containing the code.
        codeText.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        coupon.findViewById(R.id.discount_button).performClick();
        waitUntil("share", () -> shadowOf(coupon).peekNextStartedActivity() != null);
        Intent share = shadowOf(coupon).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // An empty code and the friend's code are both refused with toasts, and the shown code
        // stays the same; a fresh code is then saved on the server.
        editCode(codeText, "");
        waitUntil("empty code refused", () -> "Código inválido".equals(ShadowToast.getTextOfLatestToast()));
        editCode(codeText, friendCode);
        waitUntil("taken code refused", () -> "Este código já está em uso".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(code, codeText.getText().toString());
        // The clock in milliseconds keeps this code unique between runs.
        String mine = "J7" + System.currentTimeMillis();
        editCode(codeText, mine);
        waitUntil("code changed", () -> codeText.getText().toString().equals(mine));
        assertEquals(mine, me(token).get("indicationCode").getAsString());

        NetworksActivity network = start(NetworksActivity.class).get();
        RecyclerView people = network.findViewById(R.id.networks_recycler);
        waitUntil("network", () -> people.getChildCount() == 1);
        assertEquals("Ana Teste", text(people.getChildAt(0), R.id.item_network_name));
        assertEquals("R$ 8.97", text(people.getChildAt(0), R.id.item_network_value));
        assertEquals("R$ 8.97", text(network.getWindow().getDecorView(), R.id.network_total));
        ((Spinner) network.findViewById(R.id.network_spinner)).setSelection(1);
        // Spinner position 1 is the previous month, as the wait names it; with no earnings there,
        // the empty view shows and the total is R$ 0.00.
        waitUntil("last month, nobody yet", () -> network.findViewById(R.id.networks_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("R$ 0.00", text(network.getWindow().getDecorView(), R.id.network_total));

        LetsNetwork lets = start(LetsNetwork.class).get();
        RecyclerView wins = lets.findViewById(R.id.lets_recycler);
        waitUntil("lets network", () -> wins.getChildCount() == 1);
        assertEquals("Ana Teste", text(wins.getChildAt(0), R.id.ganho_name));
        assertEquals("R$ 8.97", text(lets.getWindow().getDecorView(), R.id.lets_total_win_textview));
        lets.findViewById(R.id.lets_driver_option).performClick();
        // next fails unless the click started WebView; its loaded url ends with the code set
        // above, so the change reached this screen too.
        WebView web = next(WebView.class);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view_page)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/convite/" + mine));
    }

    @Test
    public void networkListsLoadEveryPageOnScroll() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        String code = me(token).get("indicationCode").getAsString();
        // i = 0 signs up without a name and i = 1 to 20 as P1 to P20, 21 invitees in all.
        for (int i = 0; i <= 20; i++) {
            JsonObject invitee = new JsonObject();
            invitee.addProperty("code", code);
            if (i > 0) invitee.addProperty("name", "P" + i);
            invitee.addProperty("email", uniqueEmail());
            invitee.addProperty("password", "segredo1");
            call("signUpPassenger", null, invitee);
        }
        logIn(token);

        LetsNetwork lets = start(LetsNetwork.class).get();
        RecyclerView wins = lets.findViewById(R.id.lets_recycler);
        // Rows arrive ten at a time, 10, then 20, then 21, each scroll to the end fetching the
        // next page.
        for (int rows : new int[]{10, 20, 21}) {
            waitUntil(rows + " rows", () -> wins.getAdapter().getItemCount() == rows);
            wins.scrollBy(0, 100000);
        }
        waitUntil("last row", () -> wins.findViewHolderForAdapterPosition(20) != null);
        // The unnamed invitee lands at position 20 and shows an empty name.
        assertEquals("", text(wins.findViewHolderForAdapterPosition(20).itemView, R.id.ganho_name));

        TipoUberClienteApplication.mobUtils = new MobUtils(null); // as the main screen leaves it
        NetworksActivity network = start(NetworksActivity.class).get();
        RecyclerView people = network.findViewById(R.id.networks_recycler);
        // The fourth wait, again at 21, follows a scroll that fetches an empty page; the
        // add_progress check makes each load finish before the next scroll.
        for (int rows : new int[]{10, 20, 21, 21}) {
            waitUntil(rows + " rows", () -> people.getAdapter().getItemCount() == rows
                    && network.findViewById(R.id.add_progress).getVisibility() == View.GONE);
            people.scrollBy(0, 100000);
        }
        waitUntil("empty last page", () -> network.findViewById(R.id.add_progress).getVisibility() == View.GONE);
        // The empty page adds no rows, and the list stays visible instead of switching to the
        // empty view.
        assertEquals(21, people.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, people.getVisibility());
    }

    /** Taps the code, types in the edit dialog and confirms. */
    private static void editCode(TextView codeText, String newCode) {
        // Tapping the code opens the edit dialog, read back as the latest dialog shown.
        codeText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = editText(dialog.getWindow().getDecorView());
        input.setText(newCode);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search for the first EditText under view; null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The account as getMe returns it, used to read the indication code held on the server.
     */
    private static JsonObject me(String token) throws Exception {
        return call("getMe", token, new JsonObject()).getAsJsonObject("result");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
