package com.example.advertisinglibrary.bean;

/** The "invites" part of the settings: where the current app version is downloaded. */
public class InvitesBean {
    public String downUrl;
}
