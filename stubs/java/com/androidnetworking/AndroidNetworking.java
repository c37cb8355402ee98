// Stand-in for Fast Android Networking (initialize keeps the context; the app makes no request with it)
package com.androidnetworking;

import android.content.Context;

public class AndroidNetworking {

    private static Context context;

    public static void initialize(Context context) {
        AndroidNetworking.context = context.getApplicationContext();
    }
}
