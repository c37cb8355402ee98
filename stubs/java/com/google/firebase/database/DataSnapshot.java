// Stand-in for Firebase Realtime Database DataSnapshot (a JSON node read over REST, turned into model classes with Gson)
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final JsonElement json;

    DataSnapshot(JsonElement json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields by name, private ones included, unlike Firebase, which maps through
        // public fields and getter/setter pairs and needs a no-argument constructor.
        return json.isJsonNull() ? null : GSON.fromJson(json, valueType);
    }

    public Object getValue() {
        return plain(json);
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(plain(item));
            return list;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
    }
}
