/*
 * Wraps an already inflated top title bar. bind takes the bar's root, looks up the return image,
 * the title text and the right-hand image by id, and getRoot hands back that same root. Unlike the
 * data-binding classes here, it maps nothing to slots and has no parent class.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.advertisinglibrary.R;

/** Stands in for what the view-binding compiler generates for layout/layout_top_title.xml, included by page layouts. */
public final class LayoutTopTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  public final ConstraintLayout layoutTopTitle;
  public final ImageView imageReturn;
  public final TextView txtTopTitle;
  public final ImageView ivTopRight1;

  private LayoutTopTitleBinding(ConstraintLayout rootView, ConstraintLayout layoutTopTitle, ImageView imageReturn, TextView txtTopTitle, ImageView ivTopRight1) {
    this.rootView = rootView;
    this.layoutTopTitle = layoutTopTitle;
    this.imageReturn = imageReturn;
    this.txtTopTitle = txtTopTitle;
    this.ivTopRight1 = ivTopRight1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutTopTitleBinding bind(View rootView) {
    // The root is cast to ConstraintLayout twice, so a root of another type throws
    // ClassCastException. findViewById returns null for a missing id, and nothing checks the
    // result, so the field then stays null.
    return new LayoutTopTitleBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, (ImageView) rootView.findViewById(R.id.image_return), (TextView) rootView.findViewById(R.id.txt_top_title), (ImageView) rootView.findViewById(R.id.iv_top_right1));
  }
}
