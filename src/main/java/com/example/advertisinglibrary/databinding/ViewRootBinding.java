/*
 * Holds the root view's body frame and image as final fields, set once by the protected
 * constructor. The static inflate builds the whole layout through DataBindingUtil, which returns
 * the matching binding.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/view_root.xml. */
public abstract class ViewRootBinding extends BaseBinding {
  public final FrameLayout layoutBody;
  public final ImageView imgKf;

  protected ViewRootBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutBody, ImageView imgKf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBody = layoutBody;
    this.imgKf = imgKf;
  }

  public static ViewRootBinding inflate(LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a container itself. With no parent, the root's own layout_ attributes are not resolved here.
    return DataBindingUtil.inflate(inflater, R.layout.view_root, null, false);
  }
}
