/*
 * Finds the cash record views through a static id-to-slot table and hands them, cast to their
 * types, to the parent; no click wiring happens here.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_cash_record.xml. */
public class ActivityCashRecordBindingImpl extends ActivityCashRecordBinding {
  /**
   * Built once per class; slot 0 is never read below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.lin_total, 2);
    sViewsWithIds.put(R.id.tv_tootal, 3);
    sViewsWithIds.put(R.id.rv_outcome, 4);
    sViewsWithIds.put(R.id.tv_error, 5);
  }

  public ActivityCashRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 6 is one more than the highest slot, 5, so it must grow with each added view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityCashRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the included title layout, so it gets its own binding rather than a plain cast.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (LinearLayout) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
    initRoot(root, bindings);
  }
}
