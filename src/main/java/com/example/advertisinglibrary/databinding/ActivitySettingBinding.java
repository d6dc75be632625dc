/*
 * Holds the typed views of the activity_setting layout: the nested title-bar binding, four text
 * labels and a LinearLayout row. All are final and set once in the protected constructor.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_setting.xml. */
public abstract class ActivitySettingBinding extends ClickBinding {
  public final LayoutTopTitleBinding topTitle;
  public final TextView tvUserName;
  public final TextView tvUserId;
  public final TextView tvMasterId;
  public final TextView tvVersion;
  /**
   * linLayoutLogout is a LinearLayout, so the whole row rather than a single label is what the
   * Impl makes clickable.
   */
  public final LinearLayout linLayoutLogout;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTopTitleBinding topTitle, TextView tvUserName, TextView tvUserId, TextView tvMasterId, TextView tvVersion, LinearLayout linLayoutLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.tvUserName = tvUserName;
    this.tvUserId = tvUserId;
    this.tvMasterId = tvMasterId;
    this.tvVersion = tvVersion;
    this.linLayoutLogout = linLayoutLogout;
  }
}
