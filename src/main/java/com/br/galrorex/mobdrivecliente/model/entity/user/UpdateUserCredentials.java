/*
 * Gson request body whose fields come from the constructor and can then be changed one by one
 * through the setters before sending. The two session fields and completeProfile have no setters,
 * so they stay as constructed.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of updateUser from the sign-up form; null fields are not sent. completeProfile is always
 * true from the callers.
 */
public class UpdateUserCredentials {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;

    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("profileImage")
    @Expose
    private String profileImage;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("cpf")
    @Expose
    private String cpf;

    /**
     * Not a constructor parameter: it stays null unless setIndicationCode is called.
     */
    @SerializedName("indicationCode")
    @Expose
    private String indicationCode;

    /**
     * A primitive, so it is always serialized, true or false, even when the string fields are
     * null.
     */
    @SerializedName("completeProfile")
    @Expose
    private boolean completeProfile;

    /**
     * Six adjacent String parameters come after the session pair, so a swapped argument still
     * compiles; the order is profileImage, name, phone, email, gender, cpf.
     */
    public UpdateUserCredentials(String applicationId, String sessionToken, String profileImage, String name, String phone,
                                 String email, String gender, String cpf, boolean completeProfile) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.profileImage = profileImage;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.gender = gender;
        this.cpf = cpf;
        this.completeProfile = completeProfile;
    }

    /**
     * Write-only: no getter exists for profileImage or email, and email has no setter either.
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getIndicationCode() {
        return indicationCode;
    }

    public void setIndicationCode(String indicationCode) {
        this.indicationCode = indicationCode;
    }
}
