package com.example.advertisinglibrary.bean;

/** The user of /api/auth/userinfo; coins are 1/10000 yuan. */
public class UserLoginEntity {
    public String uuid;
    public String nickname;
    public String avatar;
    /** "enabled" for a user in good standing. */
    public String status;
    /** 0: ads and withdrawals are banned for this user. */
    public int is_show_ad = 1;
    public String parent_uuid;
    public int today_coins;
    public int withdrawable_coins;
    /** Empty or "0": no group leader; else the group type bought ("normal" or "advanced"). */
    public String is_group_leader;
    public String phone;
    public String dip;
    public String ali_login_id;
    public String real_name;
    public String created_at;

    public int is_show_ad() { return is_show_ad; }

    public String showName() { return nickname == null || nickname.isEmpty() ? String.valueOf(uuid) : nickname; }

    public boolean isVipGroup() { return is_group_leader != null && !is_group_leader.isEmpty() && !"0".equals(is_group_leader); }

    public boolean isAdvancedGroup() { return "advanced".equals(is_group_leader); }

    @Override
    public String toString() {
        return "UserLoginEntity{uuid=" + uuid + ", nickname=" + nickname + ", status=" + status + ", is_show_ad=" + is_show_ad
                + ", withdrawable_coins=" + withdrawable_coins + ", is_group_leader=" + is_group_leader + "}";
    }
}
