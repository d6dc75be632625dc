/*
 * Holds final references to the activity_go_head layout's return image and two text views, set
 * once in the constructor in slot order 1 to 3; as a ClickBinding, its subclass can route their
 * clicks to one listener.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/activity_go_head.xml. */
public abstract class ActivityGoHeadBinding extends ClickBinding {
  public final ImageView imageReturn;
  public final TextView txtGoHead;
  public final TextView txtAdvanced;

  protected ActivityGoHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageReturn, TextView txtGoHead, TextView txtAdvanced) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageReturn = imageReturn;
    this.txtGoHead = txtGoHead;
    this.txtAdvanced = txtAdvanced;
  }
}
