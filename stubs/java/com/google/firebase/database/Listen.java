// Stand-in for Firebase Realtime Database internals (one attached listener: the JSON it last saw and the calls a new read makes)
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tracks one listener's last JSON text and turns each new read into the calls it causes, comparing
 * children in Firebase key order; onChildMoved is never called here, whereas Firebase calls it
 * when a child's position changes under a query ordered by child or value.
 */
final class Listen {

    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = index(a), y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        return x != null ? -1 : y != null ? 1 : a.compareTo(b);
    };

    final String path;
    final Object listener;
    final boolean once;
    volatile boolean active = true;
    private String last;
    private Map<String, JsonElement> children = new TreeMap<>(KEY_ORDER);

    Listen(String path, Object listener, boolean once) {
        this.path = path;
        this.listener = listener;
        this.once = once;
    }

    List<Runnable> changes(String text) {
        List<Runnable> calls = new ArrayList<>();
        if (text.equals(last)) return calls;
        last = text;
        JsonElement json = JsonParser.parseString(text);
        if (listener instanceof ValueEventListener) {
            DataSnapshot snapshot = new DataSnapshot(json);
            calls.add(() -> ((ValueEventListener) listener).onDataChange(snapshot));
            return calls;
        }
        ChildEventListener l = (ChildEventListener) listener;
        Map<String, JsonElement> now = childrenOf(json);
        for (Map.Entry<String, JsonElement> old : children.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(old.getValue());
            if (!now.containsKey(old.getKey())) calls.add(() -> l.onChildRemoved(snapshot));
        }
        String previous = null;
        for (Map.Entry<String, JsonElement> child : now.entrySet()) {
            JsonElement old = children.get(child.getKey());
            DataSnapshot snapshot = new DataSnapshot(child.getValue());
            String before = previous;
            if (old == null) calls.add(() -> l.onChildAdded(snapshot, before));
            else if (!old.equals(child.getValue())) calls.add(() -> l.onChildChanged(snapshot, before));
            previous = child.getKey();
        }
        children = now;
        return calls;
    }

    void cancel(DatabaseError error) {
        if (listener instanceof ValueEventListener) ((ValueEventListener) listener).onCancelled(error);
        else ((ChildEventListener) listener).onCancelled(error);
    }

    private static Map<String, JsonElement> childrenOf(JsonElement json) {
        Map<String, JsonElement> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) map.put(e.getKey(), e.getValue());
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) if (!array.get(i).isJsonNull()) map.put(String.valueOf(i), array.get(i));
        }
        return map;
    }

    private static Long index(String key) {
        try {
            long n = Long.parseLong(key);
            return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE && String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
