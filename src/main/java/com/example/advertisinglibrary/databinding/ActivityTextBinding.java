/*
 * Holds the typed views of the activity_text layout, four buttons and one content label. It
 * extends BaseBinding, not ClickBinding, so no bindClickListener hook exists to wire its buttons.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_text.xml. */
public abstract class ActivityTextBinding extends BaseBinding {
  public final Button btnYanzhengma;
  public final Button btnGeetoken;
  public final Button btnGeetokenYanzheng;
  public final Button btnShowDev;
  /**
   * tvShowContent is the only TextView; the other four fields are Button.
   */
  public final TextView tvShowContent;

  protected ActivityTextBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnYanzhengma, Button btnGeetoken, Button btnGeetokenYanzheng, Button btnShowDev, TextView tvShowContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYanzhengma = btnYanzhengma;
    this.btnGeetoken = btnGeetoken;
    this.btnGeetokenYanzheng = btnGeetokenYanzheng;
    this.btnShowDev = btnShowDev;
    this.tvShowContent = tvShowContent;
  }
}
