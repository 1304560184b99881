/*
 * Holds a cash card's number, bank and name, and links to its account through account_id, while id
 * is the card's own id. It can be built empty and filled by setters, or built all at once. No
 * field is checked.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 储蓄卡, the detail row of an account of type 2.
 */
public class CashCard {
    private long id;
    /**
     * The card number is kept as a String, so leading zeros and long numbers stay exactly as
     * typed.
     */
    private String card_id;
    private String bank;
    private String name;
    private long account_id;

    public CashCard() {
    }

    public CashCard(long id, String card_id, String bank, String name, long account_id) {
        this.id = id;
        this.card_id = card_id;
        this.bank = bank;
        this.name = name;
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

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }
}
