package com.example.advertisinglibrary.bean;

/** One withdrawal amount offered by the settings; value is in yuan. */
public class WithdrawalsEntity {
    public String id;
    public String value;
    public String label;
    /** Local only: the amount chosen on screen. */
    public boolean select;

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
