package com.br.galrorex.mobdrivecliente.model.entity.chat;

/**
 * A chat message read from chat/<travelId>/messages: ISO date, text, sender objectId and server
 * timestamp.
 */
public class Message {

    private String date;
    private String message;
    private String user;
    private long date2;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getUser() {
        return user;
    }

    public long getDate2() {
        return date2;
    }

    public void setDate2(long date2) {
        this.date2 = date2;
    }
}
