package com.example.advertisinglibrary.bean;

/** Answer of /api/group/prepay: payload is the JSON of WeChat's pay request. */
public class PayOrderEntity {
    public String payload;
}
