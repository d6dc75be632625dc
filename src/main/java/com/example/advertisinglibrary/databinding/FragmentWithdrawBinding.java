/*
 * Holds the withdraw page's total row, total text, outcome list and error text as final typed
 * fields. The protected constructor assigns each once, after a subclass has located them in the
 * inflated tree.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_withdraw.xml. */
public abstract class FragmentWithdrawBinding extends BaseBinding {
  public final LinearLayout linTotal;
  public final TextView tvTootal;
  public final RecyclerView rvOutcome;
  public final TextView tvError;

  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linTotal, TextView tvTootal, RecyclerView rvOutcome, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linTotal = linTotal;
    this.tvTootal = tvTootal;
    this.rvOutcome = rvOutcome;
    this.tvError = tvError;
  }
}
