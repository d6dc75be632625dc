/*
 * Exposes the layout's LinearLayout as the final field llSplash, which the constructor sets once,
 * after BaseBinding's constructor has taken the component, root and field count.
 */
package com.cydelia.jushangtou.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.example.advertisinglibrary.databinding.BaseBinding;

/** Stands in for what the data-binding compiler generates for layout/activity_splash.xml. */
public abstract class ActivitySplashBinding extends BaseBinding {
  public final LinearLayout llSplash;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSplash = llSplash;
  }
}
