package com.br.galrorex.mobdrivecliente.application;

import com.br.galrorex.mobdrivecliente.model.entity.user.User;

/**
 * Sticky EventBus event carrying the latest user.
 */
public class PassUserUpdate {
    private User user;

    public PassUserUpdate(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
