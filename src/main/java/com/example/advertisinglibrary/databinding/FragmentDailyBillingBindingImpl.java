/*
 * Maps txt_aggregate_income, rv_daily and txt_error to slots 1 to 3. It casts them to TextView,
 * RecyclerView and TextView in that order, then ends with initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_daily_billing.xml. */
public class FragmentDailyBillingBindingImpl extends FragmentDailyBillingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txt_aggregate_income, 1);
    sViewsWithIds.put(R.id.rv_daily, 2);
    sViewsWithIds.put(R.id.txt_error, 3);
  }

  public FragmentDailyBillingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: three ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentDailyBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // An id absent from the layout leaves its slot null, so that field is null.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
    initRoot(root, bindings);
  }
}
