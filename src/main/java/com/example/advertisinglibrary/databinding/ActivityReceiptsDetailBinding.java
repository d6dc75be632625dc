/*
 * Holds the typed views of the activity_receipts_detail layout, with the title bar kept as a
 * nested LayoutTopTitleBinding rather than a plain View. It extends BaseBinding rather than
 * ClickBinding, so its Impl has no bindClickListener override.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** Stands in for what the data-binding compiler generates for layout/activity_receipts_detail.xml. */
public abstract class ActivityReceiptsDetailBinding extends BaseBinding {
  public final LayoutTopTitleBinding topTitle;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  public final FrameLayout flContainer;

  protected ActivityReceiptsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, TabLayout tabLayout, ViewPager viewPager, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.flContainer = flContainer;
  }
}
