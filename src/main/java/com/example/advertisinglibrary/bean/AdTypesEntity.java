package com.example.advertisinglibrary.bean;

/** Reward multiplier of an ad position, from /api/adtypes/list. */
public class AdTypesEntity {
    public String position;
    public String reward_rate;
}
