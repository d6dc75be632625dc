package com.example.advertisinglibrary.bean;

/** A message of the red-packet chat; messageType 0 text, 1 feed ad, 2 red packet. */
public class ReadPacketMessageBean {
    public String id;
    public String avatar;
    public String userName;
    public String sendMessage;
    public long sendMessageTime;
    public int messageType;
    public com.ads.admob.bean.d feedPosition;
}
