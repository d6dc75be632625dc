/*
 * Holds final references to the activity_down layout's two images, title and remark texts,
 * ColorfulProgressbar and cancel text; being a ClickBinding, it lets a subclass route clicks to
 * one listener.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.advertisinglibrary.widget.colorfulprogressbar.ColorfulProgressbar;

/** Stands in for what the data-binding compiler generates for layout/activity_down.xml. */
public abstract class ActivityDownBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final ImageView imgLogo;
  public final TextView tvTitle;
  public final TextView tvRemark;
  public final ColorfulProgressbar progressDown;
  public final TextView tvCancelDownload;

  /**
   * The six views follow the subclass's slot order 1 to 6, so a reordered parameter list would put
   * a view in the wrong field.
   */
  protected ActivityDownBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, ImageView imgLogo, TextView tvTitle, TextView tvRemark, ColorfulProgressbar progressDown, TextView tvCancelDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.imgLogo = imgLogo;
    this.tvTitle = tvTitle;
    this.tvRemark = tvRemark;
    this.progressDown = progressDown;
    this.tvCancelDownload = tvCancelDownload;
  }
}
