/*
 * Finds the five views of the activity_text layout by id and passes them, cast, to
 * ActivityTextBinding.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_text.xml. */
public class ActivityTextBindingImpl extends ActivityTextBinding {
  /**
   * Slots run 1 to 5, so the array has six entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_yanzhengma, 1);
    sViewsWithIds.put(R.id.btn_geetoken, 2);
    sViewsWithIds.put(R.id.btn_geetoken_yanzheng, 3);
    sViewsWithIds.put(R.id.btn_show_dev, 4);
    sViewsWithIds.put(R.id.tv_show_content, 5);
  }

  public ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 4 must be Button and slot 5 a TextView; a mismatched view type under one of these
    // ids throws ClassCastException while the binding is built.
    super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
    initRoot(root, bindings);
  }
}
