/*
 * Request payload for registering a card. Gson writes the Parse application id and session token
 * under underscore keys, then the number, brand, expiry date, security code, holder name and cpf
 * exactly as passed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of createCard with the unmasked card data.
 */
public class CreateCardBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("holder")
    @Expose
    private String holder;

    @SerializedName("cpf")
    @Expose
    private String cpf;

    /**
     * No field is checked or formatted here; whatever the caller passes goes to the server
     * unchanged, and null fields are left out by Gson's default.
     */
    public CreateCardBody(String applicationId, String sessionToken, String number, String brand, String date, String code, String holder, String cpf) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.number = number;
        this.brand = brand;
        this.date = date;
        this.code = code;
        this.holder = holder;
        this.cpf = cpf;
    }
}
