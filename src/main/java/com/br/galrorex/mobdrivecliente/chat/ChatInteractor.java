/*
 * Contract for the chat storage calls; each one takes the listener that receives new messages and
 * error texts.
 */
package com.br.galrorex.mobdrivecliente.chat;

import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;

public interface ChatInteractor {

    void sendMessage(String message, String travelId, onFinishedListener listener);

    void startObserveNewMessages(String travelId, onFinishedListener listener);

    void stopObserveNewMessages(onFinishedListener listener);

    void setMessageRead(String travelId, onFinishedListener listener);

    /**
     * Callback for incoming messages and for user-facing error texts.
     */
    interface onFinishedListener {
        void newMessage(Message message);

        void error(String message);
    }
}
