package com.example.advertisinglibrary.bean;

/** The ad type of a placement; the intervals are the interstitial delay bounds in seconds. */
public class AdTypeBean {
    public int id;
    public String name;
    public String position;
    public String status;
    public String reward_rate;
    public String lowest_interval;
    public String highest_interval;
}
