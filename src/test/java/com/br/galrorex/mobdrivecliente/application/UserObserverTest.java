/*
 * Tests the application's user observer against the local backend. The user node of the realtime
 * tree is posted as a sticky PassUserUpdate and posted again on each change; once the node is
 * deleted, the user comes from the getMe cloud function instead. A second test checks that
 * repeated user changes leave a single listener on the user's travel.
 */
package com.br.galrorex.mobdrivecliente.application;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.br.galrorex.mobdrivecliente.model.entity.user.UserProfileResult;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.parse.ParseUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class UserObserverTest extends AppTest {

    /**
     * Accepted-status travel updates seen by onTravel; a count above 1 would mean a duplicate
     * listener on the travel.
     */
    private int travelUpdates;

    @Test
    public void postsTreeUserAndChangesThenFallsBackToGetMe() throws Exception {
        String id = ParseUser.become(newAccount(uniqueEmail(), "segredo1")).getObjectId();
        // Drops any earlier sticky user, so posted() stays null until the observer posts.
        EventBus.getDefault().removeAllStickyEvents();
        TipoUberClienteApplication.getUserObserver();
        waitUntil("user from the tree", () -> posted() != null);
        assertEquals(id, posted().getObjectId());
        assertEquals("Ana Teste", posted().getName());

        tree("PATCH", "user/" + id, "{\"name\":\"Ana Nova\"}");
        waitUntil("changed user", () -> "Ana Nova".equals(posted().getName()));

        // Cleared again so the next wait sees the getMe answer, not the tree user still held as
        // sticky; getMe keeps the original name, which shows where the user came from.
        EventBus.getDefault().removeAllStickyEvents();
        tree("DELETE", "user/" + id, null);
        waitUntil("user from getMe", () -> posted() != null);
        assertEquals("Conexão lenta", ShadowToast.getTextOfLatestToast());
        assertEquals(id, posted().getObjectId());
        assertEquals("Ana Teste", posted().getName());

        // a getMe answer with no user is dropped, not asked for again
        int toasts = ShadowToast.shownToastCount();
        TipoUberClienteApplication.getUserObserver().onResponseReceived(new UserProfileResult(), "getMe", -1);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void oneTravelListenerHowEverOftenTheUserChanges() throws Exception {
        String id = ParseUser.become(newAccount(uniqueEmail(), "segredo1")).getObjectId();
        // The travel id is "t" plus the user id, unique for each test account; it is written
        // through the SDK and then linked from the user node so that the observer listens to it.
        DatabaseReference travel = FirebaseDatabase.getInstance().getReference().child("travels").child("t" + id);
        waitUntil("travel", travel.setValue(Collections.singletonMap("status", "waiting"))::isComplete);
        tree("PATCH", "user/" + id, "{\"travelId\":\"t" + id + "\"}");
        EventBus.getDefault().register(this);
        TipoUberClienteApplication.getUserObserver();
        waitUntil("user", () -> posted() != null);
        for (String name : new String[]{"Ana Um", "Ana Dois"}) {
            tree("PATCH", "user/" + id, "{\"name\":\"" + name + "\"}");
            waitUntil("changed user", () -> name.equals(posted().getName()));
        }
        travel.setValue(Collections.singletonMap("status", "accepted"));
        waitUntil("changed travel", () -> travelUpdates > 0);
        long end = System.currentTimeMillis() + 1500;
        // The condition passes only after 1.5 s, so the looper keeps delivering events for that
        // long and any second delivery would be counted.
        waitUntil("more polls of the tree", () -> System.currentTimeMillis() > end);
        assertEquals(1, travelUpdates);
    }

    @Subscribe
    public void onTravel(PassTravelUpdate update) {
        if ("accepted".equals(update.getTravel().getStatus())) travelUpdates++;
    }

    private static User posted() {
        PassUserUpdate update = EventBus.getDefault().getStickyEvent(PassUserUpdate.class);
        return update == null ? null : update.getUser();
    }
}
