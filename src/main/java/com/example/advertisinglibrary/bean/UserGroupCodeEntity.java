package com.example.advertisinglibrary.bean;

/** The group recruitment link. */
public class UserGroupCodeEntity {
    public String share_link;
}
