package com.example.advertisinglibrary.bean;

/** Answer of /api/adrewards: the coins granted for the reported ad views. */
public class AdrewardsEntity {
    public int coins;
}
