/*
 * Callbacks the help presenter uses to toggle progress and deliver list items, feedback
 * confirmations and error messages.
 */
package com.br.galrorex.mobdrivecliente.help;

import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;

import java.util.ArrayList;

public interface HelpView {

    void showProgress();

    void hideProgress();

    void error(String message);

    void successListItens(ArrayList<ListHelpItens> itens);

    void successSendFeedback(String result);
}
