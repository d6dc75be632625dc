package com.example.advertisinglibrary.bean;

/** The user's invitation link. */
public class InviteCodeEntity {
    public String share_link;
}
