/*
 * Turns server errors into user feedback. A Parse exception, or a Retrofit status code equal to
 * Parse's invalid-session-token code, runs a shared routine. That routine shows a session-expired
 * toast, logs the Parse user out in the background and restarts the app at HomeActivity. Other
 * Retrofit errors only show the server's text as a toast.
 */
package com.br.galrorex.mobdrivecliente.model;

import android.content.Intent;
import android.widget.Toast;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.home.HomeActivity;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Shows the server's error message; an invalid session logs the user out and opens the home screen.
 */
public class ErrorHandler {

    public static void handleParseError(ParseException e) {
        // Any other Parse error code produces no toast and no navigation here.
        if (e.getCode() == ParseException.INVALID_SESSION_TOKEN) {
            handleInvalidSessionToken();
        }
    }

    public static void handleRetrofitError(int code, String error) {
        if (code == ParseException.INVALID_SESSION_TOKEN) {
            handleInvalidSessionToken();
        } else if (error != null && !error.isEmpty()) {
            Toast.makeText(TipoUberClienteApplication.getAppContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    private static void handleInvalidSessionToken() {
        Toast.makeText(TipoUberClienteApplication.getAppContext(), "Sessão expirada, entre novamente", Toast.LENGTH_LONG).show();
        ParseUser.logOutInBackground();
        Intent intent = new Intent(TipoUberClienteApplication.getAppContext(), HomeActivity.class);
        // Starting an activity from the application context needs NEW_TASK, and CLEAR_TASK drops
        // the existing back stack so Back cannot return to screens of the expired session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        TipoUberClienteApplication.getAppContext().startActivity(intent);
    }
}
