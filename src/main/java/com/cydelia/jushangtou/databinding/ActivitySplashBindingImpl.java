/*
 * Builds the binding by having mapBindings collect the layout's views into a one-slot array, whose
 * slot 0 becomes llSplash, and then passes the array on to initRoot.
 */
package com.cydelia.jushangtou.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.guokun.darenzhushou.R;

/** Stands in for what the data-binding compiler generates for layout/activity_splash.xml. */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A null in slot 0 casts without error and leaves llSplash null.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    initRoot(root, bindings);
  }
}
