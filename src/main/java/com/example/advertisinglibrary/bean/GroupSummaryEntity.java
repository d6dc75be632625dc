/*
 * Holds two balance strings; toString prints both, writing null for a field that was never set.
 */
package com.example.advertisinglibrary.bean;

/** Group leader's balance, from /group/summary/preview. */
public class GroupSummaryEntity {
    public String withdrawable;
    public String total;

    @Override
    public String toString() { return "GroupSummaryEntity{withdrawable=" + withdrawable + ", total=" + total + "}"; }
}
