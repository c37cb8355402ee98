/*
 * Receives each chat message to display, as reported by the presenter.
 */
package com.br.galrorex.mobdrivecliente.chat;

import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;

public interface ChatView {

    void newMessage(Message message);
}
