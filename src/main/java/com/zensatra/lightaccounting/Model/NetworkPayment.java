/*
 * Plain data holder for one network payment entry: its own id, a name, an information text and
 * account_id, the id of the Account it belongs to.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 网络支付, the detail row of an account of type 1.
 */
public class NetworkPayment {
    private long id;
    private String name;
    private String information;
    /**
     * Must hold the id of an Account that is already inserted; DBTest finds the payment again
     * through AccountManager.findNetworkPayment using that account id.
     */
    private long account_id;

    public NetworkPayment() {
    }

    public NetworkPayment(long id, String name, String information, long account_id) {
        this.id = id;
        this.name = name;
        this.information = information;
        this.account_id = account_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }
}
