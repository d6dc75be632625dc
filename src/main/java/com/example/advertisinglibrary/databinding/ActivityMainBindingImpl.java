/*
 * Finds the six main screen views by id and casts them into the parent's fields; it adds no click
 * listener, unlike the ClickBinding screens.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.example.advertisinglibrary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Stands in for what the data-binding compiler generates for layout/activity_main.xml. */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * Static, so built once; ids map to slots 1 to 6 in parameter order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vp_home_pager, 1);
    sViewsWithIds.put(R.id.fl_banner, 2);
    sViewsWithIds.put(R.id.bv_home_navigation, 3);
    sViewsWithIds.put(R.id.floating_button, 4);
    sViewsWithIds.put(R.id.img_click_prize, 5);
    sViewsWithIds.put(R.id.progress_view, 6);
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots, one above the highest index 6, to be raised with each added view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The floating button slot must hold a ConstraintLayout, or the cast fails when the binding is
    // built.
    super(bindingComponent, root, 0, (ViewPager) bindings[1], (FrameLayout) bindings[2], (BottomNavigationView) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ProgressBar) bindings[6]);
    initRoot(root, bindings);
  }
}
