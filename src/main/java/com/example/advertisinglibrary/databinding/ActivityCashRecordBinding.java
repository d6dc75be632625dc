/*
 * Gives the cash record screen typed, final references to its title bar, total row, list and error
 * text, set once when a subclass builds the binding.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/activity_cash_record.xml. */
public abstract class ActivityCashRecordBinding extends BaseBinding {
  public final LayoutTopTitleBinding topTitle;
  public final LinearLayout linTotal;
  public final TextView tvTootal;
  public final RecyclerView rvOutcome;
  public final TextView tvError;

  /**
   * The first three arguments go to BaseBinding unchanged; the views follow in the same order as
   * the slots the subclass reads.
   */
  protected ActivityCashRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, LinearLayout linTotal, TextView tvTootal, RecyclerView rvOutcome, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.linTotal = linTotal;
    this.tvTootal = tvTootal;
    this.rvOutcome = rvOutcome;
    this.tvError = tvError;
  }
}
