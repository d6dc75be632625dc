/*
 * Holds the invite dialog's background container, QR image and two texts as final references, each
 * set once. As a BaseBinding it has no variables, so setVariable returns false.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Stands in for what the data-binding compiler generates for layout/dialog_go_invite.xml. */
public abstract class DialogGoInviteBinding extends BaseBinding {
  public final ConstraintLayout conLayoutBg;
  public final ImageView imgQr;
  public final TextView tvShare;
  public final TextView tvSave;

  /**
   * Parameters arrive in slot order 1 to 4.
   */
  protected DialogGoInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout conLayoutBg, ImageView imgQr, TextView tvShare, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conLayoutBg = conLayoutBg;
    this.imgQr = imgQr;
    this.tvShare = tvShare;
    this.tvSave = tvSave;
  }
}
