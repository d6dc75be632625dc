package com.example.advertisinglibrary.databinding;

import android.view.View;

/** Stands in for what the data-binding compiler generates for layout/activity_puzzle_photo.xml. */
public abstract class ActivityPuzzlePhotoBinding extends BaseBinding {

  protected ActivityPuzzlePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
