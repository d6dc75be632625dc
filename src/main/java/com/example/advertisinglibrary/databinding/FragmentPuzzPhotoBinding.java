/*
 * Holds the photo screen's bottom bar, checked-media list, info text and next button as final
 * references, each set once. Extending ClickBinding lets one listener reach the button through the
 * Impl.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_puzz_photo.xml. */
public abstract class FragmentPuzzPhotoBinding extends ClickBinding {
  public final RelativeLayout rlAlbumBottomBar;
  public final RecyclerView rvCheckedMedia;
  public final TextView importInfoText;
  /**
   * The only view here that receives the click listener.
   */
  public final Button btnNextPhoto;

  /**
   * Arguments follow slots 1 to 4.
   */
  protected FragmentPuzzPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlAlbumBottomBar, RecyclerView rvCheckedMedia, TextView importInfoText, Button btnNextPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAlbumBottomBar = rlAlbumBottomBar;
    this.rvCheckedMedia = rvCheckedMedia;
    this.importInfoText = importInfoText;
    this.btnNextPhoto = btnNextPhoto;
  }
}
