package com.example.advertisinglibrary.bean;

/** The profile the user keeps on this device. */
public class MyInformationBean {
    public String imageAvatar;
    public String nickname;
    public String name;
    public String phone;
    public String qq;
    public String wx;
    public String imageQR;
}
