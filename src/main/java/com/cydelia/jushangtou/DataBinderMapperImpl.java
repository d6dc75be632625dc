/*
 * Maps the activity_splash layout id, with the root tag "layout/activity_splash_0", to an
 * ActivitySplashBindingImpl. It answers null or 0 for any other layout, tag or id, and names the
 * advertising library's mapper as its only dependency.
 */
package com.cydelia.jushangtou;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydelia.jushangtou.databinding.ActivitySplashBindingImpl;
import com.guokun.darenzhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app module's generated mapper: its one binding layout, activity_splash, and
 * the library's mapper as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_splash) {
      return null;
    }
    final Object tag = view.getTag();
    // A view inflated from this layout without its tag fails here with a RuntimeException; a tag
    // with any other value fails below with an IllegalArgumentException.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/activity_splash_0".equals(tag)) {
      return new ActivitySplashBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped, so this always answers null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_splash_0".equals(tag) ? R.layout.activity_splash : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.example.advertisinglibrary.DataBinderMapperImpl());
    return result;
  }
}
