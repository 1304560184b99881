/*
 * Mutable holder of one account: its id, balance, type code and colour index. It has a no-argument
 * constructor for filling by setters and a full constructor. Nothing is checked, so any type or
 * colour value is kept as given.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 账户: type is 0 cash, 1 network payment, 2 cash card, 3 credit card, 4 customized; color picks the drawable background+color.
 */
public class Account {
    private long id;
    private float balance;
    /**
     * WalletFragment opens a dedicated editor for codes 1 to 4 and the cash popup for any other
     * value.
     */
    private int type;
    private int color;

    public Account() {
    }

    public Account(long id, float balance, int type, int color) {
        this.id = id;
        this.balance = balance;
        this.type = type;
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
