/*
 * Holds the income screen's list and error text as final references, set once by the constructor,
 * with no bound variables.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_income.xml. */
public abstract class FragmentIncomeBinding extends BaseBinding {
  public final RecyclerView rvIncome;
  public final TextView tvError;

  /**
   * rvIncome is slot 1 and tvError is slot 2.
   */
  protected FragmentIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvIncome, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIncome = rvIncome;
    this.tvError = tvError;
  }
}
