// Stand-in for Firebase Realtime Database DatabaseReference (a path in the JSON tree: writes with Gson over REST, attaches polled listeners)
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.security.SecureRandom;

public class DatabaseReference {

    private static final Gson GSON = new Gson();
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Only trims slashes; Firebase throws DatabaseException for paths holding . # $ [ or ].
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    public DatabaseReference push() {
        return child(newKey());
    }

    public Task<Void> setValue(Object value) {
        return db.write(path, GSON.toJson(value));
    }

    /**
     * Empty here; in Firebase it keeps the location's data cached and synced with no listener
     * attached.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(new Listen(path, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(new Listen(path, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(new Listen(path, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(path, listener);
    }

    // 8 chars of time in ms, 4 of a counter within the same ms, 8 random: keys sort in creation order
    private static synchronized String newKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now >>= 6) key[i] = KEY_CHARS.charAt((int) (now & 63));
        for (int i = 11, n = pushCount; i >= 8; i--, n >>= 6) key[i] = KEY_CHARS.charAt(n & 63);
        for (int i = 12; i < 20; i++) key[i] = KEY_CHARS.charAt(RANDOM.nextInt(64));
        return new String(key);
    }
}
