/*
 * Operations the chat screen asks of its presenter.
 */
package com.br.galrorex.mobdrivecliente.chat;

public interface ChatPresenter {

    void sendMessage(String message, String travelId);

    void startObserveNewMessages(String travelId);

    void stopObserveNewMessages();

    void setMessageRead(String travelId);
}
