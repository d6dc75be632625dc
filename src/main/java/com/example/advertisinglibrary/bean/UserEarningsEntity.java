package com.example.advertisinglibrary.bean;

/** Invitation earnings of /api/user/earnings. */
public class UserEarningsEntity {
    public String invites;
    public String earnings;
    public String withdrawable;
}
