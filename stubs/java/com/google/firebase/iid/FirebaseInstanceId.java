// Stand-in for Firebase Instance ID (random UUID-based id and token, kept in SharedPreferences so they last for the install)
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final SharedPreferences prefs;

    private FirebaseInstanceId(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new FirebaseInstanceId(app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getId() {
        return stored("id", UUID.randomUUID().toString());
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = getId();
        // The token is the id plus a random UUID, stored locally rather than issued by Firebase
        // Cloud Messaging, and the Task is already complete.
        String token = stored("token", id + ":" + UUID.randomUUID());
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private synchronized String stored(String key, String fresh) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = fresh;
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
