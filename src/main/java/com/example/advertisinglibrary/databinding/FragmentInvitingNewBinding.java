/*
 * Holds the inviting-new screen's total text, its list and an error text as final references, each
 * set once. As a plain BaseBinding it accepts no variables.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_inviting_new.xml. */
public abstract class FragmentInvitingNewBinding extends BaseBinding {
  public final TextView txtAggregateIncome;
  public final RecyclerView rvInviting;
  public final TextView txtError;

  /**
   * Parameter order matches the Impl's slots 1 to 3.
   */
  protected FragmentInvitingNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtAggregateIncome, RecyclerView rvInviting, TextView txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAggregateIncome = txtAggregateIncome;
    this.rvInviting = rvInviting;
    this.txtError = txtError;
  }
}
