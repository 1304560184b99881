/*
 * Holds a customized account's name and its own id, and links to the account through account_id.
 * WalletFragment passes this name to the editor for type 4 accounts.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 自定义账户, the detail row of an account of type 4.
 */
public class Customized {
    private long id;
    private String name;
    private long account_id;

    public Customized() {
    }

    public Customized(long id, String name, long account_id) {
        this.id = id;
        this.name = name;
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

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }
}
