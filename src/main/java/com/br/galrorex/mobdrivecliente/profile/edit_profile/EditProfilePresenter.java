/*
 * Edit requests that a profile screen starts once its own input checks pass.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

public interface EditProfilePresenter {
    void editPassword(String currentPassword, String newPassword);
    void editEmail(String email);
    void editPhone(String phone);
}
