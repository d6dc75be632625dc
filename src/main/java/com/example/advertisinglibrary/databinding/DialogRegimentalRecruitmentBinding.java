/*
 * Holds the recruitment dialog's close and QR images, save-image text and ad container. These are
 * the same view kinds as the join-play dialog binding, each assigned once.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/dialog_regimental_recruitment.xml. */
public abstract class DialogRegimentalRecruitmentBinding extends BaseBinding {
  public final ImageView imgClose;
  public final ImageView imgQr;
  public final TextView txtSaveImage;
  public final FrameLayout flAd;

  /**
   * Parameter order follows slots 1 to 4 of the Impl.
   */
  protected DialogRegimentalRecruitmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose, ImageView imgQr, TextView txtSaveImage, FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgQr = imgQr;
    this.txtSaveImage = txtSaveImage;
    this.flAd = flAd;
  }
}
