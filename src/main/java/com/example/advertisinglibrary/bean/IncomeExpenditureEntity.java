package com.example.advertisinglibrary.bean;

/** One wallet record; coins are 1/10000 yuan. */
public class IncomeExpenditureEntity {
    public String changed_at;
    public int coins;
    public String status_lable;
    public String withdraw_lable;
}
