/*
 * Declares the typed view references of the activity_my_earnings layout: a return icon, four text
 * labels, a tab strip, a pager and a container frame. Each field is final and set once by the
 * protected constructor, so only a subclass such as ActivityMyEarningsBindingImpl can build one,
 * and it must pass the views in the constructor's parameter order.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** Stands in for what the data-binding compiler generates for layout/activity_my_earnings.xml. */
public abstract class ActivityMyEarningsBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final TextView txtTotalRevenue;
  public final TextView txtPromotionIncentive;
  public final TextView txtActivitySubsidy;
  public final TextView txtNewRewards;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  public final FrameLayout flContainer;

  /**
   * Forwards the first three arguments to ClickBinding unchanged before any field is assigned,
   * since super must come first.
   */
  protected ActivityMyEarningsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, TextView txtTotalRevenue, TextView txtPromotionIncentive, TextView txtActivitySubsidy, TextView txtNewRewards, TabLayout tabLayout, ViewPager viewPager, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.txtTotalRevenue = txtTotalRevenue;
    this.txtPromotionIncentive = txtPromotionIncentive;
    this.txtActivitySubsidy = txtActivitySubsidy;
    this.txtNewRewards = txtNewRewards;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.flContainer = flContainer;
  }
}
