package com.example.advertisinglibrary.bean;

/** One ad placement: value is the SDK placement id for the position. */
public class AdSettingListBean {
    public int id;
    public int adtype_id;
    public String value;
    public String status;
    public String reward_rate;
    public String position;
    public AdTypeBean adtype;
}
