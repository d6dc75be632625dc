package com.example.advertisinglibrary.bean;

/** An app offered for download, from /api/app/list. */
public class HomeItemBean {
    public int id;
    public String icon;
    public String title;
    public String remark;
    public String down_url;
}
