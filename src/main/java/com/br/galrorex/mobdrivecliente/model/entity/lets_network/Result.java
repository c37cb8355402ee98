/*
 * Gson-mapped result that carries a numeric total, a list of User entries and a networkLink
 * string.
 */
package com.br.galrorex.mobdrivecliente.model.entity.lets_network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Declared as Number so that both integral and decimal JSON values fit; read it through
     * intValue or doubleValue rather than casting it to a specific wrapper class.
     */
    @SerializedName("total")
    @Expose
    private Number total;

    public String getNetworkLink() {
        return networkLink;
    }

    public void setNetworkLink(String networkLink) {
        this.networkLink = networkLink;
    }

    @SerializedName("networkLink")
    @Expose
    private String networkLink;

    @SerializedName("users")
    @Expose
    private List<User> users = null;

    public Result() {
    }

    /**
     * The double is autoboxed, so total then holds a Double, and networkLink is left null.
     */
    public Result(double total, List<User> users) {
        this.total = total;
        this.users = users;
    }

    public Result(Number total, List<User> users, String networkLink) {
        this.total = total;
        this.users = users;
        this.networkLink = networkLink;
    }

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

}
