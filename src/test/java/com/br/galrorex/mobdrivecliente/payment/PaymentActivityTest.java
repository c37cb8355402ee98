/*
 * Tests the payment methods list on a new account. One test adds two cards through
 * AddCardActivity, with a rejected first attempt, then makes the second card primary and deletes
 * the first. It then checks the server copy, which must keep only the brand, holder and last
 * digits. The other test checks that PaymentFragment fills its list again when its view is rebuilt
 * after a back-stack return. rows() turns the visible list into one string, marking the white-text
 * row with "*", and each step polls until that string matches.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.payment.add_card.AddCardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PaymentActivityTest extends AppTest {

    @Test
    public void addSetPrimaryAndDeleteCards() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        logIn(token);
        PaymentActivity pay = start(PaymentActivity.class).get();
        // A new account lists only cash, marked primary, and bonus.
        waitUntil("cash and bonus", () -> rows(pay).equals("Dinheiro* | Bônus"));

        AddCardActivity add = openAddCard(pay, "4111111111111111", "0120", 2);
        add.findViewById(R.id.add_card_done).performClick();
        // The first date typed is refused: a toast appears and the form stays open until the date
        // is replaced with 1230.
        assertEquals(add.getString(R.string.preencha_todos_os_campos_corretamente), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        fill(add, R.id.cardlib_edittext_date, "1230", R.id.cardlib_cpf_edittext);
        submit(pay, add);
        // The first card added becomes primary, taking the mark from cash.
        waitUntil("first card, primary", () -> rows(pay).equals("Dinheiro | Bônus | Visa **** **** **** 1111*"));

        submit(pay, openAddCard(pay, "5412345678901234", "1230", 1));
        waitUntil("second card", () -> rows(pay).equals("Dinheiro | Bônus | Visa **** **** **** 1111* | Mastercard **** **** **** 1234"));
        // Rows 0 and 1 are cash and bonus, so row 3 is the Mastercard and menu item 1 makes it
        // primary.
        menu(pay, 3, 1);
        waitUntil("primary moved", () -> rows(pay).equals("Dinheiro | Bônus | Visa **** **** **** 1111 | Mastercard **** **** **** 1234*"));
        // Row 2 is the Visa, and menu item 2 deletes it; the Mastercard keeps the primary mark.
        menu(pay, 2, 2);
        waitUntil("first deleted", () -> rows(pay).equals("Dinheiro | Bônus | Mastercard **** **** **** 1234*"));
        String id = call("getMe", token, new JsonObject()).getAsJsonObject("result").get("objectId").getAsString();
        JsonArray cards = serverObjects("Card", id);
        assertEquals(1, cards.size());
        JsonObject stored = cards.get(0).getAsJsonObject();
        assertEquals("mastercard Ana Teste 1234", stored.get("brand").getAsString() + " " + stored.get("holderName").getAsString()
                + " " + stored.get("lastDigits").getAsString());
        // Neither the full card number nor a code field may be stored on the server.
        assertFalse(stored.toString().contains("5412345678901234") || stored.has("code"));
    }

    @Test
    public void cardListShowsAgainAfterBackStackReturn() throws Exception {
        logIn(newAccount(uniqueEmail(), "segredo1"));
        FragmentActivity host = start(FragmentActivity.class).get();
        FragmentManager fragments = host.getSupportFragmentManager();
        // commitNow attaches the fragment at once, so its list view exists before the wait starts.
        fragments.beginTransaction().add(android.R.id.content, new PaymentFragment()).commitNow();
        waitUntil("cash and bonus", () -> rows(host).equals("Dinheiro* | Bônus"));
        // Replacing it on the back stack destroys the list's view; popping brings the fragment
        // back with a new view, which must be filled again.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        waitUntil("the list's view gone", () -> host.findViewById(R.id.payment_recycler) == null);
        fragments.popBackStackImmediate();
        waitUntil("the list on the new view", () -> rows(host).equals("Dinheiro* | Bônus"));
    }

    private static AddCardActivity openAddCard(PaymentActivity pay, String number, String date, int brand) {
        pay.findViewById(R.id.pay_button).performClick();
        AddCardActivity add = next(AddCardActivity.class);
        // The fields are filled in order, each moving focus to the next, and the last one returns
        // focus to the number field.
        fill(add, R.id.cardlib_edittext_number, number, R.id.cardlib_edittext_date);
        fill(add, R.id.cardlib_edittext_date, date, R.id.cardlib_edittext_name);
        fill(add, R.id.cardlib_edittext_name, "Ana Teste", R.id.cardlib_edittext_code);
        fill(add, R.id.cardlib_edittext_code, "123", R.id.cardlib_cpf_edittext);
        fill(add, R.id.cardlib_cpf_edittext, "52998224725", R.id.cardlib_edittext_number);
        ((Spinner) add.findViewById(R.id.brand_spinner)).setSelection(brand);
        return add;
    }

    /** Types into a field, then moves the focus on, as the keyboard's next key does. */
    private static void fill(AddCardActivity add, int field, String text, int nextField) {
        // Focus is given before typing and moved away after, so any focus-change handling on the
        // field runs as it would with a real keyboard.
        add.findViewById(field).requestFocus();
        ((EditText) add.findViewById(field)).setText(text);
        add.findViewById(nextField).requestFocus();
    }

    private static void submit(PaymentActivity pay, AddCardActivity add) {
        add.findViewById(R.id.cardlib_btnconfirm).performClick();
        waitUntil("card sent", add::isFinishing);
        // Only the result code is passed back, with no data intent, under the intent that started
        // the add screen.
        shadowOf(pay).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
    }

    /** Picks an item of the row's more menu (1 primary, 2 delete). */
    private static void menu(PaymentActivity pay, int row, int item) {
        RecyclerView recycler = pay.findViewById(R.id.payment_recycler);
        recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.generalitem_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is a ListView with zero-based positions, hence item - 1.
        list.performItemClick(null, item - 1, item - 1);
    }

    /** The rows as shown: name, card number, and "*" on the primary (white) row. */
    private static String rows(Activity pay) {
        RecyclerView recycler = pay.findViewById(R.id.payment_recycler);
        StringBuilder text = new StringBuilder();
        // The loop stops if the adapter is null; a row that has no view holder yet returns "", so
        // a polling caller keeps waiting instead of failing.
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder == null) return "";
            TextView name = holder.itemView.findViewById(R.id.general_item_textview_primarytext);
            TextView number = holder.itemView.findViewById(R.id.genral_item_textview_secondarytext);
            text.append(i > 0 ? " | " : "").append(name.getText())
                    .append(number.getVisibility() == View.VISIBLE ? " " + number.getText() : "")
                    .append(name.getCurrentTextColor() == Color.WHITE ? "*" : "");
        }
        return text.toString();
    }
}
