package com.br.galrorex.mobdrivecliente.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Wraps the click listener already set on each view, so a second click on the same view within
 * WATCH_PERIOD ms is ignored. Views without a listener are left as they are.
 */
public class ClickGuard {

    private static final long WATCH_PERIOD = 1000;

    public static void guard(View view, View... others) {
        wrap(view);
        for (View other : others) {
            wrap(other);
        }
    }

    private static void wrap(View view) {
        View.OnClickListener listener = getOnClickListener(view);
        if (listener == null || listener instanceof GuardedListener) return;
        // setOnClickListener turns clickable on, so the view's own state is put back.
        boolean clickable = view.isClickable();
        view.setOnClickListener(new GuardedListener(listener));
        view.setClickable(clickable);
    }

    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) return null;
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class GuardedListener implements View.OnClickListener {
        private final View.OnClickListener listener;
        private long lastClick = -1;

        GuardedListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClick >= 0 && now - lastClick < WATCH_PERIOD) return;
            lastClick = now;
            listener.onClick(v);
        }
    }
}
