/*
 * Sits between ChatView and a ChatInteractorImp that it creates itself. Calls from the screen pass
 * straight through with this object as the listener, and each message reported back is forwarded
 * to the view.
 */
package com.br.galrorex.mobdrivecliente.chat;

import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;

public class ChatPresenterImp implements ChatPresenter, ChatInteractor.onFinishedListener {

    private ChatView view;
    private ChatInteractor interactor;

    ChatPresenterImp(ChatView view) {
        this.view = view;
        this.interactor = new ChatInteractorImp();
    }

    @Override
    public void sendMessage(String message, String travelId) {
        interactor.sendMessage(message, travelId, this);
    }

    @Override
    public void startObserveNewMessages(String travelId) {
        interactor.startObserveNewMessages(travelId, this);
    }

    @Override
    public void stopObserveNewMessages() {
        interactor.stopObserveNewMessages(this);
    }

    @Override
    public void setMessageRead(String travelId) {
        interactor.setMessageRead(travelId, this);
    }

    @Override
    public void newMessage(Message message) {
        view.newMessage(message);
    }

    /**
     * Error texts from the interactor end here, and nothing is shown to the user.
     */
    @Override
    public void error(String message) {

    }
}
