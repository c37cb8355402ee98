/*
 * Tests the help flow for a logged-in user: voting on a help topic, finding the vote locked when
 * the topic is reopened, and sending a support message. openTopic waits until the help list has
 * bound the requested row, checks that the list holds seven topics, opens the row and returns the
 * detail screen after checking that it shows the same title. The server state is then read back
 * through the listHelpItens call and the user's Contact objects.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HelpActivityTest extends AppTest {

    @Test
    public void voteThenContactSupport() throws Exception {
        String token = newAccount(uniqueEmail(), "segredo1");
        logIn(token);
        HelpDetailActivity detail = openTopic(start(HelpActivity.class).get(), 2);
        assertTrue(detail.findViewById(R.id.helpdetail_imageview_yes).isEnabled());
        detail.findViewById(R.id.helpdetail_imageview_yes).performClick();
        // A vote closes the detail screen and shows a success toast.
        waitUntil("vote sent", detail::isFinishing);
        assertEquals("FeedBack enviado com sucesso", ShadowToast.getTextOfLatestToast());
        JsonArray topics = call("listHelpItens", token, new JsonObject()).getAsJsonArray("result");
        for (int i = 0; i < topics.size(); i++) {
            // Only topic index 2, the one voted on, reports voted 1; every other topic stays at 0.
            assertEquals(i == 2 ? 1 : 0, topics.get(i).getAsJsonObject().get("voted").getAsInt());
        }

        HelpActivity help = start(HelpActivity.class).get();
        detail = openTopic(help, 2);
        // Reopened from a fresh list, the same topic has both vote buttons disabled because the
        // user already voted.
        assertFalse(detail.findViewById(R.id.helpdetail_imageview_yes).isEnabled());
        assertFalse(detail.findViewById(R.id.helpdetail_imageview_no).isEnabled());

        help.findViewById(R.id.help_send_message_button).performClick();
        ContactUsActivity contact = next(ContactUsActivity.class);
        // Confirming with nothing filled in complains about the subject first; the comment is
        // checked only once a subject is chosen.
        contact.findViewById(R.id.contactus_confirm_button).performClick();
        assertEquals(contact.getString(R.string.selecione_o_assunto), ShadowToast.getTextOfLatestToast());
        ((Spinner) contact.findViewById(R.id.contactus_spinner)).setSelection(1);
        // Each repeated click on the confirm button comes more than a second after the previous
        // one.
        SystemClock.sleep(1100);
        contact.findViewById(R.id.contactus_confirm_button).performClick();
        assertEquals("Insira seu comentário", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.contactus_edittext_comment)).setText("Esqueci meu guarda-chuva no carro");
        SystemClock.sleep(1100);
        contact.findViewById(R.id.contactus_confirm_button).performClick();
        waitUntil("sent dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(contact.getString(R.string.mensagem_enviada_retornaremos_em_breve),
                ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("contact closed", contact::isFinishing);

        String id = call("getMe", token, new JsonObject()).getAsJsonObject("result").get("objectId").getAsString();
        // serverObjects is called with the Contact class and the user's objectId, and exactly one
        // message must exist.
        JsonArray contacts = serverObjects("Contact", id);
        assertEquals(1, contacts.size());
        // Spinner position 1 yields the subject "Dúvida"; subject and text are joined here only so
        // that both are compared in one assertion.
        assertEquals("Dúvida: Esqueci meu guarda-chuva no carro", contacts.get(0).getAsJsonObject().get("subject").getAsString()
                + ": " + contacts.get(0).getAsJsonObject().get("text").getAsString());
    }

    private static HelpDetailActivity openTopic(HelpActivity help, int position) {
        RecyclerView list = help.findViewById(R.id.help_recycler);
        waitUntil("help topics", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        // The help list must hold exactly seven topics each time it is opened.
        assertEquals(7, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        String title = ((TextView) row.findViewById(R.id.helpitem_textview_primarytext)).getText().toString();
        row.performClick();
        HelpDetailActivity detail = next(HelpDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.helpdetail_textview_question)).getText().toString());
        return detail;
    }
}
