/*
 * Finds the title layout and the WebView by id, wraps the title with LayoutTopTitleBinding.bind
 * and passes both to ActivityWebViewBinding.
 */
package com.example.advertisinglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_web_view.xml. */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {
  /**
   * Two ids in slots 1 and 2, giving a bindings array of three.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_title, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the included layout's root, not a widget, so it goes through bind rather than a
    // cast.
    super(bindingComponent, root, 0, LayoutTopTitleBinding.bind((View) bindings[1]), (WebView) bindings[2]);
    initRoot(root, bindings);
  }
}
