package com.example.advertisinglibrary;

/** Stands in for the BR class the data-binding compiler generates: ids of the layouts' variables. */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;
}
