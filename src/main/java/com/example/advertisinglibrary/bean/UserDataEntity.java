package com.example.advertisinglibrary.bean;

/** Login answer of /api/oauth/login and /api/auth/login, stored as the current user. */
public class UserDataEntity {
    public String access_token;
    public UserLoginEntity user;

    public UserLoginEntity getUser() { return user; }

    public void setUser(UserLoginEntity user) { this.user = user; }

    @Override
    public String toString() { return "UserDataEntity{access_token=" + access_token + ", user=" + user + "}"; }
}
