/*
 * Holds the single view of the puzzle photo item layout that code reaches, a RecyclerView, as a
 * final field that the subclass constructor sets once.
 */
package com.example.advertisinglibrary.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for what the data-binding compiler generates for layout/fragment_puzzle_photo_item.xml. */
public abstract class FragmentPuzzlePhotoItemBinding extends BaseBinding {
  public final RecyclerView recyclerView;

  protected FragmentPuzzlePhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
