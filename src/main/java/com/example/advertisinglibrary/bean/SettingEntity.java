package com.example.advertisinglibrary.bean;

import java.util.ArrayList;

/** App settings of /api/settings. */
public class SettingEntity {
    public String agreement;
    public String privicy;
    public String app_version;
    public int app_code;
    public String service_url;
    public String player_group_url;
    public String group_entry;
    /** 1: the Volcano device check is on. */
    public int is_volc_enabled;
    /** 1: the GeeTest risk check is on. */
    public int is_risked_enabled;
    /** Gold per unit of eCPM ratio. */
    public float exchange_rate;
    public int max_redpack_amount;
    public InvitesBean invites;
    public ArrayList<WithdrawalsEntity> withdrawals;
    public EarningsBean earnings;

    public String getApp_version() { return app_version; }

    public InvitesBean getInvites() { return invites; }
}
