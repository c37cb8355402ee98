/*
 * Gson envelope for replies that carry a single user under "result"; getResult returns null when
 * that key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a User under "result".
 */
public class UserProfileResult {

    @SerializedName("result")
    @Expose
    private User result;

    public User getResult() {
        return result;
    }
}
