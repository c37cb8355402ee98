/*
 * Gson-mapped network listing: UserNetwork entries, a networkLink string and a numeric total, read
 * from the object under "result" in ListNetworksResult.
 */
package com.br.galrorex.mobdrivecliente.model.entity.networks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListNetworks {

    @SerializedName("users")
    @Expose
    private ArrayList<UserNetwork> users;

    @SerializedName("networkLink")
    @Expose
    private String networkLink;

    /**
     * Number accepts both integral and decimal JSON; read it through intValue or doubleValue
     * rather than casting it to one wrapper class.
     */
    @SerializedName("total")
    @Expose
    private Number total;

    public ListNetworks(){

    }

    /**
     * Leaves networkLink null, so it is set only by Gson or by setNetworkLink.
     */
    public ListNetworks(ArrayList<UserNetwork> users, Number total) {
        this.users = users;
        this.total = total;
    }

    public ArrayList<UserNetwork> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UserNetwork> users) {
        this.users = users;
    }

    public Number getTotal() {
        return total;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public String getNetworkLink() {
        return networkLink;
    }

    public void setNetworkLink(String networkLink) {
        this.networkLink = networkLink;
    }

}
