/*
 * Plain data holder for one income category: an id, an icon index, a display name and a show flag,
 * each with a getter and setter that check nothing.
 */
package com.zensatra.lightaccounting.Model;

/**
 * 收入类型: icon is the number of its in_type icon less one.
 */
public class IncomeType {
    private long id;
    private int icon;
    private String name;
    private boolean is_show;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named after the field, not isShow, matching the getter of ExpenditureType.
     */
    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
