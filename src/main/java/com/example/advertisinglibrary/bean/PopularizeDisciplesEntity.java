/*
 * Holds an apprentice count and a commission sum as strings, plus the apprentices in a mutable
 * ArrayList.
 */
package com.example.advertisinglibrary.bean;

import java.util.ArrayList;

/** The user's apprentices. */
public class PopularizeDisciplesEntity {
    public String total;
    public String commissions;
    public ArrayList<ApprenticeEntity> disciples;
}
