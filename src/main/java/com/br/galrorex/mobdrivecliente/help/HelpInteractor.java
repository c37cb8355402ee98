/*
 * The two network calls behind the help screens, each reporting its outcome through a
 * NetworkResponseListener.
 */
package com.br.galrorex.mobdrivecliente.help;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface HelpInteractor {
    void listHelpItens(NetworkResponseListener listener);

    void sendFeedback(String objectID, boolean useful, NetworkResponseListener listener);

}
