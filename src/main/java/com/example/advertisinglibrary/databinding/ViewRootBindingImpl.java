/*
 * Builds the root view binding from an inflated tree. The public constructor has mapBindings fill
 * a three-slot array from sViewsWithIds, and the private constructor casts slots 1 and 2 into the
 * body frame and the image.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/view_root.xml. */
public class ViewRootBindingImpl extends ViewRootBinding {
  /**
   * Two ids take slots 1 and 2. Slot 0 is unmapped, so the array size is 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_body, 1);
    sViewsWithIds.put(R.id.img_kf, 2);
  }

  public ViewRootBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ViewRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Either cast throws ClassCastException if the view under its id has another type.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2]);
    initRoot(root, bindings);
  }
}
