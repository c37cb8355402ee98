/*
 * Launcher that shows no layout of its own: it reads the cached Parse session and chooses the next
 * screen from it.
 */
package com.br.galrorex.mobdrivecliente.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.br.galrorex.mobdrivecliente.home.HomeActivity;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.parse.ParseUser;

/**
 * Launcher: a logged-in Parse user goes to MainActivity, anyone else to HomeActivity.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ParseUser.getCurrentUser() != null ? MainActivity.class : HomeActivity.class));
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // come back here.
        finish();
    }
}
