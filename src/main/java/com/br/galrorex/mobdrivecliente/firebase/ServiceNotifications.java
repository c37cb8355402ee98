/*
 * Turns incoming data messages into a system notification. onMessageReceived passes a non-empty
 * data payload to sendNotification, but only while a Parse user is logged in. sendNotification
 * takes the "alert" text from a nested JSON payload, reads a "type" (kept in a field) and an "id",
 * and clears the app's other notifications before calling showNotificationGeneral. That method
 * builds a high-priority notification, creates the channel on Android O and later, and posts it
 * under the payload id. A tap opens MainActivity only when the app is in the background or the
 * screen is locked.
 */
package com.br.galrorex.mobdrivecliente.firebase;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseUser;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceNotifications extends FirebaseMessagingService {

    /**
     * Channel id used both when creating the channel and when tagging each notification from
     * Android O on.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Type of the most recently parsed payload; each message overwrites it.
     */
    String type;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("onMessage", "onMessageReceived: "+remoteMessage.getFrom());

        // Messages with an empty data map, or arriving while no user is logged in, are dropped
        // without a notification.
        if ((ParseUser.getCurrentUser() != null) && !remoteMessage.getData().isEmpty()) {
            Map<String, String> mensagem = remoteMessage.getData();
            // The data map becomes a JSON object of string values, so nested objects arrive as
            // strings and must be parsed again.
            sendNotification(new JSONObject(mensagem));
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void sendNotification(JSONObject jsonObject) {
        try {
            // The payload needs a "data" entry holding a JSON string with "alert" and "text",
            // where "text" is itself a JSON string with "type" and "id". For example, alert "Hi"
            // with text {"type":"x","id":5} shows "Hi" as notification 5. Any missing key throws
            // JSONException, which is only logged, so no notification appears.
            String data = jsonObject.getString("data");
            JSONObject dataObject = new JSONObject(data);
            String alert = dataObject.getString("alert");

            JSONObject jsonObjectText = new JSONObject(dataObject.getString("text"));
            type = jsonObjectText.getString("type");//retornar tipo de notificação recebida

            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Removing all of this app's notifications first leaves only the newest one visible;
            // requireNonNull throws if the service is unavailable.
            Objects.requireNonNull(manager).cancelAll();
            showNotificationGeneral(alert, jsonObjectText.getInt("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Este método serve para notificação padrão
    public void showNotificationGeneral(String message, int idNotification) {

        // By default the intent names no component, so a tap is not routed to MainActivity while
        // the app is in front and unlocked.
        Intent intentAbrir = new Intent();

        //Se app não está em foreground ou se está com a tela bloqueada, então abre o app.
        if (!isAppForeground(this) || isLocked()) {
            intentAbrir = new Intent(this, MainActivity.class);
            intentAbrir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Request code 0 with FLAG_ONE_SHOT lets the pending intent fire only once; Android 12 on
        // requires a mutability flag.
        PendingIntent resultIntent = PendingIntent.getActivities(this, 0,
                new Intent[]{intentAbrir}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Default notification sound; setDefaults(DEFAULT_ALL) below also asks for the default
        // sound, vibration and lights.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder starts without a channel id; on Android O and later one is set below before
        // build.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo_orange)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLights(0xFFFF00FF, 1000, 200)
                .setContentIntent(resultIntent);

                // Before Nougat the title is set to the app name explicitly; from Nougat on the
                // system header shows the app name, so only the accent colour is set.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    mBuilder.setContentTitle(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_name));
                } else {
                    mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); // Gets an instance of the NotificationManager service

        // Channels exist only from Android O. Creating one on every message is allowed, but once a
        // channel exists the system keeps its original importance, lights and vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getResources().getColor(R.color.colorPrimary));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Builds the notification and issues it.
        mNotificationManager.notify(idNotification, mBuilder.build());
    }

    /**
     * Returns true only when this process has foreground importance and, if a task is listed, that
     * top task belongs to this package.
     */
    private boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // From Lollipop on getRunningTasks lists only the app's own tasks, so one kept in recents is
        // on top in the background too: the app's process must be in front as well.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        // Any importance other than foreground, such as visible or service, counts as background.
        if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks;
        tasks = activityManager.getRunningTasks(1);
        // An empty task list leaves the process check as the only test, so the app counts as in
        // front.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity.getPackageName().equals(context.getPackageName());
        }
        return true;
    }

    /**
     * True while the keyguard (lock screen) restricts input.
     */
    private boolean isLocked() {
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return myKM.inKeyguardRestrictedInputMode();
    }
}
