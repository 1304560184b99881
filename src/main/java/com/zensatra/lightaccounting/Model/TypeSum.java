/*
 * Holds one category's name and its total amount, as built by the per-type sum methods of
 * RecordManager.
 */
package com.zensatra.lightaccounting.Model;

public class TypeSum {
    private float sum;
    private String typename;
    public TypeSum(float sum,String typename)
    {
        this.sum=sum;
        this.typename=typename;
    }
    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
