/*
 * Holds a commission total and one entry per invite, each with its date, remark, commission and a
 * uuid, all as strings.
 */
package com.example.advertisinglibrary.bean;

import java.util.List;

/** Commissions from invited users. */
public class PopularizeInvitesEntity {
    public String total_commissions;
    public List<InvitesBean> invites;

    public static class InvitesBean {
        public String date;
        public String remark;
        public String commission;
        public String uuid;
    }
}
