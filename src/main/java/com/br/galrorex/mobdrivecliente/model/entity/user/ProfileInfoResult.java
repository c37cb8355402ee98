/*
 * Gson envelope for the profile reply; getResult returns null when the "result" key is absent.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a ProfileInfo under "result".
 */
public class ProfileInfoResult {

    @SerializedName("result")
    @Expose
    private ProfileInfo result;

    public ProfileInfo getResult() {
        return result;
    }
}
