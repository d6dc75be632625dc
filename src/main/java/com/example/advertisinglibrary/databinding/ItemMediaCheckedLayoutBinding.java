/*
 * Holds a checked media item's cover image, number text, delete image and drag frame as final
 * typed fields. The protected constructor sets each once, after a subclass finds them in the
 * inflated item tree.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stands in for what the data-binding compiler generates for layout/item_media_checked_layout.xml. */
public abstract class ItemMediaCheckedLayoutBinding extends BaseBinding {
  public final ImageView cover;
  public final TextView tvMediaNum;
  public final ImageView partDelete;
  public final FrameLayout flDrag;

  protected ItemMediaCheckedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cover, TextView tvMediaNum, ImageView partDelete, FrameLayout flDrag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.tvMediaNum = tvMediaNum;
    this.partDelete = partDelete;
    this.flDrag = flDrag;
  }
}
