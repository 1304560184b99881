package com.zensatra.lightaccounting.Model;

import java.util.Date;

/**
 * What an expenditure and an income share. type is the record's type id (consumption type or
 * income type), notetype the account book id and moneytype the account id.
 */
public class Record {
    private long id;
    private float money;
    private Date date;
    private long type;
    private long notetype;
    private long moneytype;
    private String mark;
    /**
     * true for every Expenditure, false for every Income.
     */
    boolean expenditure;

    public boolean isExpenditure() {
        return expenditure;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getNotetype() {
        return notetype;
    }

    public void setNotetype(long notetype) {
        this.notetype = notetype;
    }

    public long getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(long moneytype) {
        this.moneytype = moneytype;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
