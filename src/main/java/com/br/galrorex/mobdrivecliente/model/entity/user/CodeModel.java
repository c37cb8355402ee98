package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's indication code as updateIndicationCode returns it.
 */
public class CodeModel {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
