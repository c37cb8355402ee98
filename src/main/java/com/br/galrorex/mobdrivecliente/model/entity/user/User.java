/*
 * Holds a user's account and trip state as Gson maps it to and from JSON, each field bound to the
 * key in its @SerializedName. The positional constructors take 11, 16, 17, 18, 19 or 20 values.
 * Each fills a leading run of the same field order, from objectId through enrollment. Any field a
 * constructor skips keeps its Java default: null, false or 0.0f. Getters and setters pass values
 * straight through with no checks or derived values. UserSerializer writes only ten of the twenty
 * fields, so a User written through it loses the rest.
 */
package com.br.galrorex.mobdrivecliente.model.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("objectId")
    private String objectId;

    @Expose
    @SerializedName("sessionToken")
    private String sessionToken;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("profileImage")
    private String profileImage;

    /**
     * A primitive float, so a missing key leaves 0.0f, and a zero rating cannot be told apart from
     * no rating.
     */
    @Expose
    @SerializedName("rate")
    private float rate;

    /**
     * Boxed Boolean, unlike the primitive flags below, so it stays null when the key is absent;
     * unboxing that null into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("womenOnly")
    private Boolean womenOnly;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("cpf")
    private String cpf;

    @Expose
    @SerializedName("indicationCode")
    private String indicationCode;

    @Expose
    @SerializedName("profileStage")
    private String profileStage;

    @Expose
    @SerializedName("newPhone")
    private String newPhone;

    @Expose
    @SerializedName("travelId")
    private String travelId;

    @Expose
    @SerializedName("idWallStatus")
    private String idWallStatus;

    /**
     * Primitive boolean: an absent key reads as false, the same as an explicit false.
     */
    @Expose
    @SerializedName("readyToStart")
    private boolean readyToStart;

    @Expose
    @SerializedName("missingFields")
    private boolean missingFields;

    @Expose
    @SerializedName("travelIdCopy")
    private String travelIdCopy;

    /**
     * Float like rate, defaulting to 0.0f; only the 19- and 20-argument constructors or the setter
     * give it another value.
     */
    @Expose
    @SerializedName("travelBonusTotal")
    private float travelBonusTotal;

    /**
     * Set only by the 20-argument constructor or setEnrollment; null otherwise.
     */
    @Expose
    @SerializedName("enrollment")
    private String enrollment;

    public User() {
    }

    /**
     * Sets the first 18 fields in declaration order; travelBonusTotal stays 0.0f and enrollment
     * stays null. Many parameters are adjacent Strings, so swapping two of them, for example
     * travelId and idWallStatus, compiles and silently stores each value in the wrong field.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode, String profileStage, String newPhone, String travelId, String idWallStatus, boolean readyToStart, boolean missingFields, String travelIdCopy) {
        this.objectId = objectId;
        this.sessionToken = sessionToken;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.profileImage = profileImage;
        this.rate = rate;
        this.womenOnly = womenOnly;
        this.phone = phone;
        this.cpf = cpf;
        this.indicationCode = indicationCode;
        this.profileStage = profileStage;
        this.newPhone = newPhone;
        this.travelId = travelId;
        this.idWallStatus = idWallStatus;
        this.readyToStart = readyToStart;
        this.missingFields = missingFields;
        this.travelIdCopy = travelIdCopy;
    }

    /**
     * Sets the first 11 fields, objectId through indicationCode. profileStage through travelIdCopy
     * and enrollment stay null, readyToStart and missingFields stay false, and travelBonusTotal
     * stays 0.0f. The 16-argument constructor chains to this one, so changing an assignment here
     * changes that constructor too.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode) {
        this.objectId = objectId;
        this.sessionToken = sessionToken;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.profileImage = profileImage;
        this.rate = rate;
        this.womenOnly = womenOnly;
        this.phone = phone;
        this.cpf = cpf;
        this.indicationCode = indicationCode;
    }

    /**
     * Passes the first 11 values to the 11-argument constructor, then sets profileStage through
     * readyToStart. missingFields stays false, travelIdCopy and enrollment stay null, and
     * travelBonusTotal stays 0.0f.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode, String profileStage, String newPhone, String travelId, String idWallStatus, boolean readyToStart) {
        this(objectId, sessionToken, name, gender, email, profileImage, rate, womenOnly, phone, cpf, indicationCode);
        this.profileStage = profileStage;
        this.newPhone = newPhone;
        this.travelId = travelId;
        this.idWallStatus = idWallStatus;
        this.readyToStart = readyToStart;
    }

    /**
     * Sets 17 fields, through missingFields; travelIdCopy and enrollment stay null and
     * travelBonusTotal stays 0.0f.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode, String profileStage, String newPhone, String travelId, String idWallStatus, boolean readyToStart, boolean missingFields) {
        this.objectId = objectId;
        this.sessionToken = sessionToken;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.profileImage = profileImage;
        this.rate = rate;
        this.womenOnly = womenOnly;
        this.phone = phone;
        this.cpf = cpf;
        this.indicationCode = indicationCode;
        this.profileStage = profileStage;
        this.newPhone = newPhone;
        this.travelId = travelId;
        this.idWallStatus = idWallStatus;
        this.readyToStart = readyToStart;
        this.missingFields = missingFields;
    }

    /**
     * Sets 19 fields, everything except enrollment, which stays null.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode, String profileStage, String newPhone, String travelId, String idWallStatus, boolean readyToStart, boolean missingFields, String travelIdCopy, float travelBonusTotal) {
        this.objectId = objectId;
        this.sessionToken = sessionToken;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.profileImage = profileImage;
        this.rate = rate;
        this.womenOnly = womenOnly;
        this.phone = phone;
        this.cpf = cpf;
        this.indicationCode = indicationCode;
        this.profileStage = profileStage;
        this.newPhone = newPhone;
        this.travelId = travelId;
        this.idWallStatus = idWallStatus;
        this.readyToStart = readyToStart;
        this.missingFields = missingFields;
        this.travelIdCopy = travelIdCopy;
        this.travelBonusTotal = travelBonusTotal;
    }

    /**
     * The only constructor that sets every field. Apart from the 16-argument one, the constructors
     * assign fields directly rather than chaining, so a new field must be added by hand to each
     * constructor that should carry it.
     */
    public User(String objectId, String sessionToken, String name, String gender, String email, String profileImage, float rate, Boolean womenOnly, String phone, String cpf, String indicationCode, String profileStage, String newPhone, String travelId, String idWallStatus, boolean readyToStart, boolean missingFields, String travelIdCopy, float travelBonusTotal, String enrollment) {
        this.objectId = objectId;
        this.sessionToken = sessionToken;
        this.name = name;
        this.gender = gender;
        this.email = email;
        this.profileImage = profileImage;
        this.rate = rate;
        this.womenOnly = womenOnly;
        this.phone = phone;
        this.cpf = cpf;
        this.indicationCode = indicationCode;
        this.profileStage = profileStage;
        this.newPhone = newPhone;
        this.travelId = travelId;
        this.idWallStatus = idWallStatus;
        this.readyToStart = readyToStart;
        this.missingFields = missingFields;
        this.travelIdCopy = travelIdCopy;
        this.travelBonusTotal = travelBonusTotal;
        this.enrollment = enrollment;
    }

    public String getEnrollment() {
        return enrollment;
    }

    /**
     * Not written by UserSerializer, so this value is absent from that serializer's output.
     */
    public void setEnrollment(String enrollment) {
        this.enrollment = enrollment;
    }

    public float getTravelBonusTotal() {
        return travelBonusTotal;
    }

    public void setTravelBonusTotal(float travelBonusTotal) {
        this.travelBonusTotal = travelBonusTotal;
    }

    /**
     * Independent of travelId: setting one never updates the other.
     */
    public String getTravelIdCopy() {
        return travelIdCopy;
    }

    public void setTravelIdCopy(String travelIdCopy) {
        this.travelIdCopy = travelIdCopy;
    }

    /**
     * Primitive flags use is-prefixed getters while the boxed womenOnly uses getWomenOnly.
     */
    public boolean isMissingFields() {
        return missingFields;
    }

    public void setMissingFields(boolean missingFields) {
        this.missingFields = missingFields;
    }

    public boolean isReadyToStart() {
        return readyToStart;
    }

    public void setReadyToStart(boolean readyToStart) {
        this.readyToStart = readyToStart;
    }

    public String getIdWallStatus() {
        return idWallStatus;
    }

    public void setIdWallStatus(String idWallStatus) {
        this.idWallStatus = idWallStatus;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    /**
     * Separate from phone; nothing here copies one into the other, so setting newPhone leaves
     * getPhone unchanged.
     */
    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }


    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Returns 0.0f when no rating was set, since the field is primitive.
     */
    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * Returns the stored Boolean as is, possibly null; callers using it as a condition must check
     * for null first.
     */
    public Boolean getWomenOnly() {
        return womenOnly;
    }

    public void setWomenOnly(Boolean womenOnly) {
        this.womenOnly = womenOnly;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Not written by UserSerializer, so it is missing from JSON built through that serializer.
     */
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

    public String getProfileStage() {
        return profileStage;
    }

    public void setProfileStage(String profileStage) {
        this.profileStage = profileStage;
    }

}
