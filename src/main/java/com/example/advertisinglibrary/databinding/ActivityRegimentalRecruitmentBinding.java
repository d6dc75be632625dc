/*
 * Holds the four typed views of the activity_regimental_recruitment layout: return icon, QR image
 * and two text labels, each final and set once by the protected constructor in parameter order.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_regimental_recruitment.xml. */
public abstract class ActivityRegimentalRecruitmentBinding extends ClickBinding {
  public final ImageView imageReturn;
  /**
   * ivQr is the one field here that the Impl leaves without a click listener.
   */
  public final ImageView ivQr;
  public final TextView txtRegimentalRecruitment;
  public final TextView txtGoHead;

  protected ActivityRegimentalRecruitmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, ImageView ivQr, TextView txtRegimentalRecruitment, TextView txtGoHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.ivQr = ivQr;
    this.txtRegimentalRecruitment = txtRegimentalRecruitment;
    this.txtGoHead = txtGoHead;
  }
}
