/*
 * Holds the total commission and three award amounts side by side, every one a string.
 */
package com.example.advertisinglibrary.bean;

/** Promotion earnings by kind. */
public class PopularizeCommissionsEntity {
    public String total_commissions;
    public String popularize_awards;
    public String activity_awards;
    public String invite_awards;
}
