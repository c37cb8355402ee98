// Stand-in for AppUpdater (keeps the dialog settings; start() finds no update because there is no update source here)
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {

    private final Context context;
    private Display display = Display.DIALOG;
    private int titleOnUpdateAvailable, contentOnUpdateAvailable, buttonUpdate, buttonDismiss;
    private String buttonDoNotShowAgain;
    private Boolean cancelable = true;
    private DialogInterface.OnClickListener buttonUpdateClickListener, buttonDismissClickListener;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(int textResource) {
        titleOnUpdateAvailable = textResource;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(int textResource) {
        contentOnUpdateAvailable = textResource;
        return this;
    }

    public AppUpdater setButtonUpdate(int textResource) {
        buttonUpdate = textResource;
        return this;
    }

    public AppUpdater setButtonUpdateClickListener(DialogInterface.OnClickListener listener) {
        buttonUpdateClickListener = listener;
        return this;
    }

    public AppUpdater setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        buttonDoNotShowAgain = text;
        return this;
    }

    public AppUpdater setButtonDismiss(int textResource) {
        buttonDismiss = textResource;
        return this;
    }

    public AppUpdater setButtonDismissClickListener(DialogInterface.OnClickListener listener) {
        buttonDismissClickListener = listener;
        return this;
    }

    /**
     * The real AppUpdater.start() checks its update source and shows the configured dialog when a
     * newer version exists; here it returns at once, so the settings stored above are never read.
     */
    public void start() {
    }
}
