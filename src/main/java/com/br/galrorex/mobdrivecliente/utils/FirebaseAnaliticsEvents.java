package com.br.galrorex.mobdrivecliente.utils;

import android.os.Bundle;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;

/**
 * Logs an analytics event on the application's FirebaseAnalytics instance.
 */
public class FirebaseAnaliticsEvents {

    public static void sendEvent(Bundle params, String name) {
        TipoUberClienteApplication.getFirebaseAnalytisInstance().logEvent(name, params);
    }
}
