/*
 * The three profile update requests; each one takes the listener that will receive the server's
 * answer or error.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;

public interface EditProfileInteractor {

    interface onFinishedListener {
        void success();
        void error(String message);
    }

    /**
     * In EditProfilePresenterImp, the listener passed here is the presenter itself.
     */
    void editPassword(String currentPassword, String newPassword, NetworkResponseListener responseListener);
    void editEmail(String email, NetworkResponseListener responseListener);
    void editPhone(String phone, NetworkResponseListener responseListener);
}
