/*
 * Locates the eight views of the activity_my_earnings layout by id and hands them, cast to their
 * widget types, to ActivityMyEarningsBinding. The public constructor builds the bindings array and
 * the private one consumes it. bindClickListener wires the caller's listener to the return icon
 * alone.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.example.advertisinglibrary.R;
import com.google.android.material.tabs.TabLayout;

/** Stands in for what the data-binding compiler generates for layout/activity_my_earnings.xml. */
public class ActivityMyEarningsBindingImpl extends ActivityMyEarningsBinding {
  /**
   * Gives each id a slot from 1 through 8, so the array built from it needs nine entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_return, 1);
    sViewsWithIds.put(R.id.txt_total_revenue, 2);
    sViewsWithIds.put(R.id.txt_promotion_incentive, 3);
    sViewsWithIds.put(R.id.txt_activity_subsidy, 4);
    sViewsWithIds.put(R.id.txt_new_rewards, 5);
    sViewsWithIds.put(R.id.tab_layout, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
    sViewsWithIds.put(R.id.fl_container, 8);
  }

  public ActivityMyEarningsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  /**
   * A separate private constructor lets the array be computed once in the this(...) call and then
   * used both for the super arguments and for initRoot, because Java allows nothing to run before
   * super.
   */
  private ActivityMyEarningsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TabLayout) bindings[6], (ViewPager) bindings[7], (FrameLayout) bindings[8]);
    initRoot(root, bindings);
  }

  @Override
  protected void bindClickListener(View.OnClickListener clickListener) {
    imageReturn.setOnClickListener(clickListener);
  }
}
