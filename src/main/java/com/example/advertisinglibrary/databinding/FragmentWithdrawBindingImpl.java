/*
 * Builds the withdraw page binding from an inflated root. The public constructor has mapBindings
 * fill a five-slot array from sViewsWithIds, and the private constructor casts slots 1 to 4 into
 * the parent's fields, then calls initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/fragment_withdraw.xml. */
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {
  /**
   * The four ids take slots 1 to 4 in the parent constructor's order. Slot 0 has no entry, so the
   * array size is 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lin_total, 1);
    sViewsWithIds.put(R.id.tv_tootal, 2);
    sViewsWithIds.put(R.id.rv_outcome, 3);
    sViewsWithIds.put(R.id.tv_error, 4);
  }

  public FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of the wrong type under any of these ids makes its cast throw ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4]);
    initRoot(root, bindings);
  }
}
