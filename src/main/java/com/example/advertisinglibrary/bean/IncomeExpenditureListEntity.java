package com.example.advertisinglibrary.bean;

import java.util.List;

/** Wallet incomes or outcomes. */
public class IncomeExpenditureListEntity {
    public String total;
    public List<IncomeExpenditureEntity> list;
}
