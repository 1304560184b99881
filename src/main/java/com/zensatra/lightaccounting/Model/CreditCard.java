/*
 * Holds a credit card's number, bank, name and limit, and links to its account through account_id,
 * while id is the card's own id. It can be built empty and filled by setters, or built all at
 * once. No field is checked.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 信用卡, the detail row of an account of type 3.
 */
public class CreditCard {
    private long id;
    private String card_id;
    private String bank;
    private String name;
    /**
     * Held as a float, like Account.balance. WalletFragment sends it to the editor under the key
     * credit.
     */
    private float limit;
    private long account_id;

    public CreditCard() {
    }

    public CreditCard(long id, String card_id, String bank, String name, float limit, long account_id) {
        this.id = id;
        this.card_id = card_id;
        this.bank = bank;
        this.name = name;
        this.limit = limit;
        this.account_id = account_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLimit() {
        return limit;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }
}
