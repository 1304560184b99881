/*
 * Extends Record with a pay type and marks itself as an expenditure through the inherited
 * expenditure flag. The full constructor fills the inherited fields through their setters.
 */
package com.zensatra.lightaccounting.Model;

import java.util.Date;

/**
 * 支出. The consumption type is the record's type, so getType and getConsumptiontype always agree.
 */
public class Expenditure extends Record {
    private int paytype;

    {
        // This instance initializer runs for both constructors, before their bodies, so every
        // Expenditure has the flag set.
        expenditure = true;
    }

    public Expenditure() {
    }

    public Expenditure(long id, float money, Date date, long notetype, long moneytype, int paytype,
                       long consumptiontype, String mark) {
        setId(id);
        setMoney(money);
        setDate(date);
        setNotetype(notetype);
        setMoneytype(moneytype);
        this.paytype = paytype;
        setType(consumptiontype);
        setMark(mark);
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public long getConsumptiontype() {
        return getType();
    }

    public void setConsumptiontype(long consumptiontype) {
        setType(consumptiontype);
    }
}
