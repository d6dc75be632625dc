/*
 * Holds final references to the main screen's pager, banner frame, bottom navigation, floating
 * button with its image, and a progress bar. It extends BaseBinding rather than ClickBinding, so
 * its subclass wires no clicks.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Stands in for what the data-binding compiler generates for layout/activity_main.xml. */
public abstract class ActivityMainBinding extends BaseBinding {
  public final ViewPager vpHomePager;
  public final FrameLayout flBanner;
  public final BottomNavigationView bvHomeNavigation;
  public final ConstraintLayout floatingButton;
  public final ImageView imgClickPrize;
  public final ProgressBar progressView;

  /**
   * The six views follow the subclass's slots 1 to 6.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager vpHomePager, FrameLayout flBanner, BottomNavigationView bvHomeNavigation, ConstraintLayout floatingButton, ImageView imgClickPrize, ProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpHomePager = vpHomePager;
    this.flBanner = flBanner;
    this.bvHomeNavigation = bvHomeNavigation;
    this.floatingButton = floatingButton;
    this.imgClickPrize = imgClickPrize;
    this.progressView = progressView;
  }
}
