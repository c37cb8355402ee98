package com.br.galrorex.mobdrivecliente.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screens give their layout through getLayoutResourceId(); it is set as the content view here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }

    protected abstract int getLayoutResourceId();
}
