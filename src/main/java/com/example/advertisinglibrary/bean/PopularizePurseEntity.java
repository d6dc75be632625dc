/*
 * Holds the withdrawable promotion balance and a nested income breakdown for yesterday, today and
 * in total, with every figure a string.
 */
package com.example.advertisinglibrary.bean;

/** Promotion wallet. */
public class PopularizePurseEntity {
    public String withdrawable;
    public IncomesBean incomes;

    public static class IncomesBean {
        public String yesterday;
        public String today;
        public String total;
    }
}
