package com.zensatra.lightaccounting.Model;

import java.util.Date;

/**
 * 收入. The income type is the record's type, so getType and getIncometype always agree.
 */
public class Income extends Record {

    public Income() {
    }

    public Income(long id, float money, Date date, long notetype, long moneytype, long incometype,
                  String mark) {
        setId(id);
        setMoney(money);
        setDate(date);
        setNotetype(notetype);
        setMoneytype(moneytype);
        setType(incometype);
        setMark(mark);
    }

    public long getIncometype() {
        return getType();
    }

    public void setIncometype(long incometype) {
        setType(incometype);
    }
}
