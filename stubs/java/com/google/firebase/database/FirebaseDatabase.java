// Stand-in for Firebase Realtime Database (REST on <firebase_database_url>/<path>.json; a daemon thread polls listened paths every 300 ms while online; listeners run on the main thread; writes go in order)
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseDatabase {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static FirebaseDatabase instance;

    private final String url;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writes = Executors.newSingleThreadExecutor(r -> daemon(r, "firebase-writes"));
    private final List<Listen> listens = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private boolean woken;
    private boolean online = true;

    private FirebaseDatabase(String url) {
        this.url = url;
        daemon(this::poll, "firebase-poll").start();
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(databaseUrl());
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public void goOnline() {
        synchronized (lock) {
            online = true;
            lock.notifyAll();
        }
    }

    /**
     * Only pauses polling and holds queued writes until goOnline; Firebase keeps applying writes
     * locally and raising events from its cache while offline.
     */
    public void goOffline() {
        synchronized (lock) {
            online = false;
        }
    }

    private static String databaseUrl() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            int id = app.getResources().getIdentifier("firebase_database_url", "string", app.getPackageName());
            int label = app.getApplicationInfo().labelRes;
            if (id == 0 && label != 0) {
                id = app.getResources().getIdentifier("firebase_database_url", "string", app.getResources().getResourcePackageName(label));
            }
            return app.getString(id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Listeners learn of the write only when a later poll reads it back; Firebase raises local
     * events at once, before the server confirms.
     */
    Task<Void> write(String path, String json) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        writes.execute(() -> {
            awaitOnline();
            Request request = new Request.Builder().url(url + "/" + path + ".json").put(RequestBody.create(JSON, json)).build();
            try (Response response = http.newCall(request).execute()) {
                if (response.isSuccessful()) done.setResult(null);
                else done.setException(new IOException("HTTP " + response.code() + " writing " + path));
            } catch (IOException e) {
                done.setException(e);
            }
            wake();
        });
        return done.getTask();
    }

    void listen(Listen listen) {
        listens.add(listen);
        wake();
    }

    void unlisten(String path, Object listener) {
        for (Listen listen : listens) {
            if (listen.listener == listener && listen.path.equals(path)) {
                listen.active = false;
                listens.remove(listen);
            }
        }
    }

    private String read(String path) throws IOException {
        try (Response response = http.newCall(new Request.Builder().url(url + "/" + path + ".json").build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " reading " + path);
            return response.body().string();
        }
    }

    private void poll() {
        while (awaitOnline()) {
            Map<String, String> texts = new HashMap<>();
            for (Listen listen : listens) {
                try {
                    if (!texts.containsKey(listen.path)) texts.put(listen.path, read(listen.path));
                    List<Runnable> calls = listen.changes(texts.get(listen.path));
                    if (listen.once) listens.remove(listen);
                    for (Runnable call : calls) main.post(() -> {
                        if (listen.active) call.run();
                    });
                } catch (IOException | RuntimeException e) {
                    // Any failed read, a dropped connection included, detaches the listener and
                    // calls onCancelled; Firebase retries network failures and cancels only when
                    // the read is refused.
                    listens.remove(listen);
                    main.post(() -> {
                        if (listen.active) listen.cancel(new DatabaseError(String.valueOf(e.getMessage())));
                    });
                }
            }
            synchronized (lock) {
                try {
                    if (!woken) lock.wait(300);
                } catch (InterruptedException e) {
                    return;
                }
                woken = false;
            }
        }
    }

    private boolean awaitOnline() {
        synchronized (lock) {
            try {
                while (!online) lock.wait();
                return true;
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private void wake() {
        synchronized (lock) {
            woken = true;
            lock.notifyAll();
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
