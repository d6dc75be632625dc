/*
 * Holds the two references of the activity_web_view layout, the nested title-bar binding and the
 * WebView, set once by the protected constructor. It extends BaseBinding, so no click hook is
 * offered.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.webkit.WebView;

/** Stands in for what the data-binding compiler generates for layout/activity_web_view.xml. */
public abstract class ActivityWebViewBinding extends BaseBinding {
  public final LayoutTopTitleBinding topTitle;
  public final WebView webView;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.webView = webView;
  }
}
