/*
 * Shows the shared-win layout with its toolbar as the action bar; it loads no data and sets no
 * listeners.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.br.galrorex.mobdrivecliente.R;

public class SharedWinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_win);
        setSupportActionBar(findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar));

    }

}
