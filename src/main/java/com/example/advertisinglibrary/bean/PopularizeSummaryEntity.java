/*
 * Holds the fan count and two nested groups: new invites for today and yesterday, and commissions
 * for today, yesterday and in total. Every figure is kept as a string.
 */
package com.example.advertisinglibrary.bean;

/** Promotion summary: fans, new invites and commissions. */
public class PopularizeSummaryEntity {
    public String fans;
    public InvitesBean invites;
    public CommissionsBean commissions;

    public static class InvitesBean {
        public String today;
        public String yesterday;
    }

    public static class CommissionsBean {
        public String today;
        public String total;
        public String yesterday;
    }
}
