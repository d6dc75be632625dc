/*
 * Maps the bind-pay dialog's four ids to slots 1 to 4 and passes them, cast, to the superclass.
 * For example, slot 1, et_account, becomes etAccount, and slot 4, tv_bind, becomes tvBind.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/dialog_bind_pay.xml. */
public class DialogBindPayBindingImpl extends DialogBindPayBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_account, 1);
    sViewsWithIds.put(R.id.et_name, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.tv_bind, 4);
  }

  public DialogBindPayBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: four ids plus the root at slot 0, whose tag initRoot clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogBindPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing observable is tracked.
    super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    initRoot(root, bindings);
  }
}
