/*
 * Binds the activity_puzzle_photo layout without keeping any child views: no id table is passed to
 * mapBindings, the array has a single slot, and only the root and that array go to initRoot.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.example.advertisinglibrary.R;

/** Stands in for what the data-binding compiler generates for layout/activity_puzzle_photo.xml. */
public class ActivityPuzzlePhotoBindingImpl extends ActivityPuzzlePhotoBinding {
  public ActivityPuzzlePhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ActivityPuzzlePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    initRoot(root, bindings);
  }
}
