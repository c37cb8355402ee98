/*
 * What the help views ask for: load the list of items, or send a helped or not-helped vote for one
 * item.
 */
package com.br.galrorex.mobdrivecliente.help;

public interface HelpPresenter {
    void listHelpItens();
    void sendFeedback(String objectID, boolean useful);
}
