/*
 * Holds the video page's avatar image, its name, id, top money and withdrawal texts, and a frame
 * that hosts other content, as final fields. The protected constructor sets each of them once. Its
 * parent is ClickBinding, whose bindClickListener the subclass overrides.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/fragment_video.xml. */
public abstract class FragmentVideoBinding extends ClickBinding {
  public final ImageView imgAvatar;
  public final TextView tvTopName;
  public final TextView tvId;
  public final TextView txtTopMoney;
  public final TextView txtWithdrawal;
  public final FrameLayout fragmentContainer;

  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAvatar, TextView tvTopName, TextView tvId, TextView txtTopMoney, TextView txtWithdrawal, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.tvTopName = tvTopName;
    this.tvId = tvId;
    this.txtTopMoney = txtTopMoney;
    this.txtWithdrawal = txtWithdrawal;
    this.fragmentContainer = fragmentContainer;
  }
}
