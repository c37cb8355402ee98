/*
 * Holds a timestamp string read from the JSON key "iso" and turns it into display text on demand.
 * Each getter parses the string with the ISO pattern and reformats it as day plus abbreviated
 * month, as hour and minute, or as dd.MM.yyyy, with the output patterns using the pt-BR locale.
 * Any ParseException is printed and the getter returns an empty string instead of throwing.
 */
package com.br.galrorex.mobdrivecliente.model.entity.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTravel {
    @SerializedName("iso")
    @Expose
    private String date;
    /**
     * The three formatters are instance state; getDayMonth and getHour rebuild all three before
     * each use, while getNetworkDate reuses isoFormat as it stands.
     */
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    SimpleDateFormat isoFormat;

    public DateTravel(){

        Locale locale = new Locale("pt", "BR");

        // Quoting T and Z makes both plain literal text, so the parsed time is taken in the
        // device's default time zone rather than as UTC.
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat = new SimpleDateFormat("dd MMM", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);

    }



    public DateTravel(String date){

        this.date = date;
        Locale locale = new Locale("pt", "BR");

        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat = new SimpleDateFormat("dd MMM", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayMonth(){

        Locale locale = new Locale("pt", "BR");

        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat = new SimpleDateFormat("dd MMM", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);

        try {
           return dateFormat.format(isoFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();

        }

        // Reached only after a ParseException, so callers get an empty string rather than an
        // exception.
        return "";
    }

    public String getNetworkDate(){

        Locale locale = new Locale("pt", "BR");

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", locale);

        try {
            // Relies on isoFormat as built by a constructor or an earlier getter call, since this
            // method does not rebuild it.
            return formatter.format(isoFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getHour(){

        Locale locale = new Locale("pt", "BR");

        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat = new SimpleDateFormat("dd MMM", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);

        try {
            // For a time part of 14:05:30.000 the HH:mm pattern yields 14:05.
            return timeFormat.format(isoFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();

        }

        return "";
    }



}
