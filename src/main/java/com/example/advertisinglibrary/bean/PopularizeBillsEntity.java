/*
 * Pairs a total commission string with a list of daily bills, each giving one date's promotion,
 * invite, commission and activity amounts as strings.
 */
package com.example.advertisinglibrary.bean;

import java.util.List;

/** Daily promotion bills. */
public class PopularizeBillsEntity {
    public String total_commissions;
    public List<BillsBean> bills;

    public static class BillsBean {
        public String date;
        public String popularize_awards;
        public String invite_awards;
        public String commissions;
        public String activity_awards;
    }
}
