/*
 * Holds one share of an expenditure: a name, an amount, a finished flag and the id of the
 * expenditure it belongs to. It has only plain getters and setters, and none of them check their
 * values.
 */
package com.zensatra.lightaccounting.Model;

/**
 * AA 账单: one share of an expenditure.
 */
public class AA {
    private long id;
    private String name;
    private float money;
    private boolean is_finished;
    private long expenditure_id;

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

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * The getter carries the field's own name, so callers use is_finished() rather than an isX
     * form.
     */
    public boolean is_finished() {
        return is_finished;
    }

    public void setIs_finished(boolean is_finished) {
        this.is_finished = is_finished;
    }

    public long getExpenditure_id() {
        return expenditure_id;
    }

    public void setExpenditure_id(long expenditure_id) {
        this.expenditure_id = expenditure_id;
    }
}
