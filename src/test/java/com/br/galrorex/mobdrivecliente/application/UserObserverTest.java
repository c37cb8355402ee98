package com.br.galrorex.mobdrivecliente.application;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.parse.ParseUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class UserObserverTest extends AppTest {

    @Test
    public void postsTreeUserAndChangesThenFallsBackToGetMe() throws Exception {
        String id = ParseUser.become(newAccount(uniqueEmail(), "segredo1")).getObjectId();
        EventBus.getDefault().removeAllStickyEvents();
        TipoUberClienteApplication.getUserObserver();
        waitUntil("user from the tree", () -> posted() != null);
        assertEquals(id, posted().getObjectId());
        assertEquals("Ana Teste", posted().getName());

        tree("PATCH", id, "{\"name\":\"Ana Nova\"}");
        waitUntil("changed user", () -> "Ana Nova".equals(posted().getName()));

        EventBus.getDefault().removeAllStickyEvents();
        tree("DELETE", id, null);
        waitUntil("user from getMe", () -> posted() != null);
        assertEquals("Conexão lenta", ShadowToast.getTextOfLatestToast());
        assertEquals(id, posted().getObjectId());
        assertEquals("Ana Teste", posted().getName());
    }

    private static User posted() {
        PassUserUpdate update = EventBus.getDefault().getStickyEvent(PassUserUpdate.class);
        return update == null ? null : update.getUser();
    }
}
