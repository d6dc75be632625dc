package com.example.advertisinglibrary.bean;

import java.util.List;

/** The "earnings" part of the settings: what a master earns from an apprentice's withdrawals. */
public class EarningsBean {
    public List<BToARatiosBean> b_to_a_ratios;

    public static class BToARatiosBean {
        public String condition;
        public float a_value;
        public float b_value;
        public float ratio;
    }
}
