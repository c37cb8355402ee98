/*
 * Checks that a push delivered while the app runs in the background produces a notification only
 * when a Parse user is logged in. The shadowed activity manager is set up so the app's single task
 * and process look backgrounded. The test builds a push whose "data" field is JSON holding the
 * alert text and a nested JSON string with a type and an id. It hands that push twice to whichever
 * service the package registers for Firebase messaging, logs a fresh account in with
 * ParseUser.become between the two deliveries, and reads the notification back by the nested id.
 */
package com.br.galrorex.mobdrivecliente.firebase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.br.galrorex.mobdrivecliente.AppTest;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceNotificationsTest extends AppTest {

    @Test
    public void pushShowsOneNotificationOnlyForLoggedInUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // in the background, its task in recents: the only task that current Android versions list
        ActivityManager.RunningTaskInfo recent = new ActivityManager.RunningTaskInfo();
        recent.topActivity = new ComponentName(app, MainActivity.class);
        // IMPORTANCE_SERVICE is a background importance, so the process is not reported as
        // foreground even though the recent task still names MainActivity.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        ShadowActivityManager tasks = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        tasks.setTasks(Collections.singletonList(recent));
        tasks.setProcesses(Collections.singletonList(process));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Map<String, String> push = new HashMap<>();
        push.put("data", new JSONObject().put("alert", "Seu motorista chegou")
                .put("text", new JSONObject().put("type", "arrived").put("id", 7).toString()).toString());

        deliver(push);
        // No user is logged in yet, so the first delivery must post nothing.
        assertEquals(0, notifications.size());

        ParseUser.become(newAccount(uniqueEmail(), "segredo1"));
        deliver(push);
        assertEquals(1, notifications.size());
        // The notification is looked up by id 7, the "id" inside the nested "text" JSON, and its
        // body must be the outer "alert" string.
        Notification shown = notifications.getNotification(7);
        assertEquals("Seu motorista chegou", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Hands the message to the one service that the package manager resolves for the action, as Firebase Messaging does. */
    private static void deliver(Map<String, String> push) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If no service in the package handles the action, resolveService gives null and the test
        // fails on the next line; asSubclass throws when the resolved class is not a
        // FirebaseMessagingService.
        ResolveInfo service = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get()
                .onMessageReceived(new RemoteMessage(push));
    }
}
