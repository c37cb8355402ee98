package com.br.galrorex.mobdrivecliente.model.entity.chat;

import java.util.Map;

/**
 * A chat message as written to chat/<travelId>/messages; date2 is ServerValue.TIMESTAMP.
 */
public class SendMessageModel {

    private String date;
    private String message;
    private String user;
    private Map<String, String> date2;

    public SendMessageModel(String date, String message, String user, Map<String, String> date2) {
        this.date = date;
        this.message = message;
        this.user = user;
        this.date2 = date2;
    }
}
