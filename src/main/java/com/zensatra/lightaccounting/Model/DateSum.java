/*
 * Both fields are set only in the constructor and have no setters.
 */
package com.zensatra.lightaccounting.Model;

import java.util.Date;

/**
 * One day's net sum (income less expenditure).
 */
public class DateSum {
    private Date date;
    private float sum;

    public DateSum(Date date, float sum) {
        this.date = date;
        this.sum = sum;
    }

    public Date getDate() {
        return date;
    }

    public float getSum() {
        return sum;
    }
}
