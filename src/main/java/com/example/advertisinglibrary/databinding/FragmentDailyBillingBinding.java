/*
 * Holds the daily billing screen's total text, its list and an error text as final references,
 * each assigned once. With no variables, a rebind only clears the dirty flags.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_daily_billing.xml. */
public abstract class FragmentDailyBillingBinding extends BaseBinding {
  public final TextView txtAggregateIncome;
  public final RecyclerView rvDaily;
  public final TextView txtError;

  /**
   * Arguments follow slots 1 to 3.
   */
  protected FragmentDailyBillingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtAggregateIncome, RecyclerView rvDaily, TextView txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAggregateIncome = txtAggregateIncome;
    this.rvDaily = rvDaily;
    this.txtError = txtError;
  }
}
