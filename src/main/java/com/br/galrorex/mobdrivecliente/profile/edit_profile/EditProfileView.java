/*
 * Callbacks the presenter drives: progress on, progress off, then the outcome.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

public interface EditProfileView {
    void showProgress();
    void hideProgress();
    void successEdit();
    void errorEdit(String error);
}
