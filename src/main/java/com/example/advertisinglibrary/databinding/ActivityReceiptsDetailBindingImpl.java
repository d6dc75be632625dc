/*
 * Finds the activity_receipts_detail views by id, binds the included title layout, and passes
 * everything to ActivityReceiptsDetailBinding.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.example.advertisinglibrary.R;
import com.google.android.material.tabs.TabLayout;

/** Stands in for what the data-binding compiler generates for layout/activity_receipts_detail.xml. */
public class ActivityReceiptsDetailBindingImpl extends ActivityReceiptsDetailBinding {
  /**
   * Four ids in slots 1 to 4, so the array has five entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.fl_container, 4);
  }

  public ActivityReceiptsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityReceiptsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the root view of the included title layout, which LayoutTopTitleBinding.bind
    // wraps before the parent stores it as topTitle; the other slots are cast directly.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (TabLayout) bindings[2], (ViewPager) bindings[3], (FrameLayout) bindings[4]);
    initRoot(root, bindings);
  }
}
