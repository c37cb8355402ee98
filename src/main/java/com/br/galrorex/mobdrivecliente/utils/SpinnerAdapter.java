/*
 * Adapter for a spinner of strings that paints position 0 gray and every other row black, both in
 * the closed spinner and in its drop-down list, so the first entry reads as a prompt.
 */
package com.br.galrorex.mobdrivecliente.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner of plain strings whose first item is the placeholder prompt, shown in gray.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return tint(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return tint(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The color is set on every call because rows are recycled; a reused row-0 view would
     * otherwise stay gray.
     */
    private View tint(int position, View view) {
        ((TextView) view).setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
        return view;
    }
}
