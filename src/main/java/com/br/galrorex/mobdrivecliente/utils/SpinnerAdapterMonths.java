package com.br.galrorex.mobdrivecliente.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of month names; the selected position is the index in the list.
 */
public class SpinnerAdapterMonths extends ArrayAdapter<String> {

    public SpinnerAdapterMonths(Context context, ArrayList<String> months) {
        super(context, android.R.layout.simple_spinner_item, months);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
